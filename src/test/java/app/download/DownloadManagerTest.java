/*
 * Runs DownloadManager against a local BackendServer that each test gets fresh in start() and
 * loses in stop(); DownloadTestSupport prepares the storage and does the start-and-wait. One test
 * follows a complete download through its file, its contents, its cache_info row, its single
 * completion broadcast, the counters and its removal. Another stops a download mid-way and checks
 * that a new manager instance finishes it. The last makes the first request fail and checks that
 * starting again completes the same task. TestSupport.runFor gives the asynchronous steps time
 * between the asserts.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.galnetra.android3dplaylibrary.ui.download.DownloadTestSupport;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheDatabase;
import app.config.CacheConfigManager;
import app.playlist.item.CacheTask;
import app.playlist.item.MediaItem;
import backend.BackendServer;
import backend.Media;

@RunWith(NativeLibraryTestRunner.class)
public class DownloadManagerTest {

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

    /** A film from the stand-in: the named file, its cache_info row, the completion broadcast, counts, removal. */
    @Test
    public void startDownloadCachesTheFilm() throws Exception {
        List<Intent> broadcasts = new ArrayList<>();
        // Registered before the download starts so the completion broadcast can't be missed; every
        // matching intent is kept and counted below.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(CacheConfigManager.downloadCompleteAction));
        MediaItem film = DownloadTestSupport.media(server, "101", 1, null);
        DownloadTestSupport.cache(film);

        DownloadManager manager = DownloadManager.getInstance();
        File file = new File(manager.findEntity(film.mediaUrl).getFilePath());
        assertEquals(new File(CacheConfigManager.cacheDirName, "Film 101_iS2D_oS3D_ASFIT.mp4"), file);
        // The saved file must hold exactly the bytes the server serves for that path.
        assertArrayEquals(Media.mp4("/media/movie101-1_3d.mp4"), Files.readAllBytes(file.toPath()));
        CacheTask row = CacheDatabase.getInstance().getTask(CacheTask.computeCacheId(film.mediaUrl));
        assertEquals(film.mediaUrl, row.taskUrl);
        assertEquals(1, broadcasts.size());
        // Once the download is complete nothing counts as active and progress reads 100.
        assertEquals(0, manager.getActiveCount());
        assertEquals(100, manager.getProgressPercent());

        manager.removeTask(row);
        // Removal finishes asynchronously, so the checks below wait 300 ms first.
        TestSupport.runFor(300);
        assertNull(CacheDatabase.getInstance().getTask(row.cacheId));
        assertNull(manager.findEntity(film.mediaUrl));
        // Removal takes the database row, the Aria task and the file on disk together.
        assertFalse(file.exists());
    }

    /** A download stopped mid-way goes on when the manager starts again (the app's next start). */
    @Test
    public void anUnfinishedDownloadContinuesAtTheNextStart() throws Exception {
        MediaItem film = DownloadTestSupport.media(server, "104", 1, null);
        // Starts and stops the download while this thread holds the lock on server.store.
        synchronized (server.store) {
            DownloadManager.getInstance().startDownload(film);
            TestSupport.runFor(300);
            Aria.download(DownloadManager.getInstance()).stopAllTask();
            TestSupport.runFor(300);
        }
        TestSupport.runFor(500);
        // State 2 is what the entity must show after the stop.
        assertEquals(2, DownloadManager.getInstance().findEntity(film.mediaUrl).getState());

        // The old instance stops listening and the static instance is dropped, so the next
        // getInstance() builds a new manager as at the app's next start.
        DownloadManager.getInstance().unregisterListener(DownloadManager.getInstance());
        DownloadManager.instance = null;
        DownloadManager.getInstance();
        TestSupport.runFor(1500);
        // State 1 is the same state DownloadTestSupport.complete counts as finished.
        assertEquals(1, DownloadManager.getInstance().findEntity(film.mediaUrl).getState());
    }

    /** A download the server refused fails (state 0); starting it again retries it to completion. */
    @Test
    public void aFailedDownloadIsRetried() throws Exception {
        MediaItem film = DownloadTestSupport.media(server, "102", 1, null);
        // The 404 is sent only once, so the retry below gets the real file.
        server.replyOnce("/media/movie102-1_3d.mp4", 404, "text/plain", "gone");
        assertTrue(DownloadManager.getInstance().startDownload(film));
        TestSupport.runFor(1500);
        DownloadEntity entity = DownloadManager.getInstance().findEntity(film.mediaUrl);
        assertEquals(0, entity.getState());

        DownloadTestSupport.cache(film);
        // The retry reuses the failed task instead of adding a second one.
        assertEquals(1, Aria.download(DownloadManager.getInstance()).getTotalTaskList().size());
    }
}
