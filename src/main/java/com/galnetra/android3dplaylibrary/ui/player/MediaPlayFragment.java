/*
 * Runs a full-screen 3D media player screen that plays the items of a shared playlist through a
 * video player drawn into a GLSurfaceView wrapped by S3DApi. The constructor makes sure a
 * PlaylistController and a DeleteConfig exist in static registries keyed by the fragment id. On
 * the first resume, a permission request is launched; its result runs a licence and calibration
 * gate, and only when both checks pass does initPlayer build the view model, player, surface and
 * the LiveData observers that drive the operator plane. Touches forwarded to handleTouch go
 * through a GestureDetector whose listener locks each drag to brightness, volume or seeking, and a
 * seek is committed when the finger lifts. Battery, clock and network broadcasts reach the
 * fragment through static listener lists that are joined in onResume and left in onPause, while
 * the receivers stay registered from onCreateView to onDestroy, which tears down the player,
 * timers, popups and this id's controller entry.
 */
package com.galnetra.android3dplaylibrary.ui.player;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppUtils;
import app.support.util.ClickDebouncer;
import app.support.util.DebugLog;
import app.helper.FileUtils;
import app.support.util.MediaScanListener;
import app.camera.S3DApi;
import app.config.CacheConfigManager;
import app.config.DeleteConfig;
import app.playlist.ControllerRegistry;
import app.playlist.PlaylistController;
import app.playlist.item.CacheTask;
import app.playlist.item.MediaItem;
import app.player.cache.CacheGridAdapter;
import app.player.cache.CachePopupWindow;
import app.player.cache.PlaysetCallbacks;
import app.player.cache.PlaysetPopup;
import app.player.media.ReleaseTask;
import app.player.media.VideoPlayer;
import app.activate.ActivationChecker;
import app.ui.player.DismissListener;
import app.ui.player.OrientationListener;
import app.ui.player.S3DInitCallback;
import app.ui.player.SeekBarListener;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tencent.mmkv.MMKV;
import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.player.widget.PlayFloatPlane;
import com.galnetra.android3dplaylibrary.ui.player.widget.PlayOperatorPlane;
import com.galnetra.android3dplaylibrary.ui.player.widget.PlayPopWindowPlane;
import com.galnetra.android3dplaylibrary.ui.player.widget.SelectNumberView;
import com.galnetra.android3dplaylibrary.ui.view.PopPlayLoadingView;
import com.galnetra.android3dplaylibrary.util.BatteryBroadcastReceive;
import com.galnetra.android3dplaylibrary.util.NetBroadcastReciver;
import com.galnetra.android3dplaylibrary.util.TimeBroadcastReceive;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.media.MediaPlayer;

/**
 * Besides being the player screen, the fragment is the callback target for battery, clock and
 * network changes and for episode picks in the SelectNumberView, so these interface methods update
 * the operator plane directly.
 */
