/*
 * Exercises the 3D player screen. Each test opens MediaPlayActivity the way a playing screen does,
 * through AppUtils.cacheAndPlay from a plain host activity, then calls initPlayer itself where it
 * needs the engine running. Videos are empty files whose duration is registered with
 * ShadowMediaPlayer, images are real PNGs, and clicks go through a helper that advances the clock
 * first. Player settings are read from and written to MMKV, and the last opened player is kept in
 * a static field so the @After method can destroy it.
 */
package com.galnetra.android3dplaylibrary.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.player.widget.PlayOperatorPlane;
import com.galnetra.android3dplaylibrary.ui.player.widget.SelectNumberView;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.CacheDatabase;
import app.player.cache.PlaysetPopup;
import app.support.util.ClickDebouncer;
import app.playlist.item.CacheTask;
import app.playlist.item.MediaItem;
import app.util.AppUtils;
import backend.BackendServer;

@RunWith(NativeLibraryTestRunner.class)
public class MediaPlayTest {

    /** The player that open() started last. */
    static ActivityController<MediaPlayActivity> player;

    /**
     * The click debouncer keeps its last click across tests, whose clocks start anew. A player left
     * open would keep its timers and its popups' layout listeners, which can then run between tests.
     */
    @After
    public void forgetTheLastClickAndClose() {
        ClickDebouncer.lastClickTime = 0;
        if (player != null) {
            // The field is cleared after destroying, so the next test's @After does not destroy
            // the same controller again.
            player.destroy();
            player = null;
        }
    }

