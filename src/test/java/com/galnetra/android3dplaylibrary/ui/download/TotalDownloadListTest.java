/*
 * Checks the screen that lists all downloads against the test backend. Finished items are either
 * seeded straight into the cache, or a download is made to fail with a one-off 404, and then the
 * rows, buttons and files are checked. Each test gets a fresh server and prepared storage from the
 * @Before method, and the server is stopped in @After. The row helper finds a row by the episode
 * name of its first task.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galnetra.android3dplaylibrary.ui.download.adapter.TotalDownloadListAdapter;
import com.galnetra.android3dplaylibrary.ui.download.widget.BaseCacheItem;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;

import app.download.DownloadManager;
import app.playlist.ControllerRegistry;
import app.playlist.item.MediaItem;
import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
public class TotalDownloadListTest {

    BackendServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startBackend();
        DownloadTestSupport.prepareStorage();
    }

    @After
    public void stop() {
        TestSupport.stopBackend(server);
    }

    /** A finished film and a finished series: one row each, used space, play, open the series, edit/select all/delete. */
    @Test
    public void finishedDownloadsAreGroupedPlayedAndDeleted() throws Exception {
        MediaItem film = DownloadTestSupport.media(server, "101", 1, null);
        // Caches the film and two episodes of media 103 that share the episode name Old Town; the
        // list is expected to show them as two rows, one for the film and one for the series.
        DownloadTestSupport.cache(film, DownloadTestSupport.media(server, "103", 1, "Old Town"),
                DownloadTestSupport.media(server, "103", 2, "Old Town"));
        // The path is kept before deleting so the file can still be checked after the screen has
        // removed its rows.
        File filmFile = new File(DownloadManager.getInstance().findEntity(film.mediaUrl).getFilePath());
        TotalDownloadListActivity screen = Robolectric.buildActivity(TotalDownloadListActivity.class).setup().get();
        TestSupport.runFor(100);
        assertEquals(2, screen.adapter.getItemCount());
        // The shown text is passed as the failure message, so a mismatch prints what the screen
        // displayed.
        assertTrue(screen.phoneSpaceText.getText().toString(), screen.phoneSpaceText.getText().toString().contains("0.98KB"));

        row(screen, null).contentLayout.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
        // PLAY_ID names a controller in ControllerRegistry, and its first item must be the tapped
        // film.
        assertEquals(film.mediaUrl, ControllerRegistry.getController(play.getStringExtra("PLAY_ID")).getItems().get(0).mediaUrl);
        row(screen, "Old Town").contentLayout.performClick();
        Intent series = shadowOf(screen).getNextStartedActivity();
        assertEquals(SingleDetailListActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Old Town", series.getStringExtra("INTENT_KEY_GROUP_NAME"));

        // Editing mode comes first so that select all and delete act on every row; after the wait
        // the list is empty and the editor button is hidden.
        screen.editorButton.performClick();
        screen.selectAllView.performClick();
        screen.deleteView.performClick();
        TestSupport.runFor(500);
        assertEquals(0, screen.adapter.getItemCount());
        assertEquals(View.GONE, screen.editorButton.getVisibility());
        assertFalse(filmFile.exists());
    }

    /** A film whose download failed is listed with the finished ones; a tap downloads it again; a swipe delete drops it. */
    @Test
    public void aFailedFilmIsDownloadedAgainOnTap() throws Exception {
        MediaItem film = DownloadTestSupport.media(server, "102", 1, null);
        // Only the next request for this file gets 404, so the first download fails and the retry
        // after the tap is served normally.
        server.replyOnce("/media/movie102-1_3d.mp4", 404, "text/plain", "gone");
        DownloadManager.getInstance().startDownload(film);
        TestSupport.runFor(1000);
        TotalDownloadListActivity screen = Robolectric.buildActivity(TotalDownloadListActivity.class).setup().get();
        TestSupport.runFor(100);
        // The failed download still counts as one row.
        assertEquals(1, screen.adapter.getItemCount());

        row(screen, null).contentLayout.performClick();
        DownloadTestSupport.awaitComplete(film);
        assertEquals(1, DownloadManager.getInstance().findEntity(film.mediaUrl).getState());
        assertEquals(1, screen.adapter.getItemCount());
        // The row's own delete button removes the entity: findEntity then returns null and the
        // list is empty.
        row(screen, null).deleteButton.performClick();
        TestSupport.runFor(300);
        assertEquals(0, screen.adapter.getItemCount());
        assertEquals(null, DownloadManager.getInstance().findEntity(film.mediaUrl));
    }

    /** The row whose first task belongs to this series (null: a single film). */
    static BaseCacheItem row(TotalDownloadListActivity screen, String series) {
        TotalDownloadListAdapter adapter = (TotalDownloadListAdapter) screen.adapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are looked up by position, so every row must have a bound view:
            // findViewHolderForAdapterPosition returns null otherwise and the next line would
            // throw.
            BaseCacheItem row = (BaseCacheItem) screen.recyclerView.findViewHolderForAdapterPosition(i);
            String name = row.items.get(0).media.episodeName;
            // A null series matches a first task whose episode name is null or empty; any other
            // name must match exactly. The first match wins, so row(screen, "Old Town") skips the
            // film row and returns the series row.
            if (series == null ? name == null || name.isEmpty() : series.equals(name)) {
                return row;
            }
        }
        // With no match the test fails, and the message names the series asked for.
        throw new AssertionError("no row for " + series);
    }
}
