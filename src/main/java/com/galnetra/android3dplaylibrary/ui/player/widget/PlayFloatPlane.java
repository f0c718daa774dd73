/*
 * A simple overlay layout whose one looked-up child is a surface mask that starts hidden.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnetra.android3dplaylibrary.R;

public class PlayFloatPlane extends RelativeLayout {;
   public View surfaceMask;

    public PlayFloatPlane(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        View.inflate(context, R.layout.td_layout_play_float, this);
        surfaceMask = findViewById(R.id.play_float_surfaceMask);
        // The mask is drawn at 10% opacity. Because it is not clickable, it does not consume
        // touches aimed at the views beneath it once it is shown.
        surfaceMask.setAlpha(0.1f);
        surfaceMask.setClickable(false);
        surfaceMask.setVisibility(View.GONE);
    }

    public PlayFloatPlane(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
