/*
 * Caches three episodes, two of one series and one of another, marks the second episode as 40 %
 * watched and opens the detail list for the first series. It checks the title, that only that
 * series' two episodes are listed in order and the progress text of the second. Tapping the second
 * row must start the player with a playlist of both episodes whose current item is the tapped one.
 * The backend is stopped in finally because the test starts it itself.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnetra.android3dplaylibrary.ui.download.widget.BaseCacheItem;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.cache.CacheDatabase;
import app.playlist.ControllerRegistry;
import app.playlist.PlaylistController;
import app.playlist.item.CacheTask;
import app.playlist.item.MediaItem;
import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
public class SingleDetailListTest {

    /** A series' finished episodes in order, with how far each was watched; a tap plays the series from that episode. */
    @Test
    public void episodesPlayFromTheTappedOne() throws Exception {
        BackendServer server = TestSupport.startBackend();
        try {
            DownloadTestSupport.prepareStorage();
            MediaItem one = DownloadTestSupport.media(server, "105", 1, "Desert Wind");
            MediaItem two = DownloadTestSupport.media(server, "105", 2, "Desert Wind");
            // Cached one after another; the third item belongs to another series, so the list must
            // leave it out.
            DownloadTestSupport.cache(one, two, DownloadTestSupport.media(server, "103", 1, "Old Town"));
            // The watched progress is stored in the row's lookProgress field as the text 40.
            CacheDatabase.getInstance().updateField(CacheTask.computeCacheId(two.mediaUrl), "lookProgress", "40");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleDetailListActivity.class)
                    .putExtra("INTENT_KEY_GROUP_NAME", "Desert Wind");
            SingleDetailListActivity screen = Robolectric.buildActivity(SingleDetailListActivity.class, intent).setup().get();
            // Gives the screen time to load its rows before they are read.
            TestSupport.runFor(100);
            assertEquals("Desert Wind", screen.titleView.getText().toString());
            // Only the two episodes of this group are listed.
            assertEquals(2, screen.adapter.getItemCount());
            BaseCacheItem first = (BaseCacheItem) screen.recyclerView.findViewHolderForAdapterPosition(0);
            BaseCacheItem second = (BaseCacheItem) screen.recyclerView.findViewHolderForAdapterPosition(1);
            // The first row is episode one, so rows follow episode order.
            assertEquals(one.mediaUrl, first.item.taskUrl);
            // The second row's speed view shows the watched progress of 40 in place of a speed.
            assertEquals("观看至40%", second.speedView.getText().toString());

            second.contentLayout.performClick();
            Intent play = shadowOf(screen).getNextStartedActivity();
            assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
            // The PLAY_ID extra names the controller kept in ControllerRegistry, which holds the
            // playlist the player gets.
            PlaylistController playlist = ControllerRegistry.getController(play.getStringExtra("PLAY_ID"));
            assertEquals(2, playlist.getItems().size());
            // The current index points at the tapped episode, not the first one.
            assertEquals(two.mediaUrl, playlist.getItem(playlist.currentIndex).mediaUrl);
        } finally {
            TestSupport.stopBackend(server);
        }
    }
}