public class MediaPlayFragment extends Fragment
        implements BatteryBroadcastReceive.BatteryListener,
        TimeBroadcastReceive.TimeListener,
        NetBroadcastReciver.NetworkListener,
        SelectNumberView.OnNumberSelectListener {

    /**
     * Stays null until initPlayer runs; onResume uses that null as its cue to start the permission
     * and licence flow, and onConfigurationChanged and onDestroy test it before touching player
     * state.
     */
    public MediaPlayViewModel viewModel;
    /**
     * Key into both ControllerRegistry.controllers and CacheConfigManager.configs; the view model,
     * episode lookup and delete handler all find their playlist and config through it.
     */
    public String fragmentId;
    /**
     * Created in initPlayer only when orientationEnabled is false; updateOrientationListener then
     * turns it on or off from the saved rotate setting and the first-play tips.
     */
    public OrientationEventListener orientationListener;

    /**
     * Read from the KEY_ORIENTATION argument, default true; when true no orientation listener is
     * made and the rotate entry in the more-menu is greyed out and disabled.
     */
    public boolean orientationEnabled = true;
    /**
     * Read from KEY_PORT_IS_FULL, default true; when false, portrait shows no title, ignores
     * brightness and volume drags, and the back button in landscape rotates to portrait instead of
     * finishing.
     */
    public boolean portraitFullScreen = true;
    public BatteryBroadcastReceive batteryReceiver;
    /**
     * 24-hour clock text for the operator plane; onTimeTick formats the reused currentDate with it
     * rather than allocating a new Date per minute.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public Date currentDate = new Date(System.currentTimeMillis());
    public TimeBroadcastReceive timeReceiver;
    public NetBroadcastReciver netReceiver;
    /**
     * Registered in onCreateView and launched from onResume; its callback calls
     * checkLicenseAndInit whatever the grant results are.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    public FrameLayout surfaceLayout;

    public PlayOperatorPlane operatorPlane;
    public PlayPopWindowPlane popWindowPlane;
    public PopPlayLoadingView loadingView;
    public PlaysetPopup moreMenuPopup;
    public boolean touchActive;
    /**
     * Reused buffer for the activity's visible display frame, filled each time the more-menu opens
     * to work out its horizontal offset.
     */
    public Rect windowRect = new Rect();
    public SelectNumberView selectNumberView;
    public CachePopupWindow downloadPopup;

    /**
     * Refreshed from STREAM_MUSIC on every onDown so adjustVolume clamps against the current
     * device range; minVolume is 0 below API 28.
     */
    public int maxVolume, minVolume;

    /**
     * A null or empty id becomes a random UUID, so each such fragment gets its own entries; a
     * given id reuses an existing controller and config instead of replacing them, so fragments
     * created with the same id share one playlist.
     */
    public MediaPlayFragment(String fragmentId) {
        this.fragmentId = fragmentId;
        if (TextUtils.isEmpty(fragmentId)) {
            this.fragmentId = UUID.randomUUID().toString();
        }
        String id = this.fragmentId;
        if (ControllerRegistry.getController(id) == null) {
            PlaylistController controller = new PlaylistController(id);
            ControllerRegistry.controllers.put(id, controller);
        }
        if (CacheConfigManager.getConfig(id) == null) {
            DeleteConfig config = new DeleteConfig(id);
            CacheConfigManager.configs.put(id, config);
        }
    }

    /**
     * Passes null, so a fragment built through this constructor always gets a new UUID id and
     * fresh registry entries.
     */
    public MediaPlayFragment() {
        this(null);
    }

    /**
     * The bundle carries the two flags onCreateView reads into orientationEnabled and
     * portraitFullScreen; both default to true there if absent.
     */
    public static MediaPlayFragment newInstance(boolean orientation, boolean portIsFull) {
        MediaPlayFragment fragment = new MediaPlayFragment(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ORIENTATION, orientation);
        bundle.putBoolean(KEY_PORT_IS_FULL, portIsFull);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the player and surface steps need the player to be prepared; the title and operator
     * layout are refreshed whenever a view model exists, and an open more-menu is closed so the
     * next tap shows it again at a freshly computed position.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (viewModel != null) {
            // 仅当播放器已初始化时才执行
            if (viewModel.isPrepared) {
                boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

                // S3DApi gets 3 for landscape and 0 for portrait or any other orientation value.
                viewModel.player.setOrientation(isLandscape ? 3 : 0);

                viewModel.checkFirstPlay();
            }

            // updateScreenLayout returns at once when the player is not yet prepared, so calling
            // it here outside the isPrepared block is harmless.
            updateScreenLayout(newConfig.orientation);

            MediaItem currentItem = viewModel.currentItem;
            // An empty title is shown when there is no current item, e.g. after the last item was
            // deleted.
            String title = (currentItem != null) ? currentItem.name : "";
            setTitle(title);

            boolean isLandscapeForOperator = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            operatorPlane.updateOrientationLayout(isLandscapeForOperator, portraitFullScreen);
        }

        if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
            moreMenuPopup.dismiss();
        }
    }

    /**
     * Inflates the player layout, reads the two argument flags, wires every operator-plane click,
     * seeds clock, battery and network state, registers the three system receivers and the
     * permission launcher; each click handler first returns early when ClickDebouncer reports a
     * rapid repeat.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.td_frag_player, container, false);

        Bundle args = getArguments();
        orientationEnabled = args.getBoolean(MediaPlayFragment.KEY_ORIENTATION, true);
        portraitFullScreen = args.getBoolean(MediaPlayFragment.KEY_PORT_IS_FULL, true);
        surfaceLayout = view.findViewById(R.id.play_surfacelayout);

        PlayFloatPlane floatPlane = view.findViewById(R.id.play_float_plane);
        operatorPlane = view.findViewById(R.id.play_operator);
        popWindowPlane = view.findViewById(R.id.play_popwindow_plane);
        // Back finishes the activity when portraitFullScreen is true; otherwise landscape is
        // forced back to portrait and only a back press from portrait finishes, so a
        // non-full-screen player takes two presses from landscape.
        operatorPlane.setBackClick(v -> {
            if(ClickDebouncer.isFastClick()){
                return;
            }
            if(portraitFullScreen){
                getActivity().finish();
            }else {
                if(!portraitFullScreen && getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else {
                    getActivity().finish();
                }

            }
        });
        // Ignored until the player is prepared; the settings popup is built once and reused, with
        // its loop, rotate and eye-distance states read from MMKV only at build time, while its
        // 2D/3D, input and scale highlights are refreshed by applyMediaItem on every open.
        operatorPlane.setMoreClick(v -> {
            if(ClickDebouncer.isFastClick()){
                return;
            }
            if (viewModel == null || !viewModel.isPrepared) return;

            MediaItem item = viewModel.currentItem;
            if (moreMenuPopup == null) {
                int realScreenHeight = AppUtils.getRealScreenHeight(getActivity());
                int realScreenWidth = AppUtils.getRealScreenWidth(getActivity());
                // Both sides use the screen's short edge: on a 1080 x 2400 display the popup is
                // 1080 tall and 918 (1080 x 0.85) wide.
                int height = Math.min(realScreenHeight, realScreenWidth);
                //创建设置弹框
                moreMenuPopup = new PlaysetPopup(getContext());
                moreMenuPopup.setHeight(height);
                moreMenuPopup.setWidth((int) (height * 0.85f));
                moreMenuPopup.setEyetrackEnabled(AppUtils.isEyeTrackEnabled());
                moreMenuPopup.setPlusMode(AppUtils.isPlusModeEnabled());
                boolean isRotate = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("play_screen_orientation_on", true);
                moreMenuPopup.setRotateMode(isRotate);
                // Loop mode defaults to 1 when never saved, which highlights the single-loop
                // entry; values other than 0, 1 or 2 leave all three entries in their default
                // colours.
                int loopMode = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeInt("loop_mode", 1);
                // 高亮当前循环模式
                if (loopMode == 0) {
                    moreMenuPopup.sequenceText.setTextColor(moreMenuPopup.selectedColor);
                    moreMenuPopup.singleLoopText.setTextColor(moreMenuPopup.normalColor);
                    moreMenuPopup.listLoopText.setTextColor(moreMenuPopup.normalColor);
                } else if (loopMode == 1) {
                    moreMenuPopup.sequenceText.setTextColor(moreMenuPopup.normalColor);
                    moreMenuPopup.singleLoopText.setTextColor(moreMenuPopup.selectedColor);
                    moreMenuPopup.listLoopText.setTextColor(moreMenuPopup.normalColor);
                } else if (loopMode == 2) {
                    moreMenuPopup.sequenceText.setTextColor(moreMenuPopup.normalColor);
                    moreMenuPopup.singleLoopText.setTextColor(moreMenuPopup.normalColor);
                    moreMenuPopup.listLoopText.setTextColor(moreMenuPopup.selectedColor);
                }

                boolean showDistanceValue = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("key_eye_distance_show", true);
                moreMenuPopup.distanceSwitch.setOn(showDistanceValue);

                boolean isShowingDistance = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("key_eye_distance_tips", true);
                moreMenuPopup.setDistanceEnabled(isShowingDistance);

                // The listener is an inner class, so the popup's callbacks act on this fragment's
                // viewModel, popups and orientation listener.
                PopupSettingsListener listener = new PopupSettingsListener();
                moreMenuPopup.listener = listener;
                moreMenuPopup.setOnDismissListener(new DismissListener(this));

                // Rotation can only be toggled from the menu when orientationEnabled is false,
                // which is exactly when initPlayer creates the orientation listener that the
                // toggle controls.
                boolean rotateEnabled = !orientationEnabled;
                if (!rotateEnabled) {
                    moreMenuPopup.rotateIcon.setImageResource(R.mipmap.rotate003);
                    moreMenuPopup.rotateText.setTextColor(moreMenuPopup.context.getResources().getColor(R.color.td_disable_text_color));
                }
                moreMenuPopup.rotateLayout.setEnabled(rotateEnabled);
                moreMenuPopup.setClippingEnabled(false);
            }


            applyMediaItem(item);
            // mediaType 1 hides the play settings section of the menu.
            if (item.mediaType == 1) {
                moreMenuPopup.playSetLayout.setVisibility(View.GONE);
            }

            DeleteConfig config = CacheConfigManager.getConfig(fragmentId);
            // Caching is offered only when this id has an enabled config, the item is not urlType
            // 1 or mediaType 1, and its URL starts with http: or https:; a local path such as a
            // file on storage always gets a disabled cache entry.
            boolean cacheEnable = config != null && config.enabled && item.urlType != 1 && item.mediaType != 1
                    && (item.mediaUrl.startsWith("https:") || item.mediaUrl.startsWith("http:"));
            // 控制是否启用缓存窗口
            moreMenuPopup.setCacheEnabled(cacheEnable);

            // With Gravity.END a negative x offset moves the popup right; if the real width is
            // 2400 and the visible frame ends at 2280, the offset is -120 so the popup reaches the
            // physical screen edge, which setClippingEnabled(false) allows.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
            int target = AppUtils.getRealScreenWidth(getActivity());
            //显示在右侧垂直居中
            moreMenuPopup.showAtLocation(getView(), Gravity.END | Gravity.CENTER_VERTICAL, -(target - windowRect.right), 0);

        });
        operatorPlane.setNextClick(v -> {
            if(ClickDebouncer.isFastClick()){
                return;
            }
            viewModel.playNext();
        });
        // Uses the video player's own isPlaying state to choose between pause and togglePlay, the
        // same rule as a double tap.
        operatorPlane.setPlayClick(v -> {
            if(ClickDebouncer.isFastClick()){
                return;
            }
            if (viewModel.mediaPlayer.isPlaying()) {
                viewModel.pause();
            } else {
                viewModel.togglePlay();
            }
        });
        // Does nothing while the video guide is on screen; otherwise it flips the requested
        // orientation, which then arrives through onConfigurationChanged.
        operatorPlane.setOrientationClick(v -> {
            if(ClickDebouncer.isFastClick()){
                return;
            }
            if (!popWindowPlane.getVideoGuideShow()) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // Reloads the current media from the start and shows the controls with auto-hide, matching
        // the replay button that updateDisplayMode shows for play state 3.
        operatorPlane.setRePlayClick(v -> {
            if(ClickDebouncer.isFastClick()){
                return;
            }
            viewModel.loadMedia();
            operatorPlane.showOperator();
            operatorPlane.startAutoHide();
        });

        operatorPlane.setVideoSeekBarListenering(new SeekBarListener(this));
        // Asks for confirmation, then deletes the current item's file, rescans storage, reports
        // success or failure, and on success removes the item from the playlist and plays its
        // neighbour or closes the screen when the list is empty.
        operatorPlane.setImageDeleteOnClick(v -> {
            if(ClickDebouncer.isFastClick()){
                return;
            }
            FragmentActivity context = getActivity();
            String title = getString(R.string.td_note);
            String content = getString(R.string.td_delete_note);
            String cancel = getString(R.string.td_cancel);
            String confirm = getString(R.string.td_delete);
            OnConfirmListener onConfirm = () -> {
                MediaPlayViewModel model = viewModel;
                Activity activity = getActivity();
                boolean deleted = FileUtils.deleteFile(model.currentItem.mediaUrl);
                MediaItem nextItem = null;
                // Both media scans run only when the file was actually deleted; the second one
                // scans the deleted path itself so the media store drops its entry.
                if (deleted && model.currentItem.mediaUrl != null) {
                    File file = new File(model.currentItem.mediaUrl);
                    // 通知媒体库刷新
                    MediaScannerConnection.scanFile(activity,
                            new String[]{Environment.getExternalStorageDirectory().toString()}, null, null);
                    MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, MediaScanListener.INSTANCE);
                }
                Toast.makeText(model.context, activity.getString(deleted ? R.string.td_delete_success : R.string.td_delete_failed),
                        Toast.LENGTH_SHORT).show();
                if (deleted) {
                    // Sends the config's action through LocalBroadcastManager so other in-process
                    // listeners on that action can refresh after the deletion.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(model.cacheDb.action));
                    PlaylistController playlist = model.playlist;
                    playlist.items.remove(model.currentItem);
                    // Clamps the index into the shortened list: deleting C at index 2 of [A,B,C]
                    // gives min(max(1,0),2) = 1, i.e. B; deleting A at index 0 keeps 0, now B;
                    // emptying the list gives 0 with no item to pick.
                    playlist.currentIndex = Math.min(Math.max(playlist.items.size() - 1, 0), playlist.currentIndex);
                    playlist.notifyIndexChanged(playlist.currentIndex);
                    if (playlist.items.size() != 0) {
                        // The min above keeps an index of -1 unchanged, so a list with items but
                        // no current index starts again from the first item.
                        if (playlist.currentIndex == -1) {
                            playlist.currentIndex = 0;
                        }
                        nextItem = playlist.items.get(playlist.currentIndex);
                    }
                    // A null next item means the list is now empty, and the activity is finished
                    // instead of trying to play.
                    model.currentItem = nextItem;
                    // 没有可播放的内容时关闭页面
                    if (nextItem == null) {
                        activity.finish();
                    } else {
                        model.playCurrent();
                    }
                }
            };
            ConfirmPopupView popupView = new XPopup.Builder(context)
                    .asConfirm(title, content, cancel, confirm, onConfirm, null, false);
            popupView.show();
        });
        // Builds the episode picker once, sized to the screen's short edge when that is known, and
        // refills it on every open with the current series and the position of the playing item.
        operatorPlane.setSelectNumberOnClick(v -> {
            if(ClickDebouncer.isFastClick()){
                return;
            }
            if (selectNumberView == null) {
                selectNumberView = new SelectNumberView(getContext());
                int realScreenHeight = AppUtils.getRealScreenHeight(getActivity());
                int realScreenWidth = AppUtils.getRealScreenWidth(getActivity());
                int height = Math.min(realScreenHeight, realScreenWidth);
                if (height != 0) {
                    selectNumberView.setHeight(height);
                }
                selectNumberView.setPopupGravity(21);
                selectNumberView.listener = this;
            }
            // The index is -1 when the current item is not in its series list, which leaves no
            // grid cell selected.
            List<MediaItem> items = getSeriesItems();
            if (items != null) {
                int index = items.indexOf(viewModel.currentItem);
                selectNumberView.numbers.clear();
                CacheGridAdapter adapter = selectNumberView.adapter;
                adapter.selectedPosition = index;
                adapter.items.clear();
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
                // numbers gets one cache id per episode in the same order as the adapter's items,
                // so position i in the grid matches numbers entry i.
                for (MediaItem item : items) {
                    selectNumberView.numbers.add(CacheTask.computeCacheId(item.mediaUrl));
                }
            }

            selectNumberView.showPopupWindow(popWindowPlane);
        });
        // Dismissing the first-play tips clears isFirstPlay, then reloads when play state is 0 and
        // otherwise resumes, and finally re-evaluates the orientation listener because it stays
        // off while the tips are visible.
        popWindowPlane.setPlayPopWindowFirstTipOkOnClick(v -> {
            popWindowPlane.firstTipsLayout.setVisibility(View.GONE);
            viewModel.isFirstPlay = false;
            if (viewModel.playState == 0) {
                viewModel.reloadCurrent();
            } else {
                viewModel.togglePlay();
            }
            updateOrientationListener();
        });

        // The clock is filled in at once because ACTION_TIME_TICK only arrives when the minute
        // changes.
        Date date = new Date(System.currentTimeMillis());
        String timeText = timeFormat.format(date);
        operatorPlane.setPhoneTime(timeText);

        BatteryManager mBatteryManger = (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is already a percentage, so it goes to the operator plane
        // without scaling, unlike the level/scale pair in onBatteryLevelChanged.
        int currentLevel = mBatteryManger.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        operatorPlane.setBatteryPower(currentLevel);

        //是否正在充电
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int status = mBatteryManger.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
            operatorPlane.setBatteryStatu(status == BatteryManager.BATTERY_STATUS_CHARGING);
        }

        int netType = AppUtils.getNetworkType2(getContext());
        operatorPlane.setNetStatu(netType);

        operatorPlane.updateOrientationLayout(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, portraitFullScreen);


        // The three receivers stay registered with the activity until onDestroy; registerReceivers
        // only adds or removes this fragment from their listener lists, so pausing stops updates
        // without unregistering.
        batteryReceiver = new BatteryBroadcastReceive();
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_BATTERY_LOW);
        batteryFilter.addAction(Intent.ACTION_BATTERY_OKAY);
        getActivity().registerReceiver(batteryReceiver, batteryFilter);

        timeReceiver = new TimeBroadcastReceive();
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(timeReceiver, timeFilter);

        netReceiver = new NetBroadcastReciver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(netReceiver, netFilter);

        // The result callback continues start-up through checkLicenseAndInit, which decides
        // between the activation dialog, the calibration dialog and initPlayer.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    for (String perm : result.keySet()) {
                    }
                    checkLicenseAndInit();

                }
        );

        return view;
    }

    /**
     * Tears down in order: leave the broadcast listener lists and unregister the receivers, then
     * release the player and its timers, clear view model links, close popups and remove this id's
     * controller from the registry.
     */
    @Override
    public void onDestroy() {
        registerReceivers(false);
        getActivity().unregisterReceiver(batteryReceiver);
        getActivity().unregisterReceiver(timeReceiver);
        getActivity().unregisterReceiver(netReceiver);

        if (viewModel != null) {
            // The playlist is emptied and its index set to -1 before release and saveProgress run
            // on the view model.
            viewModel.context = null;
            PlaylistController playlist = viewModel.playlist;
            playlist.items.clear();
            playlist.currentIndex = -1;
            viewModel.release();
            viewModel.saveProgress();

            // The video player's timer and timer task are cancelled and nulled so no scheduled
            // progress work runs after the screen is gone.
            VideoPlayer mediaPlayer = viewModel.mediaPlayer;
            mediaPlayer.playing = false;
            Timer timer = mediaPlayer.timer;
            if (timer != null) {
                timer.cancel();
                mediaPlayer.timer = null;
            }
            TimerTask timerTask = mediaPlayer.timerTask;
            if (timerTask != null) {
                timerTask.cancel();
                mediaPlayer.timerTask = null;
            }
            // A VLC player loses its event listener before stop and release so no late events
            // reach the view model; the other player type is released by ReleaseTask on a new
            // thread.
            if (mediaPlayer.useVlc) {
                MediaPlayer vlcPlayer = mediaPlayer.vlcPlayer;
                if (vlcPlayer != null) {
                    vlcPlayer.setEventListener(null);
                    mediaPlayer.vlcPlayer.stop();
                    mediaPlayer.vlcPlayer.release();
                }
            } else if (mediaPlayer.mediaPlayer != null) {
                // 在子线程中释放播放器
                new Thread(new ReleaseTask(mediaPlayer)).start();
            }

            // Nulling the S3DApi, surface and isPrepared makes later checks such as
            // updateScreenLayout's early return treat the player as gone.
            viewModel.player = null;
            viewModel.surfaceView = null;

            viewModel.isPrepared = false;

            viewModel.playlist.listener = null;

            MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).close();
            // The shared config keeps living in CacheConfigManager after this screen, and the next
            // initPlayer for this id builds its VideoPlayer with useVlc = true.
            viewModel.cacheDb.useVlc = true;
            if (viewModel.titleTask != null && !viewModel.titleTask.isDisposed()) {
                viewModel.titleTask.dispose();
            }
        }

        if (loadingView != null) {
            loadingView.dismiss();
        }

        if(orientationListener != null) {
            orientationListener.disable();
        }
        // The controller's listener and player are cleared before the entry is removed, so code
        // still holding the controller no longer calls into this screen; a new fragment with this
        // id will get a fresh controller from the constructor.
        if (ControllerRegistry.controllers.containsKey(fragmentId)) {
            ControllerRegistry.controllers.get(fragmentId).listener = null;
        }

        if (ControllerRegistry.controllers.containsKey(fragmentId)) {
            ControllerRegistry.controllers.get(fragmentId).player = null;
        }
        ControllerRegistry.controllers.remove(fragmentId);

        // The download popup is taken off the download manager's listener list before being
        // dismissed, so download progress no longer calls into it.
        if(downloadPopup != null){
            DebugLog.d("解除下载监听注册");
            downloadPopup.downloadManager.unregisterListener(downloadPopup);
            downloadPopup.dismiss();
        }

        if(moreMenuPopup != null){
            moreMenuPopup.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Saves progress, stops progress updates through release and pauses, then turns off the
     * orientation listener and leaves the broadcast listener lists; onResume reverses each of
     * these.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.saveProgress();
            viewModel.release();
            viewModel.pause();
        }
        if(orientationListener != null) {
            orientationListener.disable();
        }
        registerReceivers(false);
    }





    /**
     * The first resume only launches the permission request, and start-up continues later in its
     * callback, so the viewModel block below is skipped then; later resumes restart progress
     * updates when eye tracking is on, resume playback and reapply the display mode.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (viewModel == null) {
            String[] permissions = MediaPlayFragment.PERMISSIONS;
            for (String permission : permissions) {
            }
            // 请求权限,结果回调中继续初始化
            permissionLauncher.launch(permissions);

        }
        if (viewModel != null) {
            if(AppUtils.isEyeTrackEnabled()) {
                viewModel.startProgressUpdates();
            }
            viewModel.togglePlay();
            viewModel.applyDisplayMode();
        }
        // Before initPlayer the orientation listener is null and this call returns at once.
        updateOrientationListener();
        registerReceivers(true);
    }



    /**
     * Shows the controls on every start, so returning to the screen reveals them.
     */
    @Override
    public void onStart() {
        super.onStart();
        operatorPlane.showOperator();
    }

    /**
     * Three-way gate: without activation a dialog offers activation or finishes; with activation
     * but no valid S3D parameters a dialog leads to calibration or finishes; only when both pass
     * is initPlayer called. After the activation or calibration screen returns, onResume finds
     * viewModel still null and relaunches the permission request, which runs this gate again.
     */
    public final void checkLicenseAndInit() {
        if (!ActivationChecker.checkActivation(getContext())) {
            Context context = getContext();
            String title = context.getResources().getString(R.string.td_main_activated_note);
            String content = context.getResources().getString(R.string.td_main_activated_message3);
            String cancel = context.getResources().getString(R.string.td_cancel);
            String confirm = context.getResources().getString(R.string.td_ok);

            OnConfirmListener onConfirm = () -> {
                // 跳转激活
                AppUtils.startActivate(getContext(), CacheConfigManager.mmkvName, CacheConfigManager.cacheDirName);
            };

            OnCancelListener onCancel = () -> {
                getActivity().finish();
            };

            // Back and outside touches are disabled, so the only ways out are the confirm and
            // cancel buttons.
            ConfirmPopupView popupView = new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asConfirm(title, content, cancel, confirm, onConfirm, onCancel, false);
            popupView.show();

        } else if (!S3DApi.hasValidParams(getContext())) {
            Context context = getContext();
            // 确认后让用户选择校准方式
            OnConfirmListener onConfirm = () -> {
                Activity activity = getActivity();
                String adjustContent = activity.getResources().getString(R.string.td_select_adjust_mode);
                String autoAdjust = activity.getResources().getString(R.string.td_main_tab_user_settings_autoadjust);
                String adjust = activity.getResources().getString(R.string.td_main_tab_user_settings_adjust);
                OnConfirmListener onAdjust = () -> AppUtils.openAdjust(activity);
                OnCancelListener onAutoAdjust = () -> AppUtils.openAutoAdjust(activity);
                // In this second dialog the cancel button is labelled auto-adjust and opens
                // automatic calibration, while the confirm button opens manual calibration.
                ConfirmPopupView adjustView = new XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asConfirm(null, adjustContent, autoAdjust, adjust, onAdjust, onAutoAdjust, false);
                adjustView.show();
            };

            OnCancelListener onCancel = () -> {
                getActivity().finish();
            };

            String title = context.getResources().getString(R.string.td_main_activated_note);
            String content = context.getResources().getString(R.string.td_main_activated_message2);
            String cancel = context.getResources().getString(R.string.td_cancel);
            String confirm = context.getResources().getString(R.string.td_ok);
            ConfirmPopupView popupView = new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asConfirm(title, content, cancel, confirm, onConfirm, onCancel, false);
            popupView.show();

        } else {
            initPlayer();
        }
    }

    /** What runs once the licence and calibration gate has passed. */
    public void initPlayer() {
        {
            // Guarded by the null check, so any further call after the first successful one does
            // nothing and the observers are never added twice.
            if (viewModel == null) {
                // The gesture detector is created here, so handleTouch can only run its gestures
                // after this method.
                gestureDetector = new GestureDetector(getContext(), gestureListener);
                if (!orientationEnabled) {
                    orientationListener = new OrientationListener(this, getContext());
                }

                // The view model is scoped to this fragment and receives its context, config and
                // playlist from the static registries by fragmentId.
                MediaPlayViewModel model = new ViewModelProvider(this).get(MediaPlayViewModel.class);
                viewModel = model;
                Context context = getContext();
                String id = fragmentId;
                model.context = context;
                model.cacheDb = CacheConfigManager.getConfig(id);
                model.playlist = ControllerRegistry.getController(id);
                // The view model becomes the playlist's listener, which onDestroy clears again
                // through viewModel.playlist.listener.
                model.playlist.listener = model;
                model.initData();
                // errorLive starts as the config's silent flag and, through the observer below,
                // controls whether the delete button is shown.
                model.errorLive.setValue(model.cacheDb.silent);
                PlaylistController playlist = model.playlist;
                // currentItemLive is only set when the playlist has an item at its current index,
                // so the item observer does not fire with null at start-up.
                MediaItem currentItem = playlist.getItem(playlist.currentIndex);
                model.currentItem = currentItem;
                if (currentItem != null) {
                    model.currentItemLive.setValue(currentItem);
                }
                // The config's useVlc flag chooses the VLC or other player inside VideoPlayer, and
                // the view model receives its callbacks.
                model.mediaPlayer = new VideoPlayer(context, model.cacheDb.useVlc);
                model.mediaPlayer.callback = model;
                model.surfaceView = new GLSurfaceView(context);
                // isPrepared stays false here; until it becomes true the more-menu does not open
                // and updateScreenLayout does nothing.
                model.isPrepared = false;
                // S3DApi renders into the new GLSurfaceView with automatic eye checking off and
                // reports initialisation to S3DInitCallback, which holds the view model and
                // context.
                S3DApi.S3DApiBuilder builder = new S3DApi.S3DApiBuilder();
                builder.autoCheckEye = false;
                builder.glView = model.surfaceView;
                builder.initListener = new S3DInitCallback(model, context);
                builder.context = context;
                model.player = new S3DApi(builder);

                GLSurfaceView surfaceView = viewModel.surfaceView;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                // The surface starts full-size inside surfaceLayout; updateScreenLayout later
                // shrinks one side by the curved-edge margin.
                surfaceLayout.addView(surfaceView, layoutParams);

                // All observers are bound to the view lifecycle, so they stop with the view and
                // are not kept past it.
                viewModel.progressLive.observe(getViewLifecycleOwner(), operatorPlane::setVideoTime);
                viewModel.loadingLive.observe(getViewLifecycleOwner(), this::updateLoading);

                // Each new item updates the controls and title, refreshes the settings popup
                // highlights when it exists, and refills the download popup when that exists.
                viewModel.currentItemLive.observe(getViewLifecycleOwner(), item -> {
                    operatorPlane.setMediaItem(item);
                    this.setTitle(item.name);
                    MediaPlayFragment.this.applyMediaItem(item);

                    updateDownloadPopup(downloadPopup);
                });

                // The pair holds the eye-tracking state first and the measured distance second, as
                // passed to updateEyeTracking.
                viewModel.timeLive.observe(getViewLifecycleOwner(), pair -> {
                    updateEyeTracking(pair[0], pair[1]);
                });
                // The emitted fraction is written straight into the window's screenBrightness, the
                // same attribute the brightness drag adjusts.
                viewModel.percentLive.observe(getViewLifecycleOwner(), percent -> {
                    Activity activity = getActivity();
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.screenBrightness = percent;
                    activity.getWindow().setAttributes(lp);
                });
                viewModel.playStateLive.observe(getViewLifecycleOwner(), this::updateDisplayMode);
                // While the first-play tips are shown, playback is paused and the orientation
                // listener is disabled through updateOrientationListener.
                viewModel.firstPlayLive.observe(getViewLifecycleOwner(), firstPlay -> {
                    popWindowPlane.firstTipsLayout.setVisibility(firstPlay ? View.VISIBLE : View.GONE);
                    if (firstPlay) {
                        viewModel.pause();
                    }
                    updateOrientationListener();
                });
                viewModel.hintLive.observe(getViewLifecycleOwner(), show -> {
                    if (show) {
                        updateScreenLayout(getResources().getConfiguration().orientation);
                        int netType = AppUtils.getNetworkType2(getActivity());
                        // Network types 0 and 1 show no hint; any other type from getNetworkType2
                        // shows the network state text.
                        if (netType != 0 && netType != 1) {
                            PlayOperatorPlane plane = this.operatorPlane;
                            plane.netStateText.setVisibility(View.VISIBLE);
                            if (plane.netStateText.isShown()) {
                                // 5秒后隐藏网络状态提示
                                Observable.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> plane.hideNetStatus(value));
                            }
                        }
                    }
                });
                viewModel.errorLive.observe(getViewLifecycleOwner(), this.operatorPlane::setImageDeleteShow);
                // The flag sets the bottom bar's seeking field and shows the episode picker button
                // only when the flag is true in landscape.
                viewModel.hasTitleLive.observe(getViewLifecycleOwner(), show -> {
                    operatorPlane.videoBottom.seeking = show;
                    boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                    operatorPlane.setSelectNumberShow(show && isLandscape);
                });

            }
        }
    }

    private static final String KEY_ORIENTATION = "KEY_ORIENTATION";
    private static final String KEY_PORT_IS_FULL = "KEY_PORT_IS_FULL";

    /**
     * Requested as one batch each time onResume finds no view model.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE};

    /**
     * NONE means the current drag has not been locked to one kind of adjustment yet.
     */
    public enum ScrollEventType {
        SCROLLEVENT_TYPE_NONE,
        SCROLLEVENT_TYPE_brightness,
        SCROLLEVENT_TYPE_volume,
        SCROLLEVENT_TYPE_playprogress,
    }

    public boolean gestureLocked = false;
    /**
     * Reset to NONE in onDown, set once by onScroll when a drag becomes decisive, and reset again
     * by handleTouch after a seek is committed.
     */
    public volatile ScrollEventType scrollType = ScrollEventType.SCROLLEVENT_TYPE_NONE;
    /**
     * Position in milliseconds that drags move and that handleTouch hands to viewModel.seek on
     * lift; onDown sets its start.
     */
    public long seekPosition = 0L;
    /**
     * Kept as a float so small drag steps add up across onScroll calls; only the truncated int is
     * sent to the AudioManager.
     */
    public float volume = 0;
    /**
     * Screen size in pixels, refreshed in onDown; screenWidth splits left and right halves and
     * scales seeking, screenHeight scales brightness and volume.
     */
    public int screenWidth;
    public int screenHeight;
    public GestureDetector gestureDetector;
    /**
     * Each callback works on the fragment's fields, so one drag shares volume, seekPosition and
     * scrollType across onDown, onScroll and handleTouch.
     */
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Toggles playback by the same rule as the play button, then returns the default result.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (viewModel.mediaPlayer.isPlaying()) {
                viewModel.pause();
            } else {
                viewModel.togglePlay();
            }
            return super.onDoubleTap(e);
        }



        // Snapshots everything a drag needs at touch-down: clears the lock, reads the current and
        // allowed music volume, the screen size and the seek start, and disposes
        // operatorPlane.disposable if it is still active.
        @RequiresApi(api = Build.VERSION_CODES.P)
        @Override
        public boolean onDown(MotionEvent e) {
            scrollType = ScrollEventType.SCROLLEVENT_TYPE_NONE;
            touchActive = true;
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // 当前音量
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 最大音量
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 最小音量
            minVolume = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            // The seek start is the full duration (movieTime seconds x 1000) when playback
            // completed, otherwise mediaPlayer.getCurrentPosition().
            seekPosition = viewModel.completed ? viewModel.currentItem.movieTime * 1000L : viewModel.mediaPlayer.getCurrentPosition();
            if (null != operatorPlane.disposable && !operatorPlane.disposable.isDisposed()) {
                operatorPlane.disposable.dispose();
            }
            return super.onDown(e);
        }

        /**
         * 手势离屏幕的时候触发(抬起手指)
         * @param e1
         * @param e2
         * @param velocityX
         * @param velocityY
         * @return
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            float dist = e2.getX() - e1.getX();
            if (dist > 180) {
                //上一集
                if (!viewModel.isVideo()) {
                    MediaPlayViewModel model = viewModel;
                    // Going back is allowed from any index above 0, or from 0 when autoPlay lets
                    // the index wrap.
                    boolean hasPrevious = model.playlist.currentIndex > 0 || model.playlist.autoPlay;
                    if (hasPrevious) {
                        // 保存当前进度
                        model.saveProgress();

                        // 切换到上一集
                        model.playlist.currentIndex--;
                        // With autoPlay on and 5 items, index 0 becomes -1 and wraps to 4; without
                        // autoPlay it is held at 0.
                        if (model.playlist.currentIndex < 0) {
                            if (model.playlist.autoPlay) {
                                model.playlist.currentIndex = model.playlist.items.size() - 1;
                            } else {
                                model.playlist.currentIndex = 0;
                            }
                        }

                        // 从播放列表获取媒体项
                        MediaItem item = model.playlist.items.get(model.playlist.currentIndex);

                        // A null slot in the list releases the playlist; otherwise listeners are
                        // told the new index.
                        if (item == null) {
                            model.playlist.release();
                        } else {
                            model.playlist.notifyIndexChanged(model.playlist.currentIndex);
                        }


                        //重置进度
                        model.currentItem = item;
                        // Posting the reset through Observable.just runs onSeekBarChanged(0) on
                        // the main thread after this callback returns, so the new item starts from
                        // the beginning.
                        Observable.just(Integer.valueOf(0))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(value -> model.onSeekBarChanged((Integer) value));

                    } else {
                        model.playlist.release();
                    }
                }
            } else if (dist < -180){//下一集
                if (!viewModel.isVideo()) {
                    viewModel.playNext();
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        /**
         * 手势在屏幕上移动(手指一直按在屏幕上面移动.)
         * @param e1
         * @param e2
         * @param distanceX
         * @param distanceY
         * @return
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            // 获取移动的方向,
            float moveX = e2.getX() - e1.getX();
            float moveY = e2.getY() - e1.getY();
            float absX = Math.abs(moveX);
            float absY = Math.abs(moveY);
            // 未选定方向且移动距离过小时不处理
            if (scrollType == ScrollEventType.SCROLLEVENT_TYPE_NONE && absX <= 100 && absY <= 100) {
                // Both offsets are measured from the touch-down point, so a drag locks only after
                // it has moved more than 100 px on one axis.
                return false;
            }
            //判断是否已经选定方向,如果已经选定方向,不能改
            if (scrollType != ScrollEventType.SCROLLEVENT_TYPE_NONE) {
                //已经选定方向
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    //横向滑动
                    MediaPlayFragment.applyScroll(MediaPlayFragment.this, scrollType, -distanceX);
                } else {
                    //竖向滑动
                    if (scrollType == ScrollEventType.SCROLLEVENT_TYPE_playprogress) {
                        //进度调节时忽略竖向距离
                        distanceY = 0;
                    }
                    // For a progress drag the vertical step is zeroed, so vertical moves leave the
                    // seek position where it is.
                    MediaPlayFragment.applyScroll(MediaPlayFragment.this, scrollType, distanceY);
                }
            } else {
                //未选定方向,选定绝对值大的方向
                if (absX >= absY) {
                    // A progress drag locks only when viewModel.isVideo() is true and playState is
                    // not 0. Otherwise the gesture stays unlocked and is re-evaluated on the next
                    // move.
                    if (viewModel.isVideo() && viewModel.playState != 0) {

                        // x轴滑动多,手势界定为调整播放进度
                        scrollType = ScrollEventType.SCROLLEVENT_TYPE_playprogress;
                        // The first locked step is applied at once, so a progress drag moves the
                        // displayed time on the same event that locked it.
                        seekProgress(-distanceX);
                    }

                } else {
                    //y轴滑动多,左侧调亮度,右侧调音量
                    if (e1.getX() <= screenWidth / 2f) {
                        //坐标在左侧,调亮度
                        scrollType = ScrollEventType.SCROLLEVENT_TYPE_brightness;
                        // With screenWidth 1080, a drag that started at x = 400 is on the left
                        // half (400 <= 540) and adjusts brightness.
                        adjustBrightness(distanceY);
                    } else if (e1.getX() > screenWidth / 2f) {
                        //坐标在右侧,调音量
                        if (viewModel.isVideo()) {
                            // Volume locks only for video; on other media a right-half vertical
                            // drag stays unlocked.
                            scrollType = ScrollEventType.SCROLLEVENT_TYPE_volume;
                            adjustVolume(distanceY);
                        }

                    }

                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * 手指抬起时触发
         * @param e1
         * @return
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e1) {

            return super.onSingleTapUp(e1);
        }

        /**
         * 手势单次触屏(滑动手势不算,单击了算)
         * @param e
         * @return
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            touchActive = true;
            boolean isShow = operatorPlane.topBar.isShown() || operatorPlane.videoBottom.isShown() || operatorPlane.imageBottom.isShown();
            if (isShow) {
                operatorPlane.hideOperator();
            } else {

                operatorPlane.showOperator();
                operatorPlane.startAutoHide();
            }
            return super.onSingleTapConfirmed(e);
        }
    };

    /**
     * Adds or removes this fragment from the three receivers' static listener lists; the receivers
     * themselves stay registered with the activity.
     */
    public final void registerReceivers(boolean register) {
        if (register) {
            BatteryBroadcastReceive.addListener(this);
            TimeBroadcastReceive.addListener(this);
            NetBroadcastReciver.addListener(this);
        } else {
            BatteryBroadcastReceive.removeListener(this);
            TimeBroadcastReceive.removeListener(this);
            NetBroadcastReciver.removeListener(this);
        }
    }

    /**
     * Does nothing until the settings popup has been built; outputType 1 highlights 2D and 2
     * highlights 3D, resourceType 0 to 4 pick the input entry with 3 clearing all four, and other
     * values leave the previous highlight.
     */
    public final void applyMediaItem(MediaItem item) {
        if (moreMenuPopup == null) {
            return;
        }
        // 显示2D/3D模式
        if (item.outputType == 1) {
            moreMenuPopup.text3d.setTextColor(moreMenuPopup.normalColor);
            moreMenuPopup.text2d.setTextColor(moreMenuPopup.selectedColor);
        } else if (item.outputType == 2) {
            moreMenuPopup.text2d.setTextColor(moreMenuPopup.normalColor);
            moreMenuPopup.text3d.setTextColor(moreMenuPopup.selectedColor);
        }

        // 显示输入格式
        int inputType = item.resourceType;
        if (inputType == 0) {
            moreMenuPopup.selectInput2d();
        } else if (inputType == 1) {
            moreMenuPopup.selectInputLeftRight();
        } else if (inputType == 2) {
            moreMenuPopup.selectInputTopBottom();
        } else if (inputType == 3) {
            moreMenuPopup.input2dText.setTextColor(moreMenuPopup.normalColor);
            moreMenuPopup.inputLeftRightText.setTextColor(moreMenuPopup.normalColor);
            moreMenuPopup.inputTopBottomText.setTextColor(moreMenuPopup.normalColor);
            moreMenuPopup.inputRightLeftText.setTextColor(moreMenuPopup.normalColor);
        } else if (inputType == 4) {
            moreMenuPopup.selectInputRightLeft();
        }
        // 显示缩放模式
        boolean deleteEnabled = CacheConfigManager.deleteEnabled;
        // When deleteEnabled is set, a saved KEY_DISPLAYMODE overrides the item's displayType,
        // which is used only as the fallback; onDisplayModeChanged writes that key under the same
        // flag.
        if (deleteEnabled) {
            int displayTypeInt = item.displayType;
            int mode = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeInt("KEY_DISPLAYMODE", displayTypeInt);
            moreMenuPopup.setScaleMode(mode);
        } else {
            moreMenuPopup.setScaleMode(item.displayType);
        }

    }

    /**
     * The loading popup is built on first use and shown or dismissed only when its state actually
     * changes, so repeated true values do not stack popups.
     */
    public final void updateLoading(Boolean loading) {
        if (loadingView == null) {
            loadingView = new PopPlayLoadingView(getContext());
            loadingView.setOutSideDismiss(false);
            loadingView.setBackPressEnable(false);
            loadingView.setBackgroundColor(0);
            loadingView.setOutSideTouchable(true);
            loadingView.setPopupGravity(17);
        }
        if (loading && !loadingView.isShowing()) {
            loadingView.showPopupWindow(operatorPlane);
        } else if (!loading && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    /**
     * States 1 and 4 show the playing icon and 0, 2 and 3 do not; any other value leaves the icon
     * as it was, while the replay button is hidden for every state but 3.
     */
    public final void updateDisplayMode(int playState) {
        if (playState == 0) {
            operatorPlane.videoBottom.setPlaying(false);
        } else if (playState == 1) {
            operatorPlane.videoBottom.setPlaying(true);
        } else if (playState == 2) {
            operatorPlane.videoBottom.setPlaying(false);
        } else if (playState == 3) {
            operatorPlane.videoBottom.setPlaying(false);
        } else if (playState == 4) {
            operatorPlane.videoBottom.setPlaying(true);
        }
        // 仅在状态3时显示重播按钮
        operatorPlane.replayButton.setVisibility(playState == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * The index is taken from the whole playlist, not from the series list the picker shows, and
     * is -1 when the item is not in the playlist.
     */
    @Override
    public void onNumberSelected(MediaItem item) {
        viewModel.selectItem(viewModel.playlist.getItems().indexOf(item));
    }

    /**
     * 处理界面转发过来的触摸事件
     */
    public boolean handleTouch(MotionEvent ev) {
        // Events the detector consumes only feed the gestures; finishing a gesture needs an
        // ACTION_UP the detector did not handle.
        boolean toggleVisibilityOn = (ev.getAction() == MotionEvent.ACTION_UP);
        if (!gestureDetector.onTouchEvent(ev) && toggleVisibilityOn) {
            if (scrollType == ScrollEventType.SCROLLEVENT_TYPE_playprogress) {
                // Always consumes the event. A seek is committed only here, on an ACTION_UP the
                // detector did not handle; seekProgress only moves the displayed position (and
                // pauses), so playback resumes here as after the seek bar. The dialogs are nulled
                // so the next gesture builds them again.
                viewModel.seek(seekPosition);
                viewModel.togglePlay();
                scrollType = ScrollEventType.SCROLLEVENT_TYPE_NONE;
            }
            if (brightnessDialog != null) {
                brightnessDialog.dismiss();
                brightnessDialog = null;

            }
            if (volumeDialog != null) {
                volumeDialog.dismiss();
                volumeDialog = null;

            }
            // Each unhandled lift restarts the controls' auto-hide countdown.
            operatorPlane.startAutoHide();

        }
        return true;
    }

    /**
     * Receives the settings popup's callbacks; as an inner class it writes to this fragment's
     * viewModel, popups and saved MMKV settings.
     */
    public class PopupSettingsListener implements PlaysetCallbacks.PlayerCallback {

        /**
         * The X and Y depths are sent to the native S3D parameters separately, each only when
         * S3DApi reports itself initialised, otherwise logging an error.
         */
        @Override
        public void onDepthChanged(float x, float y) {
            // 设置X轴深度值
            if (!viewModel.player.initialized) {
                    Log.e("S3DApi", "s3dapi not init success.");
            } else {
                S3DParamJni.nativeSetxDepth(x);
            }
            if (!viewModel.player.initialized) {
                Log.e("S3DApi", "s3dapi not init success.");
            } else {
                S3DParamJni.nativeSetyDepth(y);
            }
        }

        /**
         * The loop mode is only saved; it takes effect for the highlight the next time the
         * settings popup is built.
         */
        @Override
        public void onLoopModeChanged(int mode) {
            MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("loop_mode", mode);
        }

        /**
         * The input type is applied to the renderer and stored on the current item so
         * applyMediaItem shows it when the menu is reopened.
         */
        @Override
        public void onInputTypeChanged(int type) {
            viewModel.player.setInputType(type);
            viewModel.currentItem.resourceType = type;
        }

        /**
         * The scale mode goes to the renderer and the current item, and is also saved when
         * deleteEnabled so applyMediaItem restores it for later items.
         */
        @Override
        public void onDisplayModeChanged(int scaleType) {
            viewModel.player.setDisplayMode(scaleType);
            viewModel.currentItem.displayType = scaleType;
            boolean enabled = CacheConfigManager.deleteEnabled;
            if (enabled) {
                // 保存模式
                MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("KEY_DISPLAYMODE", scaleType);
            }
        }


        /**
         * Passes straight to onLoopModeChanged.
         */
        public void updateLoopMode(int mode) {
            onLoopModeChanged(mode);
        }

        /**
         * Passes straight to onDisplayModeChanged.
         */
        public void updateScaleMode(int mode) {
            onDisplayModeChanged(mode);
        }

        /**
         * Applies the 2D/3D output type to the renderer and records it on the current item, which
         * applyMediaItem reads to colour the menu.
         */
        public void updateOutTextType(int type) {
            viewModel.player.setOutputType(type);
            viewModel.currentItem.outputType = type;
        }

        /**
         * Passes straight to updateOutTextType.
         */
        public void selectDisplay(int type) {
            updateOutTextType(type);
        }

        /**
         * Saved under key_eye_distance_tips, the key the settings popup reads for its tips state
         * when it is built.
         */
        public void updateDistanceTips(boolean on) {
            MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("key_eye_distance_tips", on);
        }

        /**
         * Saved under key_eye_distance_show, which updateEyeTracking reads on every update to
         * decide whether the distance text is shown.
         */
        public void updateDistance(boolean on) {
            MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("key_eye_distance_show", on);
        }

        /**
         * Turning eye tracking on starts the view model's progress updates and turning it off
         * calls release, the same stop used by onPause.
         */
        public void updateEyeTracking(boolean on) {
            AppUtils.setEyeTrackEnabled(on);
            if (on) {
                viewModel.startProgressUpdates();
            } else {
                viewModel.release();
            }
        }

        /**
         * Saved under plusmode_status and passed to the renderer as 1 for on and 0 for off.
         */
        public void updatePlusMode(boolean on) {
            MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("plusmode_status", on);
            viewModel.player.setPlusMode(on ? 1 : 0);
        }

        /**
         * Saves the rotate setting first because updateOrientationListener reads it back from MMKV
         * when deciding whether to enable the listener.
         */
        public void updateRotateMode(boolean on) {
            MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("play_screen_orientation_on", on);
            updateOrientationListener();
        }

        /**
         * Builds the download popup once, fills it for the current item, closes the settings popup
         * and takes over its size, falling back to full height and wrapped width when no settings
         * popup exists.
         */
        public void showCachePopup() {
            if (downloadPopup == null) {
                downloadPopup = new CachePopupWindow(getContext(), CachePopupWindow.DisplayType.DISPLAY_TYPE_BLACK);
            }
            updateDownloadPopup(downloadPopup);
            if (moreMenuPopup != null) {
                moreMenuPopup.dismiss();
            }
            downloadPopup.setHeight(moreMenuPopup != null ? moreMenuPopup.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT);
            downloadPopup.setWidth(moreMenuPopup != null ? moreMenuPopup.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
            downloadPopup.showAtLocation(getView(), Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
        }
    }

    /**
     * In portrait without full screen the title is blanked; any other combination shows the given
     * text.
     */
    public final void setTitle(String title) {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !portraitFullScreen) {
            operatorPlane.setTitle("");
        } else {
            operatorPlane.setTitle(title);
        }
    }

    /**
     * 按已选定的手势类型分发滑动距离
     * @param fragment
     * @param event
     * @param distance
     */
    public static void applyScroll(MediaPlayFragment fragment, ScrollEventType event, float distance) {


        switch (event) {
            case SCROLLEVENT_TYPE_brightness:
                fragment.adjustBrightness(distance);
                break;
            case SCROLLEVENT_TYPE_playprogress:
                fragment.seekProgress(distance);
                break;
            case SCROLLEVENT_TYPE_volume:
                fragment.adjustVolume(distance);
            default:
                break;
        }
    }

    /**
     * Nothing happens before the listener exists; the listener is on only while the saved rotate
     * setting (default true) is on and the first-play tips are not on screen.
     */
    public void updateOrientationListener() {
        if (orientationListener == null) {
            return;
        }
        boolean autoOrientation = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("play_screen_orientation_on", true);
        if (autoOrientation && !popWindowPlane.firstTipsLayout.isShown()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * State 1 shows the tracking-on icon and 2 the off icon, any other state the unusual icon; the
     * distance text appears only for state 1 when showing is enabled, e.g. 300 gives "300mm" in
     * the warning colour and 450 gives "450mm" in white.
     */
    public final void updateEyeTracking(int state, int distance) {
        PlayOperatorPlane plane = this.operatorPlane;
        double distanceValue = distance;
        int iconRes = R.mipmap.play_eyetrack_unusual;
        if (state == 1) {
            iconRes = R.mipmap.play_eyetrack_on;
        } else if (state == 2) {
            iconRes = R.mipmap.play_eyetrack_off;
        }
        plane.topBar.eyeTrackIcon.setImageResource(iconRes);
        plane.topFullBar.eyeTrackIcon.setImageResource(iconRes);
        boolean showDistance = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("key_eye_distance_show", true);
        if (state == 1 && showDistance) {
            plane.topBar.eyeDistanceText.setVisibility(View.VISIBLE);
            plane.topFullBar.eyeDistanceText.setVisibility(View.VISIBLE);
            int textColor;
            // 距离小于330mm时使用提示颜色
            if (distanceValue < 330.0) {
                textColor = plane.getResources().getColor(R.color.td_eye_distance_text);
            } else {
                textColor = Color.WHITE;
            }
            plane.topBar.eyeDistanceText.setTextColor(textColor);
            TextView distanceText = plane.topBar.eyeDistanceText;
            int distanceMm = (int) distanceValue;
            distanceText.setText(distanceMm + "mm");
            plane.topFullBar.eyeDistanceText.setTextColor(textColor);
            plane.topFullBar.eyeDistanceText.setText(distanceMm + "mm");
        } else {
            plane.topBar.eyeDistanceText.setVisibility(View.INVISIBLE);
            plane.topFullBar.eyeDistanceText.setVisibility(View.INVISIBLE);
        }
        // Distance and failure tips are placed below whichever top bar is on screen, the normal
        // one if shown and the full-screen one otherwise.
        if (plane.topBar.isShown()) {
            plane.updateEyeDistanceTips(state, distanceValue, plane.topBar.getBottom());
        } else {
            plane.updateEyeDistanceTips(state, distanceValue, plane.topFullBar.getBottom());
        }
        if (plane.topBar.isShown()) {
            plane.updateEyeFailTips(state, plane.topBar.getBottom());
        } else {
            plane.updateEyeFailTips(state, plane.topFullBar.getBottom());
        }
    }



    /**
     * Reused pair of position and duration in milliseconds handed to setVideoTime during a seek
     * drag.
     */
    public Long[] progressValues = new Long[2];

    /**
     * Dragging the full screen width moves 1/1.6 of the duration: with screenWidth 1080 a 108 px
     * step is 108 / 1728 = 0.0625, i.e. 375,000 ms of a 6,000,000 ms item; the result is clamped
     * to 0..duration, and an item with no duration returns after pausing.
     */
    public final void seekProgress(float distanceX) {
        int total;
        operatorPlane.updateBottomVisibility(false);
        viewModel.pause();
        float distancePercentX = distanceX / (screenWidth * 1.6f);
        total = (int) (viewModel.currentItem.movieTime * 1000L);
        if (total <= 0) return;
        seekPosition = seekPosition + (long) (distancePercentX * total);
        if (seekPosition < 0) {
            seekPosition = 0;
        } else if (seekPosition > total) {
            seekPosition = total;
        }
        progressValues[0] = seekPosition;
        progressValues[1] = (long) total;
        operatorPlane.setVideoTime(progressValues);
    }

    /**
     * Built on the first volume drag and dropped by handleTouch when the finger lifts.
     */
    public Dialog volumeDialog;
    public ProgressBar volumeProgressBar;

    /**
     * Ignored in portrait without full screen; a drag of 0.7 x screenHeight spans the whole range,
     * so with 2400 px and maxVolume 15 a 168 px step adds 1.5, and the bar, scaled 10 x maxVolume
     * = 150, shows the float volume x 10.
     */
    public final void adjustVolume(float distance) {
        if (!portraitFullScreen && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }

        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        float distancePercent = distance / (screenHeight * 0.7f);
        float newVolume = distancePercent * maxVolume + volume;
        volume = newVolume;
        if (newVolume < minVolume) {
            volume = minVolume;
        } else if (newVolume > maxVolume) {
            volume = maxVolume;
        }
        // The float is truncated for the stream, so 7.5 sets index 7 while the accumulated 7.5
        // carries into the next step.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
        float percent = volume * 10;

        if (volumeDialog == null) {
            // 加载布局
            View view = LayoutInflater.from(getContext()).inflate(R.layout.td_video_volume_dialog, null);
            volumeProgressBar = view.findViewById(R.id.volume_progressbar);
            volumeProgressBar.setMax(10 * maxVolume);
            volumeDialog = new Dialog(getContext(), R.style.video_style_dialog_progress);
            volumeDialog.setContentView(view);
        }

        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }

        if (volumeProgressBar != null) {
            volumeProgressBar.setProgress((int) percent);
        }
    }

    /**
     * Built on the first brightness drag and dropped by handleTouch when the finger lifts.
     */
    public Dialog brightnessDialog;
    public ProgressBar brightnessProgressBar;

    /**
     * Ignored in portrait without full screen; the step is distance / (0.7 x screenHeight) x 1.2,
     * so with 2400 px a 168 px drag adds 0.12 to the window brightness.
     */
    public final void adjustBrightness(float distance) {
        if (!portraitFullScreen && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }

        float delta = distance / (screenHeight * 0.7f) * 1.2f;
        WindowManager.LayoutParams layoutParams = getActivity().getWindow()
                .getAttributes();
        float current = layoutParams.screenBrightness;
        // A window left at the system default (-1) starts from the system brightness (0..255).
        if (current < 0) {
            current = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        }
        float brightness = current + delta;
        layoutParams.screenBrightness = brightness;
        // Clamped to 0.1..1.0.
        if (brightness > 1.0f) {
            brightness = 1.0f;
        } else if (brightness < 0.1) {
            brightness = 0.1f;
        }
        Activity activity = getActivity();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);

        // The clamped value is saved under play_brightness after being applied to the window.
        MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("play_brightness", brightness);

        // Values at or below 10 % are shown as an empty bar, so the 0.1 floor reads as 0 and 0.55
        // reads as 55.
        int percent = (int) (brightness * 100.0f);
        if (percent <= 10) {
            percent = 0;
        }
        if (brightnessDialog == null) {
            // 加载布局
            View view = LayoutInflater.from(getContext()).inflate(R.layout.td_video_volume_dialog, null);
            brightnessProgressBar = view.findViewById(R.id.volume_progressbar);
            //设置亮度小图标
            ImageView iv = view.findViewById(R.id.icon);
            iv.setImageResource(R.mipmap.video_brightness_icon);
            brightnessProgressBar.setMax(100);
            brightnessDialog = new Dialog(getContext(), R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(view);
        }

        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }

        if (brightnessProgressBar != null) {
            brightnessProgressBar.setProgress(percent);
        }
    }

    /**
     * Does nothing until the popup exists and an item is current; an item without an episode name
     * is shown alone, a series of one is shown as a single item, and a longer series fills the
     * grid with the playing item selected.
     */
    public void updateDownloadPopup(CachePopupWindow downloadPopup) {
        if (downloadPopup == null) {
            return;
        }
        MediaItem item = viewModel.currentItem;
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.episodeName)) {
            downloadPopup.entities.clear();
            downloadPopup.entities.add(item);
            downloadPopup.setCacheType(CachePopupWindow.CacheType.CACHE_TYPE_SINGLE);
            downloadPopup.singleItemView.setData(item);
            downloadPopup.refreshList();
            downloadPopup.refreshStatus();
        } else {
            List<MediaItem> items = getSeriesItems();
            if (items == null) {
                return;
            }
            int index = items.indexOf(item);
            if (items.size() > 0) {
                downloadPopup.entities.clear();
                downloadPopup.entities.addAll(items);
                downloadPopup.setCacheType(items.size() == 1 ? CachePopupWindow.CacheType.CACHE_TYPE_SINGLE : CachePopupWindow.CacheType.CACHE_TYPE_LIST);
                if (items.size() == 1) {
                    downloadPopup.singleItemView.setData(items.get(0));
                } else {
                    CacheGridAdapter adapter = downloadPopup.adapter;
                    List<MediaItem> cacheItems = downloadPopup.entities;
                    adapter.selectedPosition = index;
                    adapter.items.clear();
                    adapter.items.addAll(cacheItems);
                    adapter.notifyDataSetChanged();
                }

                downloadPopup.refreshList();
                downloadPopup.refreshStatus();
            }
        }
    }

    /**
     * Returns the playlist items sharing the current item's non-empty episode name, sorted by
     * episodeNumber; an item without an episode name yields an empty list, and null comes back
     * once the controller has left the registry.
     */
    public final List<MediaItem> getSeriesItems() {
        MediaItem item = viewModel.currentItem;
        PlaylistController controller = ControllerRegistry.getController(fragmentId);
        if (controller == null) {
            return null;
        }
        List<MediaItem> source = controller.getItems();
        List<MediaItem> items = new ArrayList<>();
        for (MediaItem i : source) {
            if (!TextUtils.isEmpty(i.episodeName) && i.episodeName.equals(item.episodeName)) {
                items.add(i);
            }
        }
        // Collections.sort is stable, so episodes with equal numbers keep their playlist order.
        Collections.sort(items, (o1, o2) -> {
            if (o1.episodeNumber > o2.episodeNumber) {
                return 1;
            } else if (o1.episodeNumber < o2.episodeNumber) {
                return -1;
            } else {
                return 0;
            }
        });
        return items;
    }

    @Override
    public void onBatteryLevelChanged(int scale, int level) {
        // Integer percentage: a level of 45 on a scale of 50 shows 90.
        operatorPlane.setBatteryPower(level * 100 / scale);
    }

    @Override
    public void onBatteryStatusChanged(int status) {
        operatorPlane.setBatteryStatu(status == BatteryManager.BATTERY_STATUS_CHARGING);
    }

    @Override
    public void onTimeTick() {
        // The shared Date is updated in place on each minute tick before formatting.
        currentDate.setTime(System.currentTimeMillis());
        String timeText = timeFormat.format(currentDate);
        operatorPlane.setPhoneTime(timeText);
    }

    @Override
    public void onNetworkChanged(int netType) {
        operatorPlane.setNetStatu(netType);
    }

    /**
     * Skipped until the player is prepared; the short side is reduced by the curved-screen margin
     * on both edges, so a landscape real height of 1080 with a margin of 20 gives 1040, and other
     * orientation values keep the current size.
     */
    public final void updateScreenLayout(int orientation) {
        if (!viewModel.isPrepared) {
            return;
        }
        // 曲面屏两侧需要留出的边距
        int curvedValue = S3DParamJni.nativeGetScreenCurvedValue();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewModel.surfaceView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = AppUtils.getRealScreenHeight(getActivity()) - curvedValue * 2;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = AppUtils.getRealScreenWidth(getActivity()) - curvedValue * 2;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        // The new size is applied, the layout is requested and a render is requested so the GL
        // surface redraws at the new size.
        viewModel.surfaceView.setLayoutParams(layoutParams);
        viewModel.surfaceView.requestLayout();
        viewModel.surfaceView.requestRender();
    }

    @Override
    public void onBatteryLow() {
    }

    @Override
    public void onBatteryOkay() {
    }


}
