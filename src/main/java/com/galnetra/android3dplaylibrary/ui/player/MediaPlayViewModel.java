/*
 * Drives a stereoscopic media player screen: it picks a playlist item, fills in its input, output
 * and display modes from a cache database row or from tags in its file name, and reads its
 * metadata title on an IO thread to set the player's encrypted-resource flag. Only after that read
 * does it load the media, decoding images into the renderer or opening videos in the VideoPlayer.
 * Player callbacks then update the shared playState, loading flag and lookProgress, and publish
 * them through LiveData on the main thread. The usual order is selectItem or playNext, then
 * prepareMedia, then applyDisplayMode, the title task and loadMedia. The saved percentage is
 * written to the cache database before the current item is replaced.
 */
package com.galnetra.android3dplaylibrary.ui.player;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.AppUtils;
import app.camera.FrameDrawer;
import app.camera.S3DApi;
import app.camera.S3DRenderer;
import app.config.CacheConfigManager;
import app.config.DeleteConfig;
import app.player.media.VideoPlayer;
import app.playlist.PlaylistController;
import app.cache.CacheDatabase;
import app.playlist.item.CacheTask;
import app.playlist.item.DisplayModes;
import app.playlist.item.MediaItem;
import app.support.util.DebugLog;
import app.support.util.HttpClientHolder;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.galnetra.android3dplaylibrary.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Player callbacks may arrive off the main thread, so most LiveData updates are wrapped in
 * Observable.just(...).observeOn(mainThread), because MutableLiveData.setValue must run on the
 * main thread.
 */
