package com.galnetra.android3dplaylibrary.ui.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.galnetra.ddd.test.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import app.config.CacheConfigManager;
import app.download.DownloadManager;
import app.playlist.item.MediaItem;
import backend.BackendServer;

/** What the download tests share: storage that Aria accepts, and media of the backend stand-in cached through the app. */
public class DownloadTestSupport {

    /**
     * Grants what the platform grants at install and the user at the storage prompt, gives the
     * cache directory free space (Aria checks it before a download) and drops the Aria tasks that
     * earlier tests left in this JVM (Aria keeps its database open across tests).
     */
    public static void prepareStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(CacheConfigManager.cacheDirName);
        dir.mkdirs();
        ShadowStatFs.registerStats(dir, 100000, 90000, 90000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        for (AbsEntity left : Aria.download(DownloadManager.getInstance()).getTotalTaskList()) {
            Aria.download(DownloadManager.getInstance()).load(left.getId()).cancel(true);
        }
        for (int i = 0; i < 20 && !Aria.download(DownloadManager.getInstance()).getTotalTaskList().isEmpty(); i++) {
            TestSupport.runFor(100);
        }
    }

    /** Episode n of a stand-in movie as the detail screen lists it; series null makes a single film. */
    public static MediaItem media(BackendServer server, String movieId, int n, String series) {
        String url = server.baseUrl() + "/media/movie" + movieId + "-" + n + "_3d.mp4";
        return new MediaItem(2, 0, 1, 2, "", 2, url, 0, 0, 0, series == null ? "Film " + movieId : series + "(" + n + ")",
                "", series == null ? 0 : n, series);
    }

    /**
     * Caches the items through the app's download manager, each after the one before is complete:
     * Aria runs the commands of downloads started together on a pool of threads, in no fixed order.
     */
    public static void cache(MediaItem... items) {
        for (MediaItem item : items) {
            DownloadManager.getInstance().startDownload(item);
            awaitComplete(item);
        }
    }

    /** Waits until Aria has the items complete (up to 20 s), then lets the screens take the news. */
    public static void awaitComplete(MediaItem... items) {
        for (int i = 0; i < 200 && !complete(items); i++) {
            TestSupport.runFor(100);
        }
        assertEquals("Aria states: " + states(items), true, complete(items));
        TestSupport.runFor(300);
    }

    private static boolean complete(MediaItem... items) {
        return states(items).matches("(1 )*");
    }

    /** Aria's state of each item ("none" where it has no task), each followed by a space. */
    private static String states(MediaItem... items) {
        StringBuilder states = new StringBuilder();
        for (MediaItem item : items) {
            DownloadEntity entity = DownloadManager.getInstance().findEntity(item.mediaUrl);
            states.append(entity == null ? "none" : String.valueOf(entity.getState())).append(' ');
        }
        return states.toString();
    }
}