    /** Starts the player on these items as a playing screen does, with its permissions granted. */
    static MediaPlayActivity open(boolean silent, MediaItem... items) {
        // The host only starts the player: cacheAndPlay gets it as the context, and the intent it
        // starts is read back from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Start index 0, the silent flag, the broadcast action test.delete and a final true are
        // passed through; the deleting test listens for that same action.
        AppUtils.cacheAndPlay(host, Arrays.asList(items), 0, silent, "test.delete", true);
        // Permissions are granted before the player is built, so its setup runs with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPlayFragment.PERMISSIONS);
        player = Robolectric.buildActivity(MediaPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        return player.get();
    }

    /** Opens the player and runs what the licence gate runs once passed. */
    static MediaPlayViewModel play(boolean silent, MediaItem... items) {
        MediaPlayActivity activity = open(silent, items);
        // Calling initPlayer directly skips the activation dialog that open() alone leaves on
        // screen, as the first test shows; the wait then lets the engine and the media player
        // prepare.
        activity.playFragment.initPlayer();
        TestSupport.runFor(1000);
        return activity.playFragment.viewModel;
    }

    static MediaItem localVideo(String name, int durationMs) throws Exception {
        // The file is created empty; ShadowMediaPlayer takes the duration from the info registered
        // for that path, not from the file.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // The tests use media type 2 for videos and 1 for images, and URL type 1 for local paths
        // and 0 for URLs.
        return item(2, 1, file.getPath(), name);
    }

    static MediaItem item(int mediaType, int urlType, String url, String name) {
        MediaItem item = new MediaItem();
        item.mediaType = mediaType;
        item.urlType = urlType;
        item.mediaUrl = url;
        item.name = name;
        return item;
    }

    static void click(View view) {
        // 600 ms of clock pass before the click so the shared ClickDebouncer does not drop it as
        // too soon after the previous one; idling the main looper then runs whatever the click
        // posted.
        TestSupport.runFor(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playerAsksForActivationAndClosesOnCancel() {
        // Without initPlayer the screen stops at the activation dialog and has no view model; its
        // negative button finishes the activity.
        MediaPlayActivity activity = open(false, item(2, 0, "http://127.0.0.1/none.mp4", "v"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.td_main_activated_message3),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(activity.playFragment.viewModel);
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void engineInitGivesThePlayerItsSurfaceAndTheSavedBrightness() throws Exception {
        MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("play_brightness", 0.3f);
        MediaPlayActivity activity = open(false, localVideo("a.mp4", 60000));
        activity.playFragment.initPlayer();
        TestSupport.runFor(1000);
        MediaPlayViewModel model = activity.playFragment.viewModel;
        assertTrue(model.isPrepared);
        assertTrue(model.player.initialized);
        assertNotNull(model.player.renderer.inputSurface);
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertTrue(model.hintLive.getValue());
    }

    @Test
    public void localVideoPlaysWithTheModesItsNameTellsAndAServerVideoStreams() throws Exception {
        // The player reads tokens from the name: it ends up as clip.mp4, with input type 2,
        // display mode 1 and display parameter 1.78.
        MediaItem item = localVideo("clip_iSBS_oS3D_ASPECT_1.78.mp4", 60000);
        String url = "http://127.0.0.1:1/media/film.mp4";
        // The second item is a URL, so its media info is registered under the Uri data source
        // rather than a file path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayViewModel model = play(false, item, item(2, 0, url, "film"));
        assertTrue(model.mediaPlayer.isPlaying());
        assertEquals(1, model.playState);
        assertEquals("clip.mp4", item.name);
        assertEquals(2, model.player.inputType);
        assertEquals(1, model.player.displayMode);
        assertEquals(1.78f, model.player.displayParam, 0.001f);
        model.selectItem(1);
        TestSupport.runFor(500);
        assertEquals(url, model.currentItem.mediaUrl);
        assertTrue(model.mediaPlayer.isPlaying());
    }

    @Test
    public void remoteImageIsFetchedAndLocalImageDecodedForTheRenderer() throws Exception {
        BackendServer server = TestSupport.startBackend();
        try {
            File png = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "p.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The remote path names 64x32 and the renderer's bitmap is expected to be 64 wide; the
            // 40 by 20 local PNG gives width 40 once selectItem(1) shows it.
            MediaPlayViewModel model = play(false, item(1, 0, server.baseUrl() + "/img/64x32/r.png", "r"),
                    item(1, 1, png.getPath(), "p"));
            TestSupport.runFor(1000);
            assertEquals(64, model.player.renderer.bitmap.getWidth());
            model.selectItem(1);
            TestSupport.runFor(500);
            assertEquals(40, model.player.renderer.bitmap.getWidth());
        } finally {
            TestSupport.stopBackend(server);
        }
    }

    @Test
    public void controlsPauseResumeSeekAndGoToTheNextVideo() throws Exception {
        MediaItem first = localVideo("one.mp4", 60000);
        MediaItem second = localVideo("two.mp4", 60000);
        MediaPlayActivity activity = open(false, first, second);
        activity.playFragment.initPlayer();
        TestSupport.runFor(1000);
        MediaPlayViewModel model = activity.playFragment.viewModel;
        View playButton = activity.playFragment.operatorPlane.videoBottom.playButton;
        // The first click pauses and leaves playState 2; the second resumes.
        click(playButton);
        assertFalse(model.mediaPlayer.isPlaying());
        assertEquals(2, model.playState);
        click(playButton);
        assertTrue(model.mediaPlayer.isPlaying());
        // seek is called on the model directly, and the shadow's position is then expected at
        // 30000 ms or later.
        model.seek(30000);
        TestSupport.runFor(100);
        assertTrue(model.mediaPlayer.getCurrentPosition() >= 30000);
        click(activity.playFragment.operatorPlane.videoBottom.nextButton);
        TestSupport.runFor(500);
        assertSame(second, model.currentItem);
        assertTrue(model.mediaPlayer.isPlaying());
    }

    @Test
    public void endOfMediaStopsReplaysOrGoesOnAsTheLoopModeSays() throws Exception {
        // One-second videos, so the end is reached within the waits below.
        MediaItem first = localVideo("e1.mp4", 1000);
        MediaItem second = localVideo("e2.mp4", 1000);
        MMKV settings = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE);
        // With mode 0, after the end the first item is still current and playState is 3.
        settings.encode("loop_mode", 0);
        MediaPlayViewModel model = play(false, first, second);
        TestSupport.runFor(1000);
        assertEquals(3, model.playState);
        assertSame(first, model.currentItem);
        // The mode is changed between ends, so it is read again at each one: with 1, togglePlay
        // starts again and the first item replays; with 2, the next end moves on to the second
        // item.
        settings.encode("loop_mode", 1);
        model.togglePlay();
        TestSupport.runFor(1500);
        assertSame(first, model.currentItem);
        assertTrue(model.mediaPlayer.isPlaying());
        settings.encode("loop_mode", 2);
        TestSupport.runFor(1200);
        assertSame(second, model.currentItem);
    }

    @Test
    public void watchProgressIsSavedWhenThePlayerPauses() throws Exception {
        MediaItem item = localVideo("w.mp4", 10000);
        // The item gets a cache task row first; progress is read back by CacheTask.computeCacheId
        // of its URL.
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).insertTask(new CacheTask(item, "w.mp4", "/x"));
        MediaPlayActivity activity = open(false, item);
        activity.playFragment.initPlayer();
        // 4000 ms of a 10000 ms video is 40; the check allows 30 to 50 for clock steps around the
        // pause.
        TestSupport.runFor(4000);
        // onPause is called on the fragment directly, and that call is expected to write the
        // progress.
        activity.playFragment.onPause();
        int saved = CacheDatabase.getInstance().getLookProgress(CacheTask.computeCacheId(item.mediaUrl));
        assertTrue("saved " + saved, saved >= 30 && saved <= 50);
    }

    @Test
    public void settingsPopupSavesTheLoopModeAndRevealsTheDepthBarsAfterFiveTaps() throws Exception {
        MediaPlayActivity activity = open(false, localVideo("s.mp4", 60000));
        activity.playFragment.initPlayer();
        TestSupport.runFor(2500);
        click(activity.playFragment.operatorPlane.topBar.moreButton);
        PlaysetPopup popup = activity.playFragment.moreMenuPopup;
        assertTrue(popup.isShowing());
        click(popup.listLoopText);
        // decodeInt falls back to 1 when nothing is stored, so reading 2 shows the loop text click
        // stored a value.
        assertEquals(2, MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeInt("loop_mode", 1));
        click(popup.inputLeftRightText);
        assertEquals(1, activity.playFragment.viewModel.player.inputType);
        for (int i = 0; i < 4; i++) {
            popup.contentLayout.performClick();
        }
        assertEquals(View.GONE, popup.seekBar1.getVisibility());
        popup.contentLayout.performClick();
        assertEquals(View.VISIBLE, popup.seekBar1.getVisibility());
        // Setting the first depth bar to half its maximum must pass the same float to the native
        // side that nativeGetxDepth then returns.
        popup.seekBar1.setProgress(popup.seekBar1.getMax() / 2);
        assertEquals(popup.seekBar1.getProgressFloat(), S3DParamJni.nativeGetxDepth(), 0.001f);
    }

    @Test
    public void settingsPopupShowsThe3DOutputChosenBefore() throws Exception {
        MediaPlayActivity activity = open(false, localVideo("o3.mp4", 60000));
        activity.playFragment.initPlayer();
        TestSupport.runFor(1000);
        click(activity.playFragment.operatorPlane.topBar.moreButton);
        PlaysetPopup popup = activity.playFragment.moreMenuPopup;
        // The 3D output is chosen, the popup dismissed and opened again; the text of that choice
        // must still use the popup's selected color.
        click(popup.text3d);
        popup.dismiss();
        click(activity.playFragment.operatorPlane.topBar.moreButton);
        assertEquals(popup.selectedColor, popup.text3d.getCurrentTextColor());
    }

    @Test
    public void draggingAcrossTheVideoSeeksAndPlaysOn() throws Exception {
        MediaPlayActivity activity = open(false, localVideo("g.mp4", 60000));
        activity.playFragment.initPlayer();
        TestSupport.runFor(1000);
        // All three events share down time t; the move is 160 px right at the same height, which
        // is expected to seek to at least 10000 ms and keep playing.
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 260, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 260, 200, 0));
        TestSupport.runFor(200);
        MediaPlayViewModel model = activity.playFragment.viewModel;
        assertTrue(model.mediaPlayer.getCurrentPosition() >= 10000);
        assertTrue(model.mediaPlayer.isPlaying());
    }

    @Test
    public void aFirstBrightnessDragUpBrightensFromTheSystemBrightness() throws Exception {
        MediaPlayActivity activity = open(false, localVideo("l.mp4", 60000));
        // Brightness 102 of the system range 0 to 255 is 0.4; the drag then moves up 110 px at x
        // 50, and the window must end above 0.4.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        activity.playFragment.initPlayer();
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 290, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 290, 0));
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.4f);
    }

    @Test
    public void episodePickerPlaysTheChosenEpisode() throws Exception {
        MediaItem first = localVideo("ep1.mp4", 60000);
        MediaItem second = localVideo("ep2.mp4", 60000);
        // Both items share the episode name series with numbers 1 and 2, and the picker grid is
        // expected to hold two entries.
        first.episodeName = second.episodeName = "series";
        first.episodeNumber = 1;
        second.episodeNumber = 2;
        MediaPlayActivity activity = open(false, first, second);
        activity.playFragment.initPlayer();
        TestSupport.runFor(1000);
        click(activity.playFragment.operatorPlane.videoBottom.selectNumberText);
        SelectNumberView picker = activity.playFragment.selectNumberView;
        assertEquals(2, picker.gridView.getAdapter().getCount());
        // Position 1 and id 1 pick the second episode.
        picker.gridView.performItemClick(null, 1, 1);
        TestSupport.runFor(500);
        assertSame(second, activity.playFragment.viewModel.currentItem);
        assertTrue(activity.playFragment.viewModel.mediaPlayer.isPlaying());
    }

    @Test
    public void deletingTheShownLocalImageRemovesItAndShowsTheNext() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File[] files = {new File(dir, "d1.png"), new File(dir, "d2.png")};
        for (File f : files) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MediaItem second = item(1, 1, files[1].getPath(), "d2");
        MediaPlayActivity activity = open(true, item(1, 1, files[0].getPath(), "d1"), second);
        activity.playFragment.initPlayer();
        TestSupport.runFor(1000);
        List<Intent> broadcasts = new ArrayList<>();
        // The receiver collects each intent sent with the action test.delete through
        // LocalBroadcastManager, the action open() handed to cacheAndPlay.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("test.delete"));
        View delete = activity.playFragment.operatorPlane.imageBottom.deleteButton;
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // The delete button asks first; confirming removes the file, sends one broadcast and moves
        // to the second image, leaving one item in the playlist.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TestSupport.runFor(500);
        assertFalse(files[0].exists());
        assertEquals(1, broadcasts.size());
        assertSame(second, activity.playFragment.viewModel.currentItem);
        assertEquals(1, activity.playFragment.viewModel.playlist.items.size());
    }

    @Test
    public void statusOverlayShowsBatteryClockAndEyeDistance() throws Exception {
        MediaPlayActivity activity = open(false, localVideo("o.mp4", 60000));
        activity.playFragment.initPlayer();
        TestSupport.runFor(1000);
        PlayOperatorPlane plane = activity.playFragment.operatorPlane;
        // Level 45 of scale 50 is 90 percent, the value the battery view must hold.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, plane.topBar.battery.power);
        assertEquals(activity.playFragment.timeFormat.format(new java.util.Date()), plane.topBar.phoneTimeText.getText().toString());
        // Setting timeLive to {1, 300} shows the eye distance text in its resource color; {2, 300}
        // makes it INVISIBLE again.
        activity.playFragment.viewModel.timeLive.setValue(new Integer[]{1, 300});
        assertEquals(View.VISIBLE, plane.topBar.eyeDistanceText.getVisibility());
        assertEquals(activity.getResources().getColor(R.color.td_eye_distance_text), plane.topBar.eyeDistanceText.getCurrentTextColor());
        activity.playFragment.viewModel.timeLive.setValue(new Integer[]{2, 300});
        assertEquals(View.INVISIBLE, plane.topBar.eyeDistanceText.getVisibility());
    }
}
