/*
 * Drives the download list screens through pausing and resuming while two downloads from the test
 * backend are still running. The test starts both downloads, opens the total list, taps its first
 * row to reach the single list, and works its buttons. After each step it checks the stored entity
 * state of each URL through DownloadManager and the adapter's row count. The server is stopped in
 * finally whether or not an assertion fails.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnetra.android3dplaylibrary.ui.download.widget.BaseCacheItem;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.download.DownloadManager;
import app.playlist.item.MediaItem;
import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
public class SingleDownloadListTest {

    /** Downloads the stand-in holds mid-way: the active row of "my downloads" opening their list, their rows, pause all, a tap resuming one row, start all. */
    @Test
    public void pauseAllThenResumeByRowAndStartAll() throws Exception {
        BackendServer server = TestSupport.startBackend();
        try {
            DownloadTestSupport.prepareStorage();
            MediaItem first = DownloadTestSupport.media(server, "102", 1, null);
            MediaItem second = DownloadTestSupport.media(server, "104", 1, null);
            SingleDownloadListActivity screen;
            // Every step up to the first start all click runs while this thread holds the monitor
            // of server.store, so any server code that synchronizes on that store waits until the
            // block ends; the later checks run only after it is released.
            synchronized (server.store) {
                DownloadManager.getInstance().startDownload(first);
                DownloadManager.getInstance().startDownload(second);
                TestSupport.runFor(500);
                TotalDownloadListActivity total = Robolectric.buildActivity(TotalDownloadListActivity.class).setup().get();
                TestSupport.runFor(100);
                ((BaseCacheItem) total.recyclerView.findViewHolderForAdapterPosition(0)).contentLayout.performClick();
                Intent next = shadowOf(total).getNextStartedActivity();
                assertEquals(SingleDownloadListActivity.class.getName(), next.getComponent().getClassName());
                screen = Robolectric.buildActivity(SingleDownloadListActivity.class, next).setup().get();
                TestSupport.runFor(100);
                assertEquals(2, screen.adapter.getItemCount());
                // Before the first click the button is not selected; after it and the wait outside
                // the block it is, and the first download's entity reads state 2.
                assertFalse(screen.startAllButton.selected);
                screen.startAllButton.performClick();
                TestSupport.runFor(500);
            }
            TestSupport.runFor(1000);
            assertEquals(2, DownloadManager.getInstance().findEntity(first.mediaUrl).getState());
            assertTrue(screen.startAllButton.selected);

            BaseCacheItem row = (BaseCacheItem) screen.recyclerView.findViewHolderForAdapterPosition(0);
            // The URL is read before the tap because the tapped row then leaves the list, which
            // drops from two rows to one.
            String tapped = row.item.taskUrl;
            row.contentLayout.performClick();
            TestSupport.runFor(1500);
            assertEquals(1, DownloadManager.getInstance().findEntity(tapped).getState());
            assertEquals(1, screen.adapter.getItemCount());
            screen.startAllButton.performClick();
            TestSupport.runFor(1500);
            // After the second start all, both entities read state 1 and the test expects the list
            // to keep no row at all.
            assertEquals(1, DownloadManager.getInstance().findEntity(first.mediaUrl).getState());
            assertEquals(1, DownloadManager.getInstance().findEntity(second.mediaUrl).getState());
            assertEquals(0, screen.adapter.getItemCount());
        } finally {
            TestSupport.stopBackend(server);
        }
    }
}
