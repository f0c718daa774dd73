/*
 * Player control overlay that switches between a shown state and a hidden state. In the shown
 * state it displays the top bar plus the bottom bar that matches the media; in the hidden state
 * only the slimmer full-width top bar remains. setMediaItem picks the media type, shows the
 * matching bottom bar and starts a 5-second timer whose end calls hideOperator, while showOperator
 * restores the controls without restarting that timer. updateOrientationLayout adjusts icons,
 * paddings and top-bar heights for video, portrait image or landscape image. The other setters
 * pass listeners, time, battery, network and eye-tracking tips on to the child views.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;
import app.playlist.item.MediaItem;

import com.tencent.mmkv.MMKV;
import com.galnetra.android3dplaylibrary.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PlayOperatorPlane extends ConstraintLayout {
    /**
     * Handle of the pending auto-hide timer; each startAutoHide call replaces it.
     */
    public Disposable disposable;
    public Context context;
    public PlayOperatorTop topBar;
    public PlayOperatorTopFull topFullBar;
    public PlayOperatorVideoBottom videoBottom;
    public PlayOperatorImageBottom imageBottom;
    public TextView netStateText;
    public TextView eyeDistanceTips;
    public TextView eyeFailTips;
    public ImageButton replayButton;
    /**
     * Stays NULL until setMediaItem receives an item. A later null item hides the bars but keeps
     * the previous type, which updateBottomVisibility and hideOperator then use.
     */
    public MediaType mediaType = MediaType.MEDIA_TYPE_NULL;

    public enum MediaType {
        MEDIA_TYPE_IMAGE,
        MEDIA_TYPE_VIDEO,
        MEDIA_TYPE_NULL,
    }

    public PlayOperatorPlane(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.td_layout_play_operator, this);
        topBar = findViewById(R.id.play_operator_top_view);
        topFullBar = findViewById(R.id.play_operator_top_full);
        videoBottom = findViewById(R.id.play_operator_videobottom);
        imageBottom = findViewById(R.id.play_operator_imagebottom);

        netStateText = findViewById(R.id.play_tips_net_state);
        eyeDistanceTips = findViewById(R.id.play_operator_eye_distance_tips);
        eyeFailTips = findViewById(R.id.play_operator_eye_fail_tips);
        replayButton = findViewById(R.id.play_operator_replay);

        // The network text is INVISIBLE so it keeps its space, while the tips and the replay
        // button are GONE.
        netStateText.setVisibility(View.INVISIBLE);
        eyeDistanceTips.setVisibility(View.GONE);
        eyeFailTips.setVisibility(View.GONE);
        replayButton.setVisibility(View.GONE);

        // Runs after the child lookups because it touches both bottom bars; with null it only
        // hides them.
        setMediaItem(null);
    }

    public PlayOperatorPlane(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void startAutoHide() {
        // Cancelling the previous timer means repeated calls restart the countdown instead of
        // queuing several hides.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();

        // The timer emits off the main thread, so observeOn moves hideOperator onto the UI thread
        // where views may be changed.
        disposable = Observable
                .timer(5000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    hideOperator();
                });
    }

    public void onPopupDismissed() {
        // Restarts the hide countdown once a popup over the player closes.
        startAutoHide();
    }

    public void showOperator() {
        // The slide runs only when the bar is becoming visible: over 500 ms the y offset moves
        // from minus two bar heights to zero, dropping the bar in from above.
        if (!topBar.isShown()) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, -2
                    , Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(500);
            topBar.setAnimation(animation);
        }

        // INVISIBLE rather than GONE keeps the full top bar's space while the normal bar shows.
        topFullBar.setVisibility(INVISIBLE);
        topBar.setVisibility(VISIBLE);
        // Animated, so a bottom bar that was hidden slides in.
        updateBottomVisibility(true);
    }

    public void setVideoTime(Long[] t) {
        videoBottom.setVideoTime(t);
    }

    public void setMediaItem(MediaItem item) {
        // mediaType 1 is treated as an image and any other value as a video. Both paths restart
        // the auto-hide timer.
        if (item == null) {
            imageBottom.setVisibility(View.GONE);
            videoBottom.setVisibility(View.GONE);
        } else if (item.mediaType == 1) {
            // 隐藏时间和进度条
            mediaType = MediaType.MEDIA_TYPE_IMAGE;
            imageBottom.setVisibility(View.VISIBLE);
            videoBottom.setVisibility(View.GONE);

            startAutoHide();
        } else {
            mediaType = MediaType.MEDIA_TYPE_VIDEO;
            imageBottom.setVisibility(View.GONE);
            videoBottom.setVisibility(View.VISIBLE);
            // A new video starts with its progress and time reset.
            videoBottom.resetProgress();

            startAutoHide();
        }
    }

    public void setSelectNumberShow(boolean showing) {
        videoBottom.selectNumberText.setVisibility(showing ? VISIBLE : GONE);
    }

    /**
     * The Long argument is ignored; the call only removes the network text.
     */
    public void hideNetStatus(Long aLong) {
        netStateText.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        topBar.setTitle(title);
    }

    public void setBackClick(View.OnClickListener listener) {
        // Back navigation is bound to the title text rather than to a separate button.
        topBar.titleText.setOnClickListener(listener);
    }

    public void setMoreClick(View.OnClickListener listener) {
        topBar.moreButton.setOnClickListener(listener);
    }

    public void setImageDeleteOnClick(View.OnClickListener listener) {
        imageBottom.deleteButton.setOnClickListener(listener);
    }

    public void setSelectNumberOnClick(View.OnClickListener listener) {
        videoBottom.selectNumberText.setOnClickListener(listener);
    }

    public void setRePlayClick(View.OnClickListener listener) {
        replayButton.setOnClickListener(listener);
    }

    public void setOrientationClick(View.OnClickListener listener) {
        // One listener serves the orientation buttons of both toolbars.
        videoBottom.orientationButton.setOnClickListener(listener);
        imageBottom.orientationButton.setOnClickListener(listener);
    }

    public void setNextClick(View.OnClickListener listener) {
        videoBottom.nextButton.setOnClickListener(listener);
    }

    public void setImageDeleteShow(boolean showing) {
        imageBottom.deleteButton.setVisibility(showing ? VISIBLE : GONE);
    }

    public void setVideoSeekBarListenering(SeekBar.OnSeekBarChangeListener listener) {
        videoBottom.seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setPlayClick(View.OnClickListener listener) {
        // Each call inverts the video bar's playing flag before installing the listener, so two
        // calls leave the flag where it started.
        videoBottom.setPlaying(!videoBottom.playing);
        videoBottom.playButton.setOnClickListener(listener);
    }

    public void hideOperator() {
        if (topBar.isShown()) {
            // Mirror of showOperator: over 500 ms the bar moves from its place to two heights
            // above, and the slide plays only if the bar was visible.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, 0
                    , Animation.RELATIVE_TO_SELF, -2);
            animation.setDuration(500);
            topBar.setAnimation(animation);
        }
        // In the hidden state the full top bar takes over from the normal one.
        topBar.setVisibility(GONE);
        topFullBar.setVisibility(VISIBLE);

        //底部退出动画
        if (mediaType == MediaType.MEDIA_TYPE_VIDEO) {
            // Only the bar for the current type gets the exit animation, and only if it is on
            // screen; both bars are then set GONE whatever the type.
            if (videoBottom.isShown()) {
                videoBottom.setAnimation(AppUtils.createSlideUpAnimation());
            }
        } else if (mediaType == MediaType.MEDIA_TYPE_IMAGE) {
            if (imageBottom.isShown()) {
                imageBottom.setAnimation(AppUtils.createSlideUpAnimation());
            }
        }
        videoBottom.setVisibility(GONE);
        imageBottom.setVisibility(GONE);
    }

    public void setPhoneTime(String time) {
        topBar.setPhoneTime(time);
    }

    public void setBatteryPower(int power) {
        topBar.battery.setPower(power);
    }

    public void setBatteryStatu(boolean charge) {
        topBar.battery.setCharge(charge);
    }

    public void setNetStatu(int statu) {
        topBar.wifi.setNetStatus(statu);
    }

    /**
     * The animate flag adds the slide-in only when the bar was not already shown; a NULL type
     * hides both bars.
     */
    public void updateBottomVisibility(boolean animate) {
        if (mediaType == MediaType.MEDIA_TYPE_VIDEO) {
            if(!videoBottom.isShown() && animate){
                videoBottom.setAnimation(AppUtils.createSlideDownAnimation());
            }
            videoBottom.setVisibility(VISIBLE);
            imageBottom.setVisibility(GONE);
        } else if (mediaType == MediaType.MEDIA_TYPE_IMAGE) {
            if(!imageBottom.isShown() && animate){
                imageBottom.setAnimation(AppUtils.createSlideDownAnimation());
            }
            imageBottom.setVisibility(VISIBLE);
            videoBottom.setVisibility(GONE);
        } else {
            videoBottom.setVisibility(GONE);
            imageBottom.setVisibility(GONE);
        }
    }

    public void updateOrientationLayout(boolean video, boolean portrait){
        // There are three layouts. Video gets the portrait-to-landscape icon and a start padding
        // of 20 units, a portrait image gets the other icon and a top offset of 40 units, and a
        // landscape image uses zeros. Units are converted by AppUtils.dimensionToPx.
        int ico;
        int padding = 0;
        int topMargin = 0;

        if (video) {
            ico = R.mipmap.play_prot_to_land;
            topMargin = 0;
            padding = AppUtils.dimensionToPx(20, context);
        } else {
            if (!video && portrait) {
                ico = R.mipmap.play_land_to_prot;
                topMargin = AppUtils.dimensionToPx(40, context);
                padding = 0;
            } else {
                ico = R.mipmap.play_port_to_land;
                topMargin = 0;
                padding = 0;
            }
        }

        //底部工具栏图标
        videoBottom.orientationButton.setImageResource(ico);
        imageBottom.orientationButton.setImageResource(ico);

        //控制选择按钮，只有 video 为 true 时才可能显示
        if(video){
            // For video, the select-number text is shown only while the bar is seeking; otherwise
            // it is left as it was.
            if(videoBottom.seeking){
                videoBottom.selectNumberText.setVisibility(VISIBLE);
            }
        }else{
            videoBottom.selectNumberText.setVisibility(GONE);
        }

        //时间和电池控制和左右padding调整
        topBar.setBatteryStatuShow(video);
        // The more button is hidden only for a landscape image.
        topBar.moreButton.setVisibility(!video && !portrait ? GONE : VISIBLE);

        //topbar 根据竖屏调整顶部和左右边距
        topBar.setPadding(padding,
                topMargin,
                topBar.getPaddingEnd(),
                topBar.getPaddingBottom());
        topBar.requestLayout();

        topFullBar.setPadding(padding,
                topMargin,
                topFullBar.getPaddingEnd(),
                topFullBar.getPaddingBottom());

        ViewGroup.LayoutParams layoutParams = topFullBar.getLayoutParams();
        // The height is 40 converted units plus the top offset, so for a portrait image it doubles
        // to 80 units' worth of pixels.
        layoutParams.height = AppUtils.dimensionToPx(40, context) + topMargin;
        topFullBar.setLayoutParams(layoutParams);
        topFullBar.requestLayout();

        //videobottom 底部只需要调整左边距
        videoBottom.setPadding(padding,
                videoBottom.getPaddingTop(),
                videoBottom.getPaddingRight(),
                videoBottom.getPaddingBottom());
        videoBottom.requestLayout();

        imageBottom.setPadding(padding,
                imageBottom.getPaddingTop(),
                imageBottom.getPaddingRight(),
                imageBottom.getPaddingBottom());
        imageBottom.requestLayout();

    }

    public void updateEyeDistanceTips(final int eye, double distance,int topMargin){
        // Reads a persisted MMKV switch that defaults to true; updateEyeFailTips reads the same
        // key, so one switch governs both tips.
        boolean showTips = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("key_eye_distance_tips", true);

        //距离330提示，眼睛识别成功 且 提示开关打开
        if(distance<330 & showTips & eye==1){
            //显示
            //gone掉失败提示
            eyeFailTips.setVisibility(GONE);
            // The tip appears only with a detected eye (eye==1), a distance under 330 and the
            // switch on: eye 1 at 300 shows it, and at 330 it hides. The non-short-circuit &
            // evaluates all three terms, which has no side effect here.
            eyeDistanceTips.setVisibility(VISIBLE);
            // LayoutParams resolves to ConstraintLayout's type because this class extends it; the
            // caller's topMargin places the tip vertically.
            LayoutParams params = (LayoutParams) eyeDistanceTips.getLayoutParams();
            params.topMargin = topMargin;
            eyeDistanceTips.setLayoutParams(params);
            eyeDistanceTips.requestLayout();
        }else{
            eyeDistanceTips.setVisibility(GONE);
        }
    }

    public void updateEyeFailTips(final int eye,int topMargin){
        boolean showTips = MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).decodeBool("key_eye_distance_tips", true);
        //eye==0，眼睛识别失败
        if(eye==0 & showTips){
            //显示
            //gone掉距离提示
            eyeDistanceTips.setVisibility(GONE);
            // Showing the fail tip hides the distance tip, and showing the distance tip hides this
            // one, so after either call at most one of the two is visible.
            eyeFailTips.setVisibility(VISIBLE);
            LayoutParams params = (LayoutParams) eyeFailTips.getLayoutParams();
            params.topMargin = topMargin;
            eyeFailTips.setLayoutParams(params);
            eyeFailTips.requestLayout();
        }else{
            eyeFailTips.setVisibility(GONE);
        }
    }
}
