/*
 * Checks the Home screen's browser tab against a local BackendServer whose store supplies the
 * config version, a show flag and a page script. Each test starts a server and clears history,
 * bookmarks, the cached script and two config keys. Tests then call openTab, which picks the tab,
 * waits in awaitDownloads until the stored script version and config version equal the server's,
 * and lays out the grid. Tests change fields of server.store and call onResume or openTab again to
 * see when the tab downloads afresh. Tiles are read through tile, which lays the grid out again
 * and returns the item view at an adapter position.
 */
package com.galnetra.ddd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.FloatActivity;
import com.galnetra.ddd.activity.InAppBrowserTest;
import com.galnetra.ddd.activity.MainTabActivity;
import com.galnetra.ddd.activity.ScanListActivity;
import com.galnetra.ddd.activity.WebSearchActivity;
import com.galnetra.ddd.activity.WebViewActivity;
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

import app.helper.AppUtils2;
import app.util.AppUtils;
import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
public class BrowserTabTest {

    /**
     * Started before each test and stopped after it; tests change its store to steer what the tab
     * downloads.
     */
    BackendServer server;
    /**
     * Set by openTab; its queue of started Intents is what the tile and button tests read.
     */
    MainTabActivity home;

    @Before
    public void start() throws Exception {
        server = TestSupport.startBackend();
        // With these rows, the whole script store and the two version keys cleared, the first
        // openTab of each test finds no stored versions and downloads the config and script again.
        AppUtils2.deleteAll(BrowserHistorySectionBean.class);
        AppUtils2.deleteAll(SaveHistoryBean.class);
        // the MMKV stand-in keeps its stores for the whole test JVM
        MMKV.mmkvWithID("JSConfig", MMKV.SINGLE_PROCESS_MODE, "<MMKV_CRYPT_KEY>").clear();
        MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER").remove("onlineversion").remove("isshownormaltag");
    }

    @After
    public void stop() {
        TestSupport.stopBackend(server);
    }

