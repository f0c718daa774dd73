/*
 * Drives three browser screens under Robolectric against the local history store, which every test
 * starts with emptied. WebSearchActivity gets its text through the field's editor action, and each
 * test checks the Intent it starts and the rows it saves. FloatActivity and ScanListActivity show
 * entries saved by visited, grouped under day headers. Lists are reached through settle, which
 * runs the main looper briefly and lays the RecyclerView out at a fixed 1080 by 1920 size so rows
 * exist, and through tap, which clicks the nearest clickable ancestor of a row's text and then
 * settles again.
 */
package com.galnetra.ddd.activity;

import static com.galnetra.ddd.test.TestSupport.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;
import com.galnetra.ddd.bean.SaveHistoryBean;
import com.galnetra.ddd.bean.SearchHistoryModel;
import com.galnetra.ddd.test.NativeLibraryTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.helper.AppUtils2;

/** Web search (WebSearchActivity) and the browsing history and bookmarks (FloatActivity, ScanListActivity). */
@RunWith(NativeLibraryTestRunner.class)
public class WebSearchHistoryTest {

    /**
     * Runs before each test so rows left by an earlier test in the same store cannot change counts
     * or order; search history, browsing history days and bookmarks are all wiped.
     */
    @Before
    public void empty() {
        AppUtils2.deleteAll(SearchHistoryModel.class);
        AppUtils2.deleteAll(BrowserHistorySectionBean.class);
        AppUtils2.deleteAll(SaveHistoryBean.class);
    }

