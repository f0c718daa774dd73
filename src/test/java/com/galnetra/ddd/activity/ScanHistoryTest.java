/*
 * Drives the scan-history screen under Robolectric against the app's stored browser history. Each
 * test starts from an empty history and stores entries through scanned. It then opens
 * ScanListActivity with openHistory, which taps today's section header to expand it, and acts on
 * rows found by their text. Confirmation dialogs are answered through confirm. settle idles the
 * main looper after each step so the RecyclerView has laid out its rows before they are searched.
 * Results are checked on screen, in the intents the activity starts and in the stored section
 * beans.
 */
package com.galnetra.ddd.activity;

import static com.galnetra.ddd.test.TestSupport.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.helper.AppUtils2;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;
import com.galnetra.ddd.bean.ScanHistoryDataBean;
import com.galnetra.ddd.fragment.ScanListFragment;
import com.galnetra.ddd.test.NativeLibraryTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(NativeLibraryTestRunner.class)
public class ScanHistoryTest {

    /**
     * Both bean tables are cleared before every test, so rows and sections from an earlier test
     * never show in the list or in the queryAll counts below.
     */
    @Before
    public void emptyHistory() {
        AppUtils2.deleteAll(BrowserHistoryItemBean.class);
        AppUtils2.deleteAll(BrowserHistorySectionBean.class);
    }

    /** Lets the list lay out its rows (a frame on the main looper). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void scanned(String url, String title, int type) {
        // The same timestamp fills both time arguments. Its first ten characters are the text
        // openHistory clicks as the section header, so every entry saved here lands under today's
        // section.
        String now = AppUtils2.getCurrentTimeString();
        AppUtils2.saveBrowserHistory(url, title, false, type, now, now);
    }

    /** The list row that shows this text. */
    static View row(ScanListActivity activity, String text) {
        // withText returns the text view inside a row. Climbing parents until the direct child of
        // the RecyclerView yields the row itself, which carries the click and long-click handling.
        // The text must be on screen, or getParent fails on null.
        View view = withText(activity.recyclerView, text);
        while (view.getParent() != activity.recyclerView) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens the history screen and expands today's section, as the user does. */
    static ScanListActivity openHistory() {
        ScanListActivity activity = Robolectric.buildActivity(ScanListActivity.class).setup().get();
        // The date part of the time string is the header text of today's group, and clicking it
        // expands the group.
        String today = AppUtils2.getCurrentTimeString().substring(0, 10);
        row(activity, today).performClick();
        settle();
        return activity;
    }

    static void confirm(String button) {
        // The matched text inside a dialog button need not be clickable itself, so the loop walks
        // up to the nearest clickable ancestor.
        View action = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        while (!action.isClickable()) {
            action = (View) action.getParent();
        }
        action.performClick();
        settle();
    }

    @Test
    public void aScannedPageIsListedAndOpensAgain() {
        // With type 2 the row opens WebViewActivity and passes the address in the "initurl" extra,
        // as asserted below.
        scanned("http://127.0.0.1:1/site", "Site", 2);
        ScanListActivity activity = openHistory();
        withText(activity.recyclerView, "Site").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/site", next.getStringExtra("initurl"));
    }

    @Test
    public void anEntryIsDeletedAfterLongPressAndConfirm() {
        scanned("http://127.0.0.1:1/a", "Keep", 2);
        scanned("http://127.0.0.1:1/b", "Drop", 2);
        ScanListActivity activity = openHistory();
        // consumed, so the row's click does not open the page as well
        assertTrue(row(activity, "Drop").performLongClick());
        // Deleting reloads the list, so the section has to be expanded again before the rows are
        // searched.
        confirm(activity.getString(R.string.Scan_List_ClearList_ConfirmYesStr));
        // The reloaded section comes up collapsed.
        row(activity, AppUtils2.getCurrentTimeString().substring(0, 10)).performClick();
        settle();
        assertNull(withText(activity.recyclerView, "Drop"));
        assertNotNull(withText(activity.recyclerView, "Keep"));
        // get(0) relies on both entries sharing one section, since both were saved with today's
        // date. One item is left after one of two is removed.
        assertEquals(1, AppUtils2.queryAll(BrowserHistorySectionBean.class).get(0).getSectionList().size());
    }

    @Test
    public void anEntryAfterOneWithoutAddressIsDeleted() {
        // An entry with an empty address sits ahead of the one deleted. The stored list must keep
        // exactly the blank entry, so the delete hits the long-pressed row and not its neighbour.
        scanned("", "Blank", 2);
        scanned("http://127.0.0.1:1/b", "Drop", 2);
        ScanListActivity activity = openHistory();
        row(activity, "Drop").performLongClick();
        confirm(activity.getString(R.string.Scan_List_ClearList_ConfirmYesStr));
        assertEquals("Blank", AppUtils2.queryAll(BrowserHistorySectionBean.class).get(0).getSectionList().get(0).getTitle());
        assertEquals(1, AppUtils2.queryAll(BrowserHistorySectionBean.class).get(0).getSectionList().size());
    }

    @Test
    public void clearingEmptiesTheListAndMediaEntriesPlayAgain() {
        // Type 1 routes the row to MediaPlayActivity rather than to the web screen.
        scanned("http://127.0.0.1:1/v.mp4", "Clip", 1);
        ScanListActivity activity = openHistory();
        withText(activity.recyclerView, "Clip").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), next.getComponent().getClassName());

        activity.findViewById(R.id.btn_clear).performClick();
        confirm(activity.getString(R.string.Scan_List_ClearList_ConfirmYesStr));
        // A group count of zero and an empty section table show that the screen and the storage
        // were both cleared.
        assertEquals(0, activity.adapter.getGroupCount());
        assertTrue(AppUtils2.queryAll(BrowserHistorySectionBean.class).isEmpty());
        // Forgetting the earlier dialog lets the null check prove that clearing an already empty
        // list asks nothing.
        ShadowDialog.reset();
        activity.findViewById(R.id.btn_clear).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theFavouriteMarkOfAnEntryToggles() {
        // ScanListFragment is never attached by the app; it is hosted here as a screen would.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanListFragment fragment = new ScanListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        ScanListFragment.ScanHistoryAdapter.ScanHistoryViewHolder row =
                (ScanListFragment.ScanHistoryAdapter.ScanHistoryViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        // realmGet$url is read before the clicks, so the stored object can be looked up again by
        // its address.
        String url = row.bean.realmGet$url();
        boolean before = row.bean.isDeleted();
        // Each click on the menu button flips isDeleted. The value is checked both in the realm
        // copy and in the row's bean, and a second click restores the original value.
        row.menuButton.performClick();
        ScanHistoryDataBean stored = fragment.realm.where(ScanHistoryDataBean.class).equalTo("url", url).findFirst();
        assertEquals(!before, stored.isDeleted());
        assertEquals(!before, row.bean.isDeleted());
        row.menuButton.performClick();
        assertEquals(before, fragment.realm.where(ScanHistoryDataBean.class).equalTo("url", url).findFirst().isDeleted());
        // Toggling the mark leaves the entry in the list.
        assertFalse(fragment.historyList.isEmpty());
    }
}
