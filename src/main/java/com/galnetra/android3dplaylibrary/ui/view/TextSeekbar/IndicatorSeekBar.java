/*
 * Maps the platform SeekBar's integer progress, 0 to STEPS, onto a float range and reports it.
 * Each progress change, whether from touch, setProgress or updateThumbPosition, goes through
 * onProgressChanged. That method recomputes thumbX, refreshes and moves the indicator when it is
 * enabled, then caches the rounded value and forwards it to seekChangeListener as SeekParams.
 * Starting a drag shows the indicator and stopping hides it.
 */
package com.galnetra.android3dplaylibrary.ui.view.TextSeekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.seekbar.SeekBarChangeListener;
import app.ui.seekbar.SeekParams;

/**
 * Seek bar with a float progress between min and max, rounded to a decimal scale, an optional
 * value indicator above the thumb and a listener that receives SeekParams.
 */
public class IndicatorSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fixed resolution of the underlying bar: every float value is min plus a multiple of (max -
     * min) / 1000.
     */
    private static final int STEPS = 1000;

    public float min = 0f;
    public float max = 100f;
    public int decimalScale = 1;
    public float progressFloat;
    public float thumbX;
    public float previousThumbX;
    public float[] tickPositions = new float[0];
    public boolean indicatorEnabled = false;
    public Indicator indicator;
    public TextView indicatorView;
    public SeekBarChangeListener seekChangeListener;

    /**
     * Text view that shows the current value; refresh() writes the value into it.
     */
    public static class Indicator {
        public final IndicatorSeekBar seekBar;

        public Indicator(IndicatorSeekBar seekBar) {
            this.seekBar = seekBar;
        }

        public void refresh() {
            if (seekBar.indicatorView != null) {
                seekBar.indicatorView.setText(seekBar.getProgressText());
            }
        }
    }

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(STEPS);
        // The view registers itself as the platform listener, so outside code hooks in through
        // setOnSeekChangeListener. A later setOnSeekBarChangeListener call would take this single
        // slot and stop the float callbacks.
        super.setOnSeekBarChangeListener(this);
    }

    public void setDecimalScale(int scale) {
        decimalScale = scale;
    }

    public void setOnSeekChangeListener(SeekBarChangeListener listener) {
        seekChangeListener = listener;
    }

    public float getProgressFloat() {
        // Example: with min 0, max 100 and progress 333, the value is 33.3. Scale 1 keeps 33.3 and
        // scale 0 rounds it to 33.
        float value = min + (max - min) * getProgress() / STEPS;
        return Math.round(value * (float) Math.pow(10, decimalScale)) / (float) Math.pow(10, decimalScale);
    }

    public String getProgressText() {
        // The number of digits follows decimalScale, so the text matches the rounding done in
        // getProgressFloat.
        return String.format("%." + decimalScale + "f", getProgressFloat());
    }

    public void updateThumbPosition(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the track width is zero or less, and the call is ignored.
        if (width <= 0) {
            return;
        }
        // x is in view coordinates. With a left padding of 20 and a track width of 500, x = 270
        // gives fraction 0.5 and progress 500. Points outside the track clamp to 0 or 1000.
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        setProgress(Math.round(fraction * STEPS));
    }

    public void updateIndicator() {
        if (indicatorView == null) {
            return;
        }
        indicatorView.setText(getProgressText());
        // Centres the indicator over thumbX, so it relies on onProgressChanged having set thumbX
        // first.
        indicatorView.setTranslationX(thumbX - indicatorView.getWidth() / 2f);
    }

    public static void updateProgress(IndicatorSeekBar seekBar, boolean fromUser) {
        seekBar.progressFloat = seekBar.getProgressFloat();
        if (seekBar.seekChangeListener != null) {
            SeekParams params = new SeekParams(seekBar);
            params.progress = seekBar.progressFloat;
            params.fromUser = fromUser;
            seekBar.seekChangeListener.onProgressChanged(params);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        previousThumbX = thumbX;
        // thumbX is the thumb centre in view coordinates: progress 500 on a 500 px track with
        // padding 20 gives 270.
        thumbX = getPaddingLeft() + width * (float) progress / STEPS;
        if (indicator != null && indicatorEnabled) {
            indicator.refresh();
            updateIndicator();
        }
        updateProgress(this, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (indicatorEnabled && indicatorView != null) {
            indicatorView.setVisibility(View.VISIBLE);
        }
        if (seekChangeListener != null) {
            seekChangeListener.onStartTracking(this);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Hidden on stop even when indicatorEnabled is false.
        if (indicatorView != null) {
            indicatorView.setVisibility(View.GONE);
        }
        if (seekChangeListener != null) {
            seekChangeListener.onStopTracking(this);
        }
    }
}
