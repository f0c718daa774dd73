package com.galnetra.ddd.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.galnetra.ddd.bean.UserInfoBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

import app.data.store.UserInfoStore;
import backend.BackendServer;
import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

/** What the tests share: the backend stand-in, the main looper, and views on screen. */
public class TestSupport {

    /**
     * Starts the backend stand-in and points the app's hosts at it (stop it and clear fan3d.server
     * after); no user is logged in and clicks go through, whatever an earlier test left.
     */
    public static BackendServer startBackend() throws IOException {
        BackendServer server = BackendServer.start(0);
        System.setProperty("fan3d.server", server.baseUrl());
        UserInfoStore.instance = null;
        allowClicks();
        return server;
    }

    public static void stopBackend(BackendServer server) {
        server.stop();
        System.clearProperty("fan3d.server");
        allowClicks();
    }

    /** Logs this user of the stand-in in, as a login would leave the app: a token the server issued. */
    public static Store.User logIn(BackendServer server, String phone) {
        Store.User user = server.store.userByName(phone);
        UserInfoBean bean = new UserInfoBean();
        bean.token = server.store.newToken(user);
        UserInfoStore.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(bean);
        return user;
    }

    /**
     * Opens ButterKnife's static click gate again: a click at the end of an earlier test shuts it,
     * and the main-looper post that would reopen it is dropped with that test.
     */
    public static void allowClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Lets work on other threads (network, executors) run for about this long in real time while
     * the main looper runs what they post and the clock moves on with them.
     */
    public static void runFor(long millis) {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The shown view with this id in any window on screen (a popup is a window of its own, whose
     * root reaches its content only through getChildAt).
     */
    public static View findOnScreen(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = find(root, id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The shown view holding this text below view, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
