/*
 * Slimmer top bar that PlayOperatorPlane shows while the main controls are hidden, carrying only
 * the eye-tracking icon and the distance text. Its height and padding are set by
 * updateOrientationLayout.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetra.android3dplaylibrary.R;

public class PlayOperatorTopFull extends RelativeLayout {
    public TextView eyeDistanceText;
    public ImageView eyeTrackIcon;

    public PlayOperatorTopFull(Context context) {
        super(context);
        initView(context);
    }

    public PlayOperatorTopFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Marked final, so a subclass cannot replace the inflation that both constructors run.
     */
    public final void initView(Context context) {
        View.inflate(context, R.layout.td_layout_play_operator_top_full, this);
        eyeTrackIcon = findViewById(R.id.play_operator_top_full_eyetrack);
        eyeDistanceText = findViewById(R.id.play_operator_top_full_eye_distance);
    }
}