    static void settle(View list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Without a measure and layout pass Robolectric creates no child views for the list, so
        // withText would find no row to read or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A tap on the row (or group) that shows this text. */
    static void tap(View list, String text) {
        View view = withText(list, text);
        // The text view itself usually has no listener, so the loop climbs to the row or group
        // view that has one; text under no clickable view runs off the view tree and fails with an
        // exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(list);
    }

    static void search(WebSearchActivity screen, String text) {
        screen.editText.setText(text);
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor listener, the same path
        // as the keyboard's search key.
        screen.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void visited(String url, String title, String time) {
        // Saves one visited page, passing time for both time arguments; the day part of time
        // becomes the group header the lists show.
        AppUtils2.saveBrowserHistory(url, title, false, 2, time, time);
    }

    @Test
    public void aSearchIsSavedOpenedListedDeletedAndCleared() {
        WebSearchActivity screen = Robolectric.buildActivity(WebSearchActivity.class).setup().get();
        // Before any search the empty layout is shown.
        assertEquals(View.VISIBLE, screen.layout_empty.getVisibility());
        search(screen, "3d film");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Plain words go to the search page, with the space encoded as a plus sign.
        assertEquals("https://m.baidu.com/s?word=3d+film&ie=utf-8", next.getStringExtra("initurl"));
        search(screen, "cats");
        // Discards the second search's Intent so the next check reads only the Intent started by
        // the tap.
        shadowOf(screen).getNextStartedActivity();

        // After a reload both saved searches are listed, newest first, so cats is row 0.
        screen.loadHistory();
        settle(screen.recyclerView);
        assertEquals(View.GONE, screen.layout_empty.getVisibility());
        assertEquals("cats", screen.historyList.get(0).getTitle());
        tap(screen.recyclerView, "3d film");
        assertEquals("https://m.baidu.com/s?word=3d+film&ie=utf-8", shadowOf(screen).getNextStartedActivity().getStringExtra("initurl"));
        ((View) withText(screen.recyclerView, "cats").getParent()).findViewById(R.id.delete_item).performClick();
        assertEquals(1, AppUtils2.queryAll(SearchHistoryModel.class).size());
        assertEquals(1, screen.adapter.getItemCount());
        // One row is left in both the store and the adapter; tx_delete then clears all of them and
        // the empty layout comes back.
        screen.tx_delete.performClick();
        assertTrue(AppUtils2.queryAll(SearchHistoryModel.class).isEmpty());
        assertEquals(View.VISIBLE, screen.layout_empty.getVisibility());
    }

    @Test
    public void addressesOpenAsTypedBlankSearchesOnlyWarnAndRepeatsAreKeptOnce() {
        WebSearchActivity screen = Robolectric.buildActivity(WebSearchActivity.class).setup().get();
        String[][] cases = {{"https://a.example/x", "https://a.example/x"}, {"www.qq.com", "http://www.qq.com"},
                {"m.example.org:8080/p", "http://m.example.org:8080/p"}, {"qq.com video", "https://m.baidu.com/s?word=qq.com+video&ie=utf-8"}};
        for (String[] c : cases) {
            search(screen, c[0]);
            assertEquals(c[0], c[1], shadowOf(screen).getNextStartedActivity().getStringExtra("initurl"));
        }
        // Repeating an address that is already saved opens it again but the count stays at four,
        // so a repeat is stored once.
        search(screen, "www.qq.com");
        assertEquals(cases.length, AppUtils2.queryAll(SearchHistoryModel.class).size());
        // The repeat search started an activity; clearing the queue makes the assertNull below see
        // only what the blank search started.
        shadowOf(screen).clearNextStartedActivities();
        // Text of spaces only counts as blank: it shows the search_empty toast, starts nothing and
        // saves nothing.
        search(screen, "   ");
        assertEquals(screen.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(cases.length, AppUtils2.queryAll(SearchHistoryModel.class).size());
    }

    @Test
    public void theFloatingHistoryOpensBookmarksAndAddsTypedSites() {
        visited("http://127.0.0.1:1/a", "Alpha", "2026-12-14 10:00:00");
        FloatActivity screen = Robolectric.buildActivity(FloatActivity.class).setup().get();
        settle(screen.recyclerView);
        // Day groups start collapsed; tapping the day header expands it so the entry's row exists.
        tap(screen.recyclerView, "2026-12-14");
        View title = withText(screen.recyclerView, "Alpha");
        title.performClick();
        assertEquals("http://127.0.0.1:1/a", shadowOf(screen).getNextStartedActivity().getStringExtra("initurl"));

        // The star is found from the title's parent row; the first tap bookmarks the entry and the
        // second tap removes the bookmark.
        View star = ((View) title.getParent()).findViewById(2131296786);
        star.performClick();
        assertEquals("Alpha", AppUtils2.querySaveHistory(0).get(0).title);
        star.performClick();
        assertTrue(AppUtils2.querySaveHistory(0).isEmpty());

        screen.editText.setText("www.example.org");
        screen.btn_add.performClick();
        assertEquals("http://www.example.org", AppUtils2.querySaveHistory(0).get(0).url);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theHistoryListFiltersByKeywordAndDropsADayWithItsLastEntry() {
        visited("http://127.0.0.1:1/a", "Alpha", "2026-12-14 10:00:00");
        visited("http://127.0.0.1:1/b", "Beta", "2026-12-15 10:00:00");
        visited("http://127.0.0.1:1/c", "Gamma", "2026-12-15 11:00:00");
        ScanListActivity screen = Robolectric.buildActivity(ScanListActivity.class).setup().get();
        settle(screen.recyclerView);
        // Three entries on two days give two groups.
        assertEquals(2, screen.adapter.getGroupCount());
        // The keyword amm occurs only in Gamma, so one day with one entry remains shown.
        screen.editText.setText("amm");
        screen.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, screen.sections.size());
        assertEquals("Gamma", screen.sections.get(0).getSectionList().get(0).getTitle());
        assertEquals(1, screen.sections.get(0).getSectionList().size());
        // The store still holds both entries of the later day, so the keyword filters only the
        // shown sections.
        assertEquals(2, AppUtils2.queryAll(BrowserHistorySectionBean.class).get(1).getSectionList().size());

        // refreshSections reloads the unfiltered days before the earlier day is expanded.
        ScanListActivity.refreshSections(screen);
        settle(screen.recyclerView);
        tap(screen.recyclerView, "2026-12-14");
        ((View) withText(screen.recyclerView, "Alpha").getParent()).performLongClick();
        View yes = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.Scan_List_ClearList_ConfirmYesStr));
        // The button's text may sit in a child that is not clickable, so the loop climbs to the
        // clickable view.
        while (!yes.isClickable()) {
            yes = (View) yes.getParent();
        }
        yes.performClick();
        // Deleting the only entry of a day removes the day itself, from the store and from the
        // list, leaving the later day.
        assertEquals(1, AppUtils2.queryAll(BrowserHistorySectionBean.class).size());
        assertEquals(1, screen.adapter.getGroupCount());
        assertEquals("2026-12-15", screen.sections.get(0).getTitle());
    }
}