public class MediaPlayViewModel extends ViewModel implements S3DApi.S3DUpdateListener, VideoPlayer.PlayerCallback,
        PlaylistController.ItemsListener {

    // input
    public Context context;

    public DeleteConfig cacheDb;
    /**
     * The item being shown; most methods dereference it without a null check once a selection has
     * been made.
     */
    public MediaItem currentItem;
    public VideoPlayer mediaPlayer;
    public S3DApi player;
    public PlaylistController playlist;
    public GLSurfaceView surfaceView;

    // internal
    public volatile boolean isPrepared = false;
    /**
     * Set by onEnd and onError and cleared by loadMedia for videos; while it is set, togglePlay
     * reloads the item instead of resuming.
     */
    public boolean completed = false;
    public boolean isFirstPlay = false;
    public boolean loading = false;
    /**
     * Codes as used here: 0 after reset or error, 1 playing, 2 paused, 3 ended with no looping, 4
     * seek pending.
     */
    public int playState = 0;
    /**
     * Target in milliseconds; the seek is applied in onBuffering once buffering has finished.
     */
    public long seekPosition = 0L;
    public boolean hasTitle = false;
    // progress time
    public int lookProgress;
    public float percent;
    public Disposable progressTimer;
    /**
     * Disposed before each new metadata read so that a read for an earlier item cannot call
     * loadMedia.
     */
    public Disposable titleTask;

    // live data
    public MutableLiveData<Boolean> loadingLive = new MutableLiveData<>();
    public MutableLiveData<MediaItem> currentItemLive = new MutableLiveData<>();
    /**
     * Holds [position, duration] in milliseconds for the seek bar.
     */
    public MutableLiveData<Long[]> progressLive = new MutableLiveData<>();
    /**
     * Holds [updateEyeState(), getLcdCurrentL() truncated to int], refreshed every 200 ms by
     * progressTimer.
     */
    public MutableLiveData<Integer[]> timeLive = new MutableLiveData<>();
    public MutableLiveData<Float> percentLive = new MutableLiveData<>();
    public MutableLiveData<Integer> playStateLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> firstPlayLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> hintLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> errorLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasTitleLive = new MutableLiveData<>();

    // update time
    public Long[] progressArray = new Long[2];

    /**
     * 选择媒体项目
     *
     */
    public void selectItem(int position) {
        // A null result leaves the current item and its playback untouched.
        MediaItem result = playlist.select(position);
        if (result != null) {
            // Runs before currentItem is replaced, so the percentage is written to the row of the
            // item being left.
            saveProgress();
            currentItem = result;
            // prepareMedia sets LiveData with setValue, so it is posted to the main thread.
            Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> prepareMedia());
        }
    }

    /**
     * Puts the playlist on its first item when none is selected yet and sets the title flag.
     */
    public void initData() {
        // Index -1 means nothing is selected yet; an empty list stays at -1.
        if (playlist.currentIndex == -1 && playlist.items.size() != 0) {
            playlist.currentIndex = 0;
        }
        updateHasTitle();
    }

    /**
     * Seeks to position (ms) through the pending-seek state 4; while buffering, the seek is
     * applied when buffering ends.
     */
    public void seek(long position) {
        seekPosition = position;
        setPlayState(4);
        // With no buffering in progress, no buffering-end callback will come to apply the seek, so
        // it is applied now through the same path.
        if (!loading) {
            onBuffering(false);
        }
    }

    public void playCurrent() {
        prepareMedia();
    }

    /**
     * 时间条改变
     */
    public void onSeekBarChanged(Integer progress) {
        // The progress value is ignored; the whole current item is prepared again.
        prepareMedia();
    }

    @Override
    public void onPrepared() {
        DebugLog.d("---------play statu---------onPrepared !!! = " + mediaPlayer.getVideoWidth() + " " + mediaPlayer.getVideoHeight());
        setLoading(false);
        setPlayState(1);
        // The renderer's view size follows the decoded video dimensions, which onPlaying sets
        // again.
        player.setViewSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        mediaPlayer.play();

        // Resumes from the saved percentage: with a duration of 120000 ms and lookProgress 25, it
        // seeks to 120000 * 25 / 100 = 30000. Multiplying first keeps precision, and the product
        // stays in int range only while duration * lookProgress is below 2^31.
        if (lookProgress > 0) {
            int f = mediaPlayer.getDuration() * lookProgress / 100;
            DebugLog.d("播放初始时间：" + f);
            mediaPlayer.seekTo(f);
        }
    }

    @Override
    public void onPlaying() {
        DebugLog.d("---------play statu---------onVLCPlaying !!! = " + mediaPlayer.getVideoWidth() + "  " + mediaPlayer.getVideoHeight());
        player.setViewSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }

    @Override
    public void onError() {
        DebugLog.d("---------play statu---------onError !!!");
        setLoading(false);
        // Marks completion so that togglePlay will reload the item rather than resume a failed
        // player.
        completed = true;
        setPlayState(0);
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.td_activity_playvideo_play_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEnd() {
        DebugLog.d("---------play statu---------onCompledtion !!!");
        setLoading(false);
        completed = true;
        lookProgress = 0;
        // Sets the position to the duration so the bar shows the end; both values are then
        // published.
        progressArray[0] = progressArray[1];
        Observable.just(progressArray)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(value -> progressLive.setValue(value));

        // The stored loop mode defaults to 1. Mode 0 stops in state 3, mode 1 reloads the same
        // item, and mode 2 moves to the next item; any other value does nothing.
        int loop_mode = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE)
                .decodeInt("loop_mode", 1);

        if (loop_mode == 0) {
            setPlayState(3);
        } else if (loop_mode == 1) {
            loadMedia();
        } else if (loop_mode == 2) {
            playNext();
        }
    }

    @Override
    public void onBuffering(boolean yes) {
        DebugLog.d("---------play statu---------onBuffering: " + yes);
        setLoading(yes);

        // While buffering is still true the state stays as it is. When buffering ends with a seek
        // pending (state 4), the seek is applied first; in either case the state becomes 1.
        if (playState == 4 && !yes) {
            mediaPlayer.seekTo((int) seekPosition);
            setPlayState(1);
        } else if (!yes) {
            setPlayState(1);
        }
    }

    @Override
    public void onTime(long position, long duration) {
        // duration arrives in milliseconds; movieTime is kept in seconds.
        currentItem.movieTime = duration / 1000L;
        percent = position * 100.0F / duration;
        // Any progress below 1 percent but above zero counts as 1, so saveProgress, which skips 0,
        // still records it. For example, position 500 of 100000 gives percent 0.5 and lookProgress
        // 1. A zero duration makes percent NaN (stored as 0) or Infinity (stored as
        // Integer.MAX_VALUE).
        if (percent > 0f && percent < 1f) {
            lookProgress = 1;
        } else {
            lookProgress = (int) percent;
        }
        // While a seek is pending, progress is not published, so the bar keeps the user's target
        // until the seek is applied.
        if (playState != 4) {
            progressArray[0] = position;
            progressArray[1] = duration;
            Observable.just(progressArray).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> progressLive.setValue(value));
        }
    }

    @Override
    public void onBuffer(int value) { }

    @Override
    public void onTitle(String title) { }

    /**
     * 是否首次播放
     */
    public final void checkFirstPlay() {
        // The stored flag defaults to true but only counts in landscape; it is cleared only when
        // it was shown, so a first launch in portrait leaves it set for a later landscape start.
        isFirstPlay = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("isFirstPlay", true);
        isFirstPlay = isFirstPlay &&
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isFirstPlay) {
            MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("isFirstPlay", false);
        }
        firstPlayLive.setValue(isFirstPlay);
    }

    /**
     * 是否有标题
     */
    public final void updateHasTitle() {
        if (playlist.getItems().size() == 0) {
            hasTitle = false;
        } else {
            // Only the first item's episodeName decides whether titles are shown for the whole
            // list.
            hasTitle = !TextUtils.isEmpty(playlist.getItems().get(0).episodeName);
        }
        hasTitleLive.setValue(hasTitle);
    }

    public void release() {
        // Does nothing until isPrepared is true.
        if (!isPrepared) return;

        if (player != null) {
            player.stop();
        }

        if (progressTimer != null) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }

    public void applyDisplayMode() {
        player.setInputType(currentItem.resourceType);
        player.setOutputType(currentItem.outputType);

        // With deleteEnabled, a stored KEY_DISPLAYMODE overrides the item's displayType, which is
        // used as the default when none is stored, and only mode 1 takes the aspect ratio.
        // Otherwise any aspect other than empty or "-1" forces mode 1 with that ratio; for
        // example, aspect "1.78" gives setDisplayModeWithParam(1, 1.78f). A non-numeric aspect
        // makes Float.parseFloat throw NumberFormatException.
        if (CacheConfigManager.deleteEnabled) {
            int displayType = currentItem.displayType;
            int modeSet = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeInt("KEY_DISPLAYMODE", displayType);
            if (modeSet == 1 && !TextUtils.isEmpty(currentItem.aspect)) {
                player.setDisplayModeWithParam(modeSet, Float.parseFloat(currentItem.aspect));
            } else {
                player.setDisplayMode(modeSet);
            }
        } else {
            if (!TextUtils.isEmpty(currentItem.aspect) && !currentItem.aspect.equals("-1")) {
                player.setDisplayModeWithParam(1, Float.parseFloat(currentItem.aspect));
            } else {
                player.setDisplayMode(currentItem.displayType);
            }
        }
    }

    public boolean isVideo() {
        return currentItem != null && currentItem.mediaType == 2;
    }

    public void startProgressUpdates() {
        if (!isPrepared) return;

        if (player != null) {
            // startCamera is called on every call, but the timer is created only once.
            player.startCamera(false);
        }
        // A live timer is reused, so repeated calls do not stack 200 ms tickers.
        if (progressTimer == null || progressTimer.isDisposed()) {
            // Ticks are generated on a new thread and delivered on the main thread, where
            // timeLive.setValue is allowed.
            progressTimer = Observable.interval(200L, 200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (player == null) return;
                        timeLive.setValue(new Integer[]{ player.updateEyeState(),(int)player.getLcdCurrentL()});
                    });
        }
    }

    public void playNext() {
        PlaylistController list = playlist;
        boolean hasNext;
        // at the last item without looping the playlist ends
        if (list.currentIndex >= list.items.size() - 1 && !list.autoPlay) {
            list.release();
            hasNext = false;
        } else {
            hasNext = true;
        }
        if (hasNext) {
            saveProgress();
            PlaylistController controller = playlist;
            // Advances by one and wraps to 0 when autoPlay is on; for example, with 3 items, index
            // 2 becomes 3 and then wraps to 0.
            controller.currentIndex++;
            if (controller.currentIndex >= controller.items.size()) {
                if (controller.autoPlay) {
                    controller.currentIndex = 0;
                } else {
                    controller.currentIndex = controller.items.size() - 1;
                }
            }
            MediaItem next = controller.items.get(controller.currentIndex);
            // A null item releases the playlist, and currentItem becomes null, so the posted
            // prepareMedia returns at once.
            if (next == null) {
                controller.release();
            } else {
                controller.notifyIndexChanged(controller.currentIndex);
            }
            currentItem = next;
            Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> prepareMedia());
        }
    }

    public void reloadCurrent() {
        if (currentItem == null) return;
        if (player == null) return;
        prepareMedia();
    }

    public void saveProgress() {
        MediaItem mediaItem = currentItem;

        // Zero means no progress has been recorded, so no row is written; a URL with no cache row
        // updates no rows.
        int lookProgress = this.lookProgress;

        if (lookProgress != 0) {
            // The cache id is derived from the media URL, the same key loadMedia reads progress
            // back with.
            String id = CacheTask.computeCacheId(mediaItem.mediaUrl);
            CacheDatabase.getInstance();
            SQLiteDatabase db = CacheDatabase.getInstance().getWritableDatabase();
            db.execSQL("UPDATE cache_info SET lookProgress=? WHERE cacheID = ?", new Object[]{lookProgress, id});
            db.close();
        }
    }

    public final void loadMedia() {
        // The loading flag is cleared later by showBitmap, the HTTP failure callback, onPrepared,
        // onBuffering(false), onEnd or onError.
        setLoading(true);
        //显示图片
        if (currentItem.mediaType == 1) {
            // urlType 1 is handled as a local file path: existence is checked and the path is
            // decoded directly.
            if (currentItem.urlType == 1) {
                Bitmap bitmap = null;
                String path = currentItem.mediaUrl;
                ExifInterface exifInterface = null;
                // A missing file leaves bitmap null, and showBitmap then shows the load-failure
                // toast.
                if (path != null && new File(path).exists()) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // A bounds-only decode fills opts with the image size without allocating
                    // pixels.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    try {
                        exifInterface = new ExifInterface(path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    int mCurrentDegree;
                    // Only the three rotation values change the angle; other EXIF orientations,
                    // including mirrored ones, leave 0, and a failed EXIF read also gives 0.
                    if (exifInterface != null) {
                        // 读取图片中相机方向信息
                        int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);
                        int digree = 0;
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                digree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                digree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                digree = 270;
                                break;
                        }
                        mCurrentDegree = digree;
                    } else {
                        mCurrentDegree = 0;
                    }
                    Log.d("digree:", mCurrentDegree + "");
                    opts.inJustDecodeBounds = false;
                    // A non-zero angle decodes the full bitmap, rotates it into a new filtered
                    // bitmap and recycles the unrotated one.
                    if (mCurrentDegree != 0) {
                        Matrix m = new Matrix();
                        m.postRotate(mCurrentDegree);
                        Bitmap temp = BitmapFactory.decodeFile(path, opts);
                        bitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), m, true);
                        temp.recycle();
                    } else {
                        bitmap = BitmapFactory.decodeFile(path, opts);
                    }
                }

                showBitmap(bitmap);
            } else {
                // Remote images are fetched asynchronously with OkHttp; the callbacks run on a
                // background thread.
                HttpClientHolder httpClient = HttpClientHolder.getInstance();
                String url = currentItem.mediaUrl;
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request only clears the loading flag; no toast is shown.
                        setLoading(false);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream inputStream = response.body().byteStream();

                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();

                        // Decoding happens on the OkHttp thread, and showBitmap is posted to the
                        // main thread because it shows toasts and updates state.
                        Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(value -> showBitmap(bitmap));
                    }
                };
                Request.Builder builder = new Request.Builder();
                builder.url(HttpUrl.get(url).newBuilder().build());
                String json = new Gson().toJson((Object) null);
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                // The request is a plain GET to the item's URL.
                builder.get();
                Request request = builder.build();
                DebugLog.d("请求地址：" + request.url());
                httpClient.client.newCall(request).enqueue(callback);
            }
        } else {
            // Any video load clears the completed flag and pauses a playing player first.
            completed = false;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // A pending seek (state 4) survives the reload; otherwise the state resets to 0 and
            // the bar to position 0 over a duration of 1.
            if (playState != 4) {
                setPlayState(0);
                progressLive.setValue(new Long[]{0L, 1L});
            }
            mediaPlayer.busy = false;
            // Progress starts at 0 and is restored only when a cached local copy is found below.
            lookProgress = 0;

            String filePath = null;
            // For non-local items, AppUtils.getPath gives a cached file path; when one is found,
            // that file is played and its saved percentage is restored for onPrepared.
            if (currentItem.urlType != 1) {
                filePath = AppUtils.getPath(currentItem);
            }
            if (!TextUtils.isEmpty(filePath)) {
                String id = CacheTask.computeCacheId(currentItem.mediaUrl);
                lookProgress = CacheDatabase.getInstance().getLookProgress(id);

                // The first argument of open takes a URL and the second a local path; only one of
                // them is set in each call here.
                mediaPlayer.open(null, filePath);
            } else {
                if (currentItem.urlType == 1) {
                    mediaPlayer.open(null, currentItem.mediaUrl);
                } else {
                    mediaPlayer.open(currentItem.mediaUrl, null);
                }
            }

            // For local videos, only a rotation tag of "90" sets rotated to 1 on the frame drawer;
            // any other value, or a failed read, sets 0.
            if (currentItem.urlType == 1) {
                String path = currentItem.mediaUrl;
                MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
                String ic = null;
                try {
                    mRetriever.setDataSource(path);
                    ic = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                } catch (Exception e) {
                    DebugLog.d("获取视频图片方向信息报错：" + e.toString());

                } finally {
                    try {
                        mRetriever.release();
                    } catch (Exception e) {
                        DebugLog.d("释放视频信息读取器报错：" + e.toString());
                    }
                }

                S3DApi api = player;
                int rotated = (ic != null && ic.equals("90")) ? 1 : 0;
                // The flag can only be applied once the S3DApi is initialized and has a renderer
                // and frame drawer.
                if (!api.initialized) {
                    Log.e("S3DApi", "s3dapi not init success.");
                } else {
                    S3DRenderer renderer = api.renderer;
                    if (renderer != null) {
                        FrameDrawer drawer = renderer.frameDrawer;
                        if (drawer != null) {
                            drawer.rotated = rotated;
                        }
                    } else {
                        Log.e("S3DApi", "render is null.");
                    }
                }
            }
        }
    }

    public final void prepareMedia() {
        MediaItem item = currentItem;
        if (item == null) return;
        // Only local paths are resolved here; for other items the modes they already carry are
        // used.
        if (item.urlType == 1) {
            String path = item.mediaUrl;
            CacheDatabase.getInstance();
            // The file name after the last slash is looked up in cache_info by cacheFileName; a
            // path with no slash skips the lookup.
            int slash = path.lastIndexOf("/");
            CacheTask task;
            if (slash != -1) {
                String fileName = path.substring(slash + 1);
                DebugLog.d("查找缓存数据库的文件名：" + fileName);
                SQLiteDatabase db = CacheDatabase.getInstance().getReadableDatabase();
                Cursor cursor = db.rawQuery("SELECT * FROM cache_info WHERE cacheFileName = ?",
                        new String[]{fileName});
                // Only the first matching row is used, and its stored modes and name replace the
                // item's.
                if (cursor != null && cursor.moveToFirst()) {
                    task = CacheTask.fromCursor(cursor);
                    cursor.close();
                    db.close();
                } else {
                    task = null;
                }
            } else {
                task = null;
            }
            if (task != null) {
                item.resourceType = task.media.resourceType;
                item.outputType = task.media.outputType;
                item.displayType = task.media.displayType;
                item.name = task.media.name;
            } else {
                if (item.urlType == 1) {
                    // derive the modes from the tags in the file name
                    int i = 0;
                    int j = -1;
                    for (; i < DisplayModes.inputModeNames.length; i++) {
                        j = item.mediaUrl.lastIndexOf("_" + DisplayModes.inputModeNames[i] + "_");
                        if (j != -1) {
                            item.resourceType = DisplayModes.inputModeCodes[i];

                            int left = item.mediaUrl.lastIndexOf("/");
                            if (left != -1) {
                                String name = item.mediaUrl.substring(left + 1, j);
                                int right = item.mediaUrl.lastIndexOf(".");
                                if (right != -1) {
                                    item.name = name + item.mediaUrl.substring(right);
                                }
                            }
                            break;
                        }
                    }

                    // Output and aspect tags are searched only when an input tag was found; the
                    // first match in array order wins.
                    if (j != -1) {
                        for (i = 0; i < DisplayModes.outputModeNames.length; i++) {
                            if (item.mediaUrl.lastIndexOf("_" + DisplayModes.outputModeNames[i] + "_") != -1) {
                                item.outputType = DisplayModes.outputModeCodes[i];
                                break;
                            }
                        }

                        for (i = 0; i < DisplayModes.aspectModeNames.length; i++) {
                            // An aspect tag needs only a leading underscore, unlike the input and
                            // output tags.
                            if (item.mediaUrl.lastIndexOf("_" + DisplayModes.aspectModeNames[i]) != -1) {
                                String displayModeName = DisplayModes.aspectModeNames[i];
                                item.displayType = DisplayModes.aspectModeCodes[i];
                                // For ASPECT, the ratio is the text between the last underscore
                                // and the last dot; for example, "..._ASPECT_1.78.mp4" gives
                                // "1.78". A failing substring leaves aspect unchanged.
                                if (displayModeName.equals("ASPECT")) {
                                    int left = item.mediaUrl.lastIndexOf("_");
                                    if (left != 1) {
                                        int right = item.mediaUrl.lastIndexOf(".");
                                        try {
                                            item.aspect = item.mediaUrl.substring(left + 1, right);
                                        } catch (Exception ignore) {
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        currentItemLive.setValue(currentItem);
        // Requires player to be non-null, as it sets the input, output and display modes on it.
        applyDisplayMode();

        if (this.titleTask != null && !this.titleTask.isDisposed()) {
            this.titleTask.dispose();
        }
        // the metadata title tells whether the media is an encrypted 3D resource
        this.titleTask = Observable.fromCallable(() -> {
            String title = null;
            if (currentItem.urlType == 1) {
                String path = currentItem.mediaUrl;
                MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
                try {
                    mRetriever.setDataSource(path);
                    title = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                } catch (Exception e) {
                } finally {
                    mRetriever.release();
                }
            } else {
                String path = currentItem.mediaUrl;
                MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
                try {
                    // Remote sources are opened with an empty header map.
                    mRetriever.setDataSource(path, new HashMap<>());
                    title = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                } catch (Exception e) {
                } finally {
                    mRetriever.release();
                }
            }
            return title;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A title with the expected prefix marks the resource as encrypted. With more
                    // than two underscore-separated fields, the third field is the auth method;
                    // for example, "<prefix>_a_5" calls setEncryptedResource(true, 5).
                    if (res != null && res.startsWith("galnetra")) {
                        String[] strs = res.split("_");
                        if (strs.length>2) {
                            try {
                                int authMethod = Integer.valueOf(strs[2]);
                                if (this.player != null) {
                                    this.player.setEncryptedResource(true, authMethod);
                                }
                            } catch (NumberFormatException exception) {
                                if(DebugLog.DEBUG) {
                                    String[] debugPro = DebugLog.buildCallerInfo("3d title format exception");
                                    Log.e(debugPro[0], debugPro[1]);
                                }
                            }
                        } else {
                            if (this.player != null) {
                                this.player.setEncryptedResource(true, 17);
                            }
                        }
                    } else {
                        if (this.player != null) {
                            this.player.setEncryptedResource(false, 17);
                        }
                    }
                    // The media is loaded only after the encryption flag is set, in both the
                    // success and error paths.
                    loadMedia();
                }, error -> {
                    if (this.player != null) {
                        this.player.setEncryptedResource(false, 17);
                    }
                    loadMedia();
                });
    }

    public void pause() {
        VideoPlayer player = mediaPlayer;
        if (player == null) return;

        if (player.isPlaying()) {
            // busy is set before pausing and is cleared again by togglePlay and loadMedia.
            player.busy = true;
            player.pause();
        }

        // The state becomes 2 even when the player was not playing.
        setPlayState(2);
    }

    public void togglePlay() {
        VideoPlayer player = mediaPlayer;
        if (player == null) return;
        // resume only when not playing
        if (!player.isPlaying()) {
            // Playback that has ended or failed cannot simply resume, so the item is opened again.
            if (completed) {
                // in completed state, replay media
                loadMedia();
            } else {
                // in other state, play
                player.busy = false;
                player.play();
                setPlayState(1);
            }
        }
    }

    public final void setPlayState(int v) {
        // Uses setValue, so callers must be on the main thread.
        playState = v;
        playStateLive.setValue(v);
    }

    @Override
    public void onItemsChanged() {
        // Selects the item at the current index again after the list changes and reloads it;
        // reloadCurrent does nothing when that selection is null.
        currentItem = playlist.select(playlist.currentIndex);
        reloadCurrent();
        updateHasTitle();
    }

    @Override
    public void onS3DUpdate() {

    }

    /**
     * 控制加载状态
     */
    public final void setLoading(boolean l) {
        // Only changes are published; the update is posted to the main thread, so the method can
        // be called from player or network threads.
        if (l != loading) {
            loading = l;
            Observable.just(l)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(v -> loadingLive.setValue(v));
        }
    }

    /**
     * 显示图片
     *
     */
    public final void showBitmap(Bitmap bitmap) {
        // With no player, the loading flag stays set.
        if (player == null) return;
        setLoading(false);

        if (bitmap == null) {
            Toast.makeText(context, "图片加载失败！", Toast.LENGTH_SHORT).show();
            return;
        }

        S3DApi api = player;
        // The renderer reports whether decoding worked; a failure toast is posted to the main
        // thread because the listener may run elsewhere.
        S3DApi.FlagListener listener = (success) -> {
            if (!success) {
                Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
                    Toast.makeText(context, "图片解析失败，无法显示！", Toast.LENGTH_SHORT).show();
                });
            }
        };
        // Before the S3DApi is initialized, the bitmap is dropped after a log message.
        if (!api.initialized) {
            Log.e("S3DApi", "s3dapi not init end.");
        } else {
            S3DRenderer renderer = api.renderer;
            if (renderer != null) {
                renderer.bitmapListener = listener;
                renderer.setBitmap(bitmap);
            }
        }
    }
}
