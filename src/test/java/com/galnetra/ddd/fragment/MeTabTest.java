/*
 * Drives the Me tab of MainTabActivity under Robolectric against a backend that is started before
 * each test and stopped after it. Tests log in by filling and clicking a real LoginActivity, open
 * the tab through its bottom bar entry, and edit the backend's store under its lock to check the
 * header, the row targets and the avatar upload. The server field is the only state shared by
 * setup, helpers and tests.
 */
package com.galnetra.ddd.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galnetra.android3dplaylibrary.ui.download.TotalDownloadListActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.EditUserInfoActivity;
import com.galnetra.ddd.activity.FeedbackActivity;
import com.galnetra.ddd.activity.LoginActivity;
import com.galnetra.ddd.activity.MainTabActivity;
import com.galnetra.ddd.activity.SettingsActivity;
import com.galnetra.ddd.activity.UserBrowseListActivity;
import com.galnetra.ddd.activity.UserCollectActivity;
import com.galnetra.ddd.activity.UserFansListActivity;
import com.galnetra.ddd.activity.UserFollowListActivity;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.data.store.UserInfoStore;
import backend.BackendServer;

/** The Me tab of the home screen: its header, its rows and the avatar upload. */
@RunWith(NativeLibraryTestRunner.class)
public class MeTabTest {
    /**
     * Set in up and stopped in down. Its store is the backend's data, and the tests read and write
     * it while holding the store's monitor.
     */
    BackendServer server;

    @Before
    public void up() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void down() {
        TestSupport.stopBackend(server);
    }

    /**
     * Logs in through the real LoginActivity with the one password these tests use for every
     * account. It builds its own activity, so later screens pick up the session it leaves behind.
     */
    static void login(String username) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.edittextUser.setText(username);
        login.edittextPwd.setText("123456");
        login.buttonLogin.performClick();
        // Runs 800 ms so the login reply is handled before the caller reads any state that depends
        // on it.
        TestSupport.runFor(800);
    }

    /**
     * Switches the home screen to the Me tab and returns the fragment the activity holds. Later
     * checks on that same instance therefore see its later refreshes.
     */
    static MainUserFragment openMeTab(MainTabActivity home) {
        home.findViewById(R.id.buttom_me_layout).performClick();
        TestSupport.runFor(800);
        return home.mainUserFragment;
    }

    @Test
    public void headerShowsTheUserRefreshesOnReloginAndClearsOnExpiredToken() {
        login("13800000001");
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        MainUserFragment me = openMeTab(home);
        // Header values come from the seeded account: nickname Alice, 1 follow and 2 fans.
        assertEquals("Alice", me.nickNmaeTextView.getText().toString());
        assertEquals("1", me.followSizeText.getText().toString());
        assertEquals("2", me.fansTextSizeText.getText().toString());

        // Store edits are made under its lock because the backend may read the store while it
        // serves requests.
        synchronized (server.store) {
            server.store.userByName("13800000001").nickname = "Alicia";
        }
        // The relogin local broadcast makes the tab load the user again, so the new nickname shows
        // without reopening the tab.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.galnetra.ddd.action.relogin"));
        TestSupport.runFor(800);
        assertEquals("Alicia", me.nickNmaeTextView.getText().toString());

        synchronized (server.store) {
            // Clearing every token on the server leaves the token the app still holds unknown to
            // the backend.
            server.store.tokens.clear();
        }
        // Leaving the tab and coming back starts a new profile load, and that load now fails on
        // the token.
        home.findViewById(R.id.buttom_quan_layout).performClick();
        TestSupport.runFor(100);
        openMeTab(home);
        assertEquals(home.getString(R.string.main_relogin), ShadowToast.getTextOfLatestToast());
        assertNull(UserInfoStore.getInstance(home).getToken());
        // Exactly one LoginActivity start is expected. The first queued start is the login screen,
        // and the queue is empty after it.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Once the token has expired, the header falls back to the not-logged-in title and shows a
        // dash for the counts.
        assertEquals(home.getString(R.string.not_login_title), me.nickNmaeTextView.getText().toString());
        assertEquals("-", me.followSizeText.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreensAndAskForLoginFirst() {
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        openMeTab(home);
        // While logged out, the fans row only shows a warning toast and starts nothing.
        home.findViewById(R.id.my_fans_layout).performClick();
        assertEquals(home.getString(R.string.not_logged_warning), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // rows and screens are parallel arrays: index i pairs a row with the activity its click
        // must start. While logged out, the user row leads to LoginActivity.
        int[] rows = {R.id.user_layout, R.id.settings_layout, R.id.download_layout};
        Class<?>[] screens = {LoginActivity.class, SettingsActivity.class, TotalDownloadListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each start is taken off the queue by getNextStartedActivity, so each assertion sees
            // only the start caused by its own row.
            TestSupport.runFor(100);
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // After login the same user row opens EditUserInfoActivity instead of the login screen.
        login("13800000001");
        rows = new int[]{R.id.my_follow_layout, R.id.my_fans_layout, R.id.my_collect_layout,
                R.id.my_history_layout, R.id.my_idea_layout, R.id.user_layout};
        screens = new Class<?>[]{UserFollowListActivity.class, UserFansListActivity.class, UserCollectActivity.class,
                UserBrowseListActivity.class, FeedbackActivity.class, EditUserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            TestSupport.runFor(100);
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        login("13800000001");
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // With read storage granted, the icon click is expected to start an ACTION_PICK intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        openMeTab(home).iconImageView.performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // A 40 by 40 PNG from the backend's media helper is written to the cache dir so that a
        // file Uri can point at it.
        byte[] png = backend.Media.png(40, 40, "picked");
        Files.write(image.toPath(), png);
        // Returns the file as the picker's result, the way a choice in the system picker would.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        TestSupport.runFor(1500);
        synchronized (server.store) {
            // The bytes stored for the user must match the written file byte for byte.
            assertArrayEquals(png, server.store.userByName("13800000001").avatar);
        }
    }
}
