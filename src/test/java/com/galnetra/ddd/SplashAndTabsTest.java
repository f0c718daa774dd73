/*
 * Checks the home tabs and the privacy refusal against a backend started before and stopped after
 * each test. The tab test clicks each bottom button in turn and checks which of the five tab
 * fragments is visible. The splash test declines the terms and checks that the privacy flag stays
 * false and that no screen follows.
 */
package com.galnetra.ddd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.galnetra.ddd.activity.MainTabActivity;
import com.galnetra.ddd.activity.SplashActivity;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import static com.galnetra.ddd.test.TestSupport.findOnScreen;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
public class SplashAndTabsTest {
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
    public void eachTabButtonShowsItsFragment() {
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        int[] buttons = {R.id.buttom_quan_layout, R.id.buttom_scan_layout, R.id.buttom_local_layout,
                R.id.buttom_me_layout, R.id.buttom_onlinemovie_layout};
        // tabs[i] is the tab index that button i must select: the quan button gives 1, and the
        // online movie button, clicked last, gives 0.
        int[] tabs = {1, 2, 3, 4, 0};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], home.currentTab);
            // The array is rebuilt after each click so fields assigned by that click are seen; its
            // order is the tab index.
            Fragment[] fragments = {home.onlineMovieFragment, home.quanFragment, home.browserFragment,
                    home.localFragment, home.mainUserFragment};
            for (int tab = 0; tab < fragments.length; tab++) {
                // A fragment not yet created counts as not shown, and only the selected one may be
                // visible.
                boolean shown = fragments[tab] != null && fragments[tab].isVisible();
                assertEquals("tab " + tab + " after button " + i, tab == tabs[i], shown);
            }
            assertNotNull(fragments[tabs[i]].getView());
        }
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        findOnScreen(R.id.btn_cancel).performClick();
        assertTrue(splash.isFinishing());
        // The isShowPrivacy flag in the APPConfig store stays false after declining.
        assertFalse(MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER").getBoolean("isShowPrivacy", false));
        // Two seconds of clock pass so a splash timer would have had time to start the next
        // screen; none is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
