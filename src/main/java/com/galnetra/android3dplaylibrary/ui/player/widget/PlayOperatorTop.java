/*
 * Top bar of the player controls. It holds a title that also serves as the back target, an
 * eye-tracking icon with distance text, a more button, and a status group with phone time, battery
 * and Wi-Fi. PlayOperatorPlane drives it: it sets the title, time, battery, network state and
 * padding, and hides the status group for non-video media through setBatteryStatuShow.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.view.BatteryView;
import com.galnetra.ddd.views.WiFiView;

public class PlayOperatorTop extends ConstraintLayout {
    public TextView titleText;
    public TextView eyeDistanceText;
    public ImageView eyeTrackIcon;

    public ImageButton moreButton;
    public ConstraintLayout statusLayout;
    public TextView phoneTimeText;
    public BatteryView battery;
    public WiFiView wifi;

    public PlayOperatorTop(Context context) {
        super(context);
        initView(context);
    }

    public PlayOperatorTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setPhoneTime(String time) {
        phoneTimeText.setText(time);
    }

    /**
     * Both constructors run this, so the public view fields are set before any setter is used, and
     * the title starts empty.
     */
    public void initView(Context context) {
        View.inflate(context, R.layout.td_layout_play_operator_top, this);
        titleText = findViewById(R.id.play_operator_top_title);
        eyeDistanceText = findViewById(R.id.play_operator_top_eye_distance);
        eyeTrackIcon = findViewById(R.id.play_operator_top_eyetrack);
        moreButton = findViewById(R.id.play_operator_top_moreset);

        statusLayout = findViewById(R.id.play_operator_top_statu);
        phoneTimeText = findViewById(R.id.play_operator_top_phonetime);
        battery = findViewById(R.id.play_operator_top_battery);
        wifi = findViewById(R.id.play_operator_top_wifi);

        ConstraintLayout nav = findViewById(R.id.play_operator_top_nav);
        titleText.setText("");
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Hides or shows the whole status group, not just the battery; PlayOperatorPlane passes in its
     * video flag.
     */
    public void setBatteryStatuShow(boolean isVideo) {
        statusLayout.setVisibility(isVideo ? View.VISIBLE : View.GONE);
    }
}
