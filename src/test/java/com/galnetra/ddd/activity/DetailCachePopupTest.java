/*
 * Drives the film detail screen end to end against a local backend, with the player's view model
 * set by hand to the state the licence gate would leave it in. The test opens the cache popup and
 * taps cache all. It then checks each episode's downloaded file byte for byte against the served
 * media, and checks that each grid cell shows the right corner badge. Last, it checks that the
 * look button starts the download list. The try block begins only after startBackend succeeds, so
 * the finally block stops a running server whichever assertion fails.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.DownloadTestSupport;
import com.galnetra.android3dplaylibrary.ui.download.TotalDownloadListActivity;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayViewModel;
import com.galnetra.android3dplaylibrary.ui.view.CacheGridItem;
import com.galnetra.ddd.bean.MovieObj;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.download.DownloadManager;
import app.player.cache.CachePopupWindow;
import app.playlist.ControllerRegistry;
import app.playlist.PlaylistController;
import backend.BackendServer;
import backend.Media;

@RunWith(NativeLibraryTestRunner.class)
public class DetailCachePopupTest {

    /** Detail screen of a two-episode film: the cache popup's grid, "cache all" from the stand-in, cell badges, "look". */
    @Test
    public void cacheAllDownloadsEveryEpisode() throws Exception {
        BackendServer server = TestSupport.startBackend();
        try {
            DownloadTestSupport.prepareStorage();
            MovieObj film = new MovieObj();
            film.dataId = "103";
            // The intent carries one film whose path names episode 1, yet the grid count of 2 and
            // the loop over n = 1..2 expect both episodes to reach the popup.
            film.path = server.baseUrl() + "/media/movie103-1_3d.mp4";
            ArrayList<MovieObj> films = new ArrayList<>();
            films.add(film);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPlayVideoActivity.class)
                    .putExtra("position", 0).putExtra("data_list", films);
            DetailPlayVideoActivity screen = Robolectric.buildActivity(DetailPlayVideoActivity.class, intent).setup().get();
            // One simulated second for the screen's startup work and backend requests to finish
            // before the player is read.
            TestSupport.runFor(1000);
            // The player as checkLicenseAndInit leaves it once the licence gate has passed.
            MediaPlayFragment player = screen.mediaFragment;
            // A view model scoped to the fragment replaces whatever is there, and its currentItem
            // is filled from the playlist registered under the fragment's id, so the popup has a
            // current item to work from.
            player.viewModel = new ViewModelProvider(player).get(MediaPlayViewModel.class);
            PlaylistController playlist = ControllerRegistry.getController(player.fragmentId);
            player.viewModel.currentItem = playlist.getItem(playlist.currentIndex);

            screen.cacheImage.performClick();
            TestSupport.runFor(100);
            CachePopupWindow popup = screen.popupWindow;
            assertTrue(popup.isShowing());
            // One grid cell per episode.
            assertEquals(2, popup.gridView.getChildCount());
            popup.allCacheButton.performClick();
            // Two simulated seconds for both downloads to complete before the files are read.
            TestSupport.runFor(2000);
            for (int n = 1; n <= 2; n++) {
                String path = "/media/movie103-" + n + "_3d.mp4";
                // Entities are looked up by full URL, so the key must match the queued URL
                // exactly, base URL included; for n = 2 it is baseUrl +
                // "/media/movie103-2_3d.mp4".
                File file = new File(DownloadManager.getInstance().findEntity(server.baseUrl() + path).getFilePath());
                assertArrayEquals(Media.mp4(path), Files.readAllBytes(file.toPath()));
                // Grid position n - 1 pairs cell 0 with episode 1 and cell 1 with episode 2.
                CacheGridItem cell = (CacheGridItem) popup.gridView.getChildAt(n - 1);
                assertEquals(View.VISIBLE, cell.cornerCacheImage.getVisibility());
                // The badge must be both visible and created from the cache003 resource.
                assertEquals(R.mipmap.cache003, shadowOf(cell.cornerCacheImage.getDrawable()).getCreatedFromResId());
            }
            popup.lookCacheButton.performClick();
            // The navigation is checked through the next started intent, without running the
            // download list activity.
            assertEquals(TotalDownloadListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TestSupport.stopBackend(server);
        }
    }
}
