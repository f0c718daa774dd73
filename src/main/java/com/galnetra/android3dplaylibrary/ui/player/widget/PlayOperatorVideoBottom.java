/*
 * Bottom control bar for video playback: it inflates its layout, binds the play, next, orientation
 * and episode controls, the time text and the seek bar, then puts them in a reset state. The owner
 * calls setPlaying to swap the play/pause icon and setVideoTime to push the position and duration,
 * and can also read or replace the public fields directly.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.player.media.VideoPlayer;

import com.galnetra.android3dplaylibrary.R;

// 播放界面操作面板，进度播放暂停按钮等
public class PlayOperatorVideoBottom extends RelativeLayout {
    public ImageButton playButton; //播放按钮
    public TextView timeText; //时间
    public SeekBar seekBar; //进度条
    public ImageButton orientationButton; //方向转换按钮
    public ImageButton nextButton; // 下一个
    public TextView selectNumberText; // 选集TEXT

    // 播放状态
    public boolean playing = false;


    public boolean seeking = false;


    public PlayOperatorVideoBottom(Context context) {
        super(context);
        initView(context);
    }

    public PlayOperatorVideoBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.td_layout_play_operator_bottom, this);
        playButton = findViewById(R.id.play_operator_videobottom_play);
        seekBar = findViewById(R.id.play_operator_videobottom_progress);
        nextButton = findViewById(R.id.play_operator_videobottom_next);
        orientationButton = findViewById(R.id.play_operator_videobottom_orientation);
        timeText = findViewById(R.id.play_operator_videobottom_time);
        selectNumberText = findViewById(R.id.play_operator_videobottom_selectnumber);

        // Runs only after every child view has been looked up, because resetProgress writes to
        // seekBar, timeText and playButton.
        resetProgress();
    }

    public void resetProgress() {
        seekBar.setProgress(0);
        seekBar.setMax(100);
        timeText.setText("--/--");
        // Clears the flag and shows the play icon, so a new or reset bar always looks paused.
        setPlaying(false);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            playButton.setImageResource(R.mipmap.play_controller_pause);
        } else {
            playButton.setImageResource(R.mipmap.play_controller_play);
        }
    }

    /**
     * Index 0 is the current position and index 1 the total. A null array, fewer than two entries
     * or a null entry returns early and leaves the previous display.
     */
    public void setVideoTime(Long[] videoTime) {
        if (videoTime == null || videoTime.length < 2 || videoTime[0] == null || videoTime[1] == null) {
            return;
        }

        String timeTextString = VideoPlayer.formatTime(videoTime[0]) + "/" + VideoPlayer.formatTime(videoTime[1]);
        int max = videoTime[1].intValue();
        int progress = videoTime[0].intValue();
        timeText.setText(timeTextString);
        // The maximum is set before the progress because a SeekBar clamps progress to its current
        // maximum. With the reset maximum of 100, setting progress 5000 first would stay at 100.
        seekBar.setMax(max);
        seekBar.setProgress(progress);
    }

}
