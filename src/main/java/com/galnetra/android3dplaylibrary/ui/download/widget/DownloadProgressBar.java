/*
 * Horizontal progress bar with a rounded background and a rounded fill clipped from the left edge,
 * built in code by initStyle from every constructor. The layer list maps its layers to the
 * framework ids background, secondaryProgress and progress, so ProgressBar sets the clip levels
 * from progress values out of 100. tintProgress switches the progress layer between two colours.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import app.util.AppUtils;

public class DownloadProgressBar extends ProgressBar {
    public int currentProgress = 0;

    public int radius;
    public int backgroundColor;
    public int progressColor;
    public int trackColor;

    public DownloadProgressBar(Context context) {
        super(context);
        initStyle(context);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(context);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initStyle(context);
    }

    public final void initStyle(Context context) {

        backgroundColor = Color.parseColor("#EEEEEE");
        progressColor = Color.parseColor("#24B6D5");
        trackColor = Color.parseColor("#CCCCCC");
        // Corners use half this value with integer division, so a radius of 9 px gives 4 px
        // corners.
        radius = AppUtils.dimensionToPx(3, context);



        // 1. background
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radius / 2);
        background.setStroke(1, 0);
        background.setColor(backgroundColor);
        // 2. progress
        GradientDrawable progress = new GradientDrawable();
        progress.setCornerRadius(radius / 2);
        progress.setStroke(1, 0);
        progress.setColor(progressColor);
        // A left-gravity HORIZONTAL clip shows a width proportional to the drawable level, which
        // ProgressBar derives from progress divided by max.
        ClipDrawable mProgress = new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        //3. combine layer bar
        Drawable[] progressLayer = new Drawable[3];
        progressLayer [0] = background;
        progressLayer [1] = mProgress;
        progressLayer [2] = mProgress;

        //4. new layer drawable
        LayerDrawable progressBarDrawable = new LayerDrawable(progressLayer);
        // These ids let ProgressBar find each layer; without them, progress changes would not move
        // the fill.
        progressBarDrawable.setId(0, android.R.id.background);
        progressBarDrawable.setId(1, android.R.id.secondaryProgress);
        progressBarDrawable.setId(2, android.R.id.progress);

        setProgressDrawable(progressBarDrawable);

        // currentProgress starts at 0, so every new bar shows empty.
        setMax(100);
        setProgress(currentProgress);
        setIndeterminate(false);
        setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
    }

    public void tintProgress(boolean selected) {
        // mutate() gives this bar its own drawable state, so the colour filter does not spread to
        // other bars sharing the same drawable resources.
        LayerDrawable drawable = (LayerDrawable) getProgressDrawable().mutate();
        // Selected bars use progressColor and others use trackColor, applied over the fill with
        // SRC_ATOP.
        drawable.getDrawable(2).mutate().setColorFilter(selected ? progressColor : trackColor, PorterDuff.Mode.SRC_ATOP);
    }
}
