/*
 * Runs the app's cold start end to end under Robolectric, with a local BackendServer started
 * before the test and stopped after it. The one test first checks what application startup wrote
 * before any activity exists: a preference counter and five history rows. It then builds the
 * splash screen, grants the permissions that screen declares, and taps its confirm button. That
 * tap must record privacy consent in MMKV, copy demo resources to external storage and set a flag
 * in shared preferences. After one simulated second the splash must have started the tab home
 * screen and be finishing, and that screen, built from the same intent, must show its online movie
 * fragment.
 */
package com.galnetra.ddd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;


import com.galnetra.ddd.activity.MainTabActivity;
import com.galnetra.ddd.activity.SplashActivity;
import com.galnetra.ddd.bean.SaveHistoryBean;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import static com.galnetra.ddd.test.TestSupport.findOnScreen;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import app.helper.AppUtils2;
import app.helper.PreferenceHelper;
import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
/** The app's first start: each test class runs in a JVM of its own, so the seeding here is real. */
public class StartTest {
    BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        TestSupport.stopBackend(server);
    }

    @Test
    public void startChainReachesHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Fan3dApplication);
        // Both checked values already exist before any activity is built, so they come from what
        // ran when the application was created.
        assertEquals(4, PreferenceHelper.getInstance(null).getInt("isAddBrowser"));
        assertEquals(5, AppUtils2.queryAll(SaveHistoryBean.class).size());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permissions are granted after setup, from the array the splash itself exposes, so
        // the grant always matches what the screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(splash.requiredPermissions);
        findOnScreen(R.id.btn_sure).performClick();
        assertTrue(MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER").getBoolean("isShowPrivacy", false));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "3DFan/DemoRes").list().length > 0);
        assertTrue(splash.getSharedPreferences("DDD_SP", 0).getBoolean("demores", false));

        // One simulated second lets the splash's delayed hand-off run, and getNextStartedActivity
        // then returns and consumes the intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building the home screen from the captured intent keeps whatever extras the splash put
        // on it.
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.onlineMovieFragment.isVisible());
    }
}