    /** The Home screen with its browser tab chosen, once the server's config and page script are in. */
    BrowserFragment openTab() throws Exception {
        // the server answers once the tab has its view (a reply before it would meet no grid)
        synchronized (server.store) {
            home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            // Turns clicks back on so the click on the bottom button is not dropped.
            TestSupport.allowClicks();
            home.findViewById(R.id.buttom_scan_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitDownloads();
        BrowserFragment tab = home.browserFragment;
        // Lays the grid out so view holders exist for the tile and text lookups.
        tab.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.recyclerView.layout(0, 0, 1080, 1920);
        return tab;
    }

    /** Waits until the stored config and page script have the server's versions (or 10 s). */
    void awaitDownloads() {
        MMKV js = MMKV.mmkvWithID("JSConfig", MMKV.SINGLE_PROCESS_MODE, "<MMKV_CRYPT_KEY>");
        // Polls up to 100 times at 100 ms each and stops early once both the script version and
        // onlineversion equal the server's values.
        for (int i = 0; i < 100; i++) {
            TestSupport.runFor(100);
            if (server.store.webJsVersion.equals(js.getString("version", null))
                    && AppUtils.getConfigInt("onlineversion", -1) == server.store.browserVersion) {
                break;
            }
        }
        // Runs the looper 200 ms more after the versions match, for work posted after the stores
        // were written.
        TestSupport.runFor(200);
    }

    static View tile(BrowserFragment tab, int position) {
        // Adapter changes after a click or resume need a new layout pass before their view holders
        // exist; a position that is not laid out gives a null holder and fails here.
        TestSupport.runFor(50);
        tab.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tab.recyclerView.layout(0, 0, 1080, 1920);
        return tab.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    /**
     * Saves a bookmark row; browserType goes into position, the value querySaveHistory filters on
     * in these tests: 0 for the user's collection under the collect header, 1 for the recommended
     * sites from the server.
     */
    static void bookmark(String url, String title, int browserType) {
        SaveHistoryBean bean = new SaveHistoryBean();
        bean.url = url;
        bean.title = title;
        bean.type = 2;
        bean.position = browserType;
        bean.path = AppUtils2.getCurrentTimeString();
        AppUtils2.saveHistory(bean);
    }

    @Test
    public void theGridShowsTheServersSitesThenTheCollectionAndTheCameraTile() throws Exception {
        bookmark("http://127.0.0.1:1/mine", "Mine", 0);
        BrowserFragment tab = openTab();
        // header, the two sites of browser.js, header, the user's bookmark, the camera tile
        assertEquals(6, tab.adapter.getItemCount());
        assertEquals(tab.getString(R.string.recommend_website), text(tile(tab, 0), R.id.hint));
        assertEquals("3D media", text(tile(tab, 1), R.id.res_title));
        assertEquals("3D films", text(tile(tab, 2), R.id.res_title));
        assertEquals(tab.getString(R.string.collect_tag), text(tile(tab, 3), R.id.hint));
        assertEquals("Mine", text(tile(tab, 4), R.id.res_title));
        assertEquals(View.INVISIBLE, tile(tab, 5).findViewById(R.id.res_title).getVisibility());
        MMKV config = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        // The server's config also stores the two video file name patterns in APPConfig.
        assertEquals(".*_3d\\.mp4.*", config.getString("regex3d", null));
        assertEquals(".*_auto\\.mp4.*", config.getString("regexauto", null));
    }

    @Test
    public void recommendedTilesAreReplacedOnlyWhenTheConfigVersionChangesAndHiddenWhenTheServerSaysSo() throws Exception {
        openTab();
        // An extra recommended row is added after the first download has stored the version.
        bookmark("http://127.0.0.1:1/old", "Old", 1);
        home.browserFragment.onResume();
        TestSupport.runFor(1000);
        // Resuming with an unchanged version keeps it: the server's two sites plus Old make three.
        assertEquals(3, AppUtils2.querySaveHistory(1).size());
        // A new config version on resume replaces the whole recommended set, so Old is dropped and
        // two rows remain.
        server.store.browserVersion = 2;
        home.browserFragment.onResume();
        awaitDownloads();
        assertEquals(2, AppUtils2.querySaveHistory(1).size());
        assertNull(AppUtils2.queryFirst(SaveHistoryBean.class, "url", "http://127.0.0.1:1/old"));

        // A show flag of 0 hides the recommended part of the grid, leaving two items.
        server.store.browserShow = "0";
        home.browserFragment.onResume();
        TestSupport.runFor(1000);
        assertEquals(2, home.browserFragment.adapter.getItemCount());
        // kept for the next start of the tab
        assertEquals(0, AppUtils.getConfigInt("isshownormaltag", 1));
    }

    @Test
    public void thePageScriptIsDownloadedOncePerVersion() throws Exception {
        MMKV js = MMKV.mmkvWithID("JSConfig", MMKV.SINGLE_PROCESS_MODE, "<MMKV_CRYPT_KEY>");
        openTab();
        String script = js.getString("content", null);
        assertTrue(script.contains("android.playVideo"));
        assertEquals("1", js.getString("version", null));
        // Overwriting the content checks that a second open while the version is still 1 downloads
        // nothing.
        js.putString("content", "kept");
        openTab();
        assertEquals("kept", js.getString("content", null));
        // A new script version brings the server's script back and stores the new version.
        server.store.webJsVersion = "2";
        openTab();
        assertEquals(script, js.getString("content", null));
        assertEquals("2", js.getString("version", null));
    }

    @Test
    public void tilesOpenTheirPageAndLongPressEditsTheCollection() throws Exception {
        bookmark("http://127.0.0.1:1/a", "A", 0);
        bookmark("http://127.0.0.1:1/b", "B", 0);
        BrowserFragment tab = openTab();
        // With two bookmarks the grid has seven items: A at position 4, B at 5 and the camera tile
        // at 6.
        tile(tab, 4).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/a", next.getStringExtra("initurl"));
        // The camera tile opens FloatActivity.
        tile(tab, 6).performClick();
        assertEquals(FloatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A long press starts edit mode and shows the tile's select icon; a tap in that mode
        // deletes A instead of opening it, so no Intent is started and only B remains in the
        // collection.
        tile(tab, 4).performLongClick();
        assertEquals(View.VISIBLE, tile(tab, 4).findViewById(R.id.selectIcon).getVisibility());
        assertEquals(6, tab.adapter.getItemCount());
        tile(tab, 4).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("B", AppUtils2.querySaveHistory(0).get(0).title);
        assertEquals(1, AppUtils2.querySaveHistory(0).size());
        // A's browsing history entry, saved when it was opened, stays after A leaves the
        // collection.
        assertEquals("A", AppUtils2.queryAll(BrowserHistorySectionBean.class).get(0).getSectionList().get(0).getTitle());

        // A tap on the tab's root view ends edit mode: the icon is hidden again and six items
        // remain.
        tab.getView().performClick();
        assertEquals(View.INVISIBLE, tile(tab, 4).findViewById(R.id.selectIcon).getVisibility());
        assertEquals(6, tab.adapter.getItemCount());
        assertFalse(tab.adapter.getItemAt(4).isFavorite());
    }

    @Test
    public void longPressWithNothingCollectedKeepsTheCameraTile() throws Exception {
        BrowserFragment tab = openTab();
        // Two long presses on a recommended tile, with nothing collected, keep the camera tile at
        // position 4.
        tile(tab, 1).performLongClick();
        tile(tab, 1).performLongClick();
        // header, the two sites of browser.js, header, the camera tile
        assertEquals(5, tab.adapter.getItemCount());
        assertTrue(tab.adapter.getItemAt(4).isSynced());
    }

    @Test
    public void theHeaderButtonsOpenHistorySearchAndScan() throws Exception {
        BrowserFragment tab = openTab();
        tab.historyButton.performClick();
        assertEquals(ScanListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab.searchView.performClick();
        assertEquals(WebSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab.scanView.performClick();
        // ScanActivity is matched by its class name string.
        assertEquals("com.galnetra.ddd.activity.ScanActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
