/*
 * Tests the in-app browser screens against a local backend that is started before each test and
 * stopped after it. Robolectric's WebView loads nothing, so the tests push history entries and
 * call the captured WebViewClient callbacks by hand. They then check what the activity did: the
 * script it evaluates, its history and bookmark records, its navigation buttons, which URLs it
 * lets the WebView load, and what the page bridge does with a video URL. Setup wipes the browser
 * history, the bookmarks and the stored page script, so every test starts from the built-in state.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;
import com.galnetra.ddd.bean.SaveHistoryBean;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import app.helper.AppUtils2;
import app.playlist.ControllerRegistry;
import app.playlist.item.MediaItem;
import app.util.AppUtils;
import backend.BackendServer;

/** WebViewActivity, its page bridge to the player, and ScanWebActivity. */
@RunWith(NativeLibraryTestRunner.class)
public class InAppBrowserTest {

    /**
     * A fresh server for each test, set in start() and shut down in stop().
     */
    BackendServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startBackend();
        // Stored rows outlive a test, so they are cleared here; the first test reads entry 0 of
        // both tables and expects the bookmarks to end up empty.
        AppUtils2.deleteAll(BrowserHistorySectionBean.class);
        AppUtils2.deleteAll(SaveHistoryBean.class);
        // Removes any downloaded page script so that open() falls back to the raw resource; the
        // second test writes "content" into this same store.
        MMKV.mmkvWithID("JSConfig", MMKV.SINGLE_PROCESS_MODE, "<MMKV_CRYPT_KEY>").clear();
    }

    @After
    public void stop() {
        TestSupport.stopBackend(server);
    }

    WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("initurl", url);
        // Runs the activity through setup and then gives it window focus, so it is resumed and
        // focused before the test touches it.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    /** What the WebView does when a page has loaded (Robolectric's WebView loads nothing itself). */
    static void loaded(WebViewActivity browser, String url) {
        // The history entry is pushed first so that getUrl() and back navigation already see the
        // page when onPageFinished runs, as after a real load.
        shadowOf(browser.webView).pushEntryToHistory(url);
        browser.webClient.onPageFinished(browser.webView, url);
    }

    @Test
    public void thePageIsLoadedScriptedRecordedBookmarkedAndNavigated() {
        String page = server.baseUrl() + "/film/app";
        WebViewActivity browser = open(page);
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals(page, web.getLastLoadedUrl());
        assertTrue(browser.webView.getSettings().getUserAgentString().contains("iPhone"));
        loaded(browser, page);
        assertEquals(browser.jsScript, web.getLastEvaluatedJavascript());
        assertEquals(page, browser.tv_url.getText().toString());
        // Each finished load is written as a history item, and start() cleared the table, so
        // section 0 item 0 is this visit.
        BrowserHistoryItemBean visit = AppUtils2.queryAll(BrowserHistorySectionBean.class).get(0).getSectionList().get(0);
        assertEquals(page, visit.url);

        assertFalse(browser.btn_save.isSelected());
        // The save button toggles: the first click stores a bookmark and selects the button, the
        // second removes the bookmark and deselects it.
        browser.btn_save.performClick();
        assertTrue(browser.btn_save.isSelected());
        assertEquals(page, AppUtils2.querySaveHistory(0).get(0).url);
        browser.btn_save.performClick();
        assertFalse(browser.btn_save.isSelected());
        assertTrue(AppUtils2.querySaveHistory(0).isEmpty());

        // A second history entry gives rollback somewhere to go back from, so afterwards getUrl()
        // is the first page again.
        loaded(browser, server.baseUrl() + "/");
        browser.btn_rollback.performClick();
        assertEquals(page, browser.webView.getUrl());
        browser.btn_update.performClick();
        assertEquals(1, web.getReloadInvocations());
        browser.tv_url.performClick();
        assertEquals(WebSearchActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        // A VIEW intent arriving while the browser is open loads its URL in the same WebView.
        browser.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "/x")));
        assertEquals(server.baseUrl() + "/x", web.getLastLoadedUrl());
        browser.btn_back.performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void thePageScriptIsTheDownloadedOneElseTheBuiltInOneAndOnlyWebLinksLoad() {
        WebViewActivity browser = open(server.baseUrl() + "/");
        // With no "content" stored, jsScript is the raw js resource.
        assertEquals(AppUtils.readRawTextFile(browser, R.raw.js), browser.jsScript);
        // jsScript is read when an activity is created, so the stored script appears only in a
        // browser opened after the write, while browser keeps the built-in one.
        MMKV.mmkvWithID("JSConfig", MMKV.SINGLE_PROCESS_MODE, "<MMKV_CRYPT_KEY>").putString("content", "downloaded();");
        assertEquals("downloaded();", open(server.baseUrl() + "/").jsScript);

        WebView view = browser.webView;
        // This URL was never pushed to history, and no script may be evaluated for it.
        browser.webClient.onPageFinished(view, "https://open.weixin.qq.com/connect/qrconnect");
        assertNull("no script on the login pages", shadowOf(view).getLastEvaluatedJavascript());
        // False lets the WebView load http links itself; true means the client handled the
        // app-scheme link instead of the WebView.
        assertFalse(browser.webClient.shouldOverrideUrlLoading(view, server.baseUrl() + "/next"));
        assertTrue(browser.webClient.shouldOverrideUrlLoading(view, "weixin://dl/business"));
        assertTrue(browser.webClient.shouldOverrideUrlLoading(view, "wtloginmqq://ptlogin/qlogin?p=1"));
        // The second scheme starts an activity whose data is the URL with "&schemacallback="
        // appended.
        Intent qq = shadowOf(browser).getNextStartedActivity();
        assertEquals("wtloginmqq://ptlogin/qlogin?p=1&schemacallback=", qq.getDataString());
    }

    @Test
    public void aPageVideoPlaysOnlyForALoggedInUserWithTheTypeTheConfigNames() {
        WebViewActivity browser = open(server.baseUrl() + "/");
        String video = server.baseUrl() + "/media/clip_3d.mp4";
        // Not logged in: the bridge shows a dialog and starts nothing.
        browser.jsBridge.playVideo("Clip", video);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(browser).getNextStartedActivity());

        TestSupport.logIn(server, "13800000001");
        MMKV config = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        config.putString("regex3d", ".*_3d\\.mp4.*");
        config.putString("regexauto", ".*_auto\\.mp4.*");
        // Repeating the last URL starts nothing even after login, so the bridge remembers a URL
        // from a call that was refused.
        browser.jsBridge.playVideo("Clip", video);
        assertNull("the same url again is ignored", shadowOf(browser).getNextStartedActivity());
        // Expected resourceType for each URL: "_3d" matches regex3d and gives 2, "_auto" matches
        // regexauto and gives 4, and a plain ".mp4" matches neither and gives 1.
        int[] types = {2, 4, 1};
        String[] urls = {"/media/a_3d.mp4", "/media/a_auto.mp4", "/media/a.mp4"};
        for (int i = 0; i < urls.length; i++) {
            browser.jsBridge.playVideo("Clip", server.baseUrl() + urls[i]);
            Intent play = shadowOf(browser).getNextStartedActivity();
            assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
            // The player intent's PLAY_ID keys the playlist controller in ControllerRegistry, and
            // item 0 of that controller holds the URL and type.
            MediaItem item = ControllerRegistry.getController(play.getStringExtra("PLAY_ID")).getItem(0);
            assertEquals(server.baseUrl() + urls[i], item.mediaUrl);
            assertEquals(types[i], item.resourceType);
        }
    }

    @Test
    public void aScannedLinkOpensInItsOwnBrowserWithTheVideoScript() throws Exception {
        String page = server.baseUrl() + "/film/app";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanWebActivity.class).putExtra("initurl", page);
        ScanWebActivity scan = Robolectric.buildActivity(ScanWebActivity.class, intent).setup().get();
        // This screen's WebView is reached through agentWeb and must be placed inside webLayout.
        WebView view = scan.agentWeb.getWebCreator().getWebView();
        assertEquals(scan.webLayout, view.getParent());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // Two history entries give the back image a page to return to.
        shadowOf(view).pushEntryToHistory(page);
        shadowOf(view).pushEntryToHistory(server.baseUrl() + "/");
        scan.webViewClient.onPageFinished(view, server.baseUrl() + "/");
        // This screen evaluates the video_play raw script rather than the browser's js script.
        assertEquals(AppUtils.readRawTextFile(scan, R.raw.video_play), shadowOf(view).getLastEvaluatedJavascript());
        assertFalse(scan.webViewClient.shouldOverrideUrlLoading(view, server.baseUrl() + "/other"));

        TestSupport.allowClicks();
        scan.backImage.performClick();
        assertEquals(page, view.getUrl());
        // ButterKnife takes one click per turn of the main looper
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.refresh_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh click reloads the page exactly once.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        scan.findViewById(R.id.close_image).performClick();
        assertTrue(scan.isFinishing());
    }
}
