/*
 * Slides an IndicatorSeekBar's thumb from a start position toward the tick at a given index. Each
 * frame moves the thumb, recomputes progress, refreshes the indicator if it is shown, and redraws.
 */
package app.ui.seekbar;

import android.animation.ValueAnimator;

import com.galnetra.android3dplaylibrary.ui.view.TextSeekbar.IndicatorSeekBar;

// Animation update listener
public class SeekBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final IndicatorSeekBar seekBar;
    public final float startValue;
    public final int index;
    
    public SeekBarUpdateListener(IndicatorSeekBar seekBar, float startValue, int index) {
        this.seekBar = seekBar;
        this.startValue = startValue;
        this.index = index;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Saves the old position before moving, so the seek bar can compare the two.
        seekBar.previousThumbX = seekBar.thumbX;
        // The animated value is a distance, applied in the tick's direction: from 120 toward a
        // tick at 100, a value of 5 gives thumbX 115.
        if (startValue - seekBar.tickPositions[index] > 0.0F) {
            seekBar.thumbX = startValue - (float) animation.getAnimatedValue();
        } else {
            seekBar.thumbX = (float) animation.getAnimatedValue() + startValue;
        }
        seekBar.updateThumbPosition(seekBar.thumbX);
        // Progress is recomputed from the new thumb position, with false as its flag.
        IndicatorSeekBar.updateProgress(seekBar, false);
        // The indicator is only refreshed when one exists and is enabled.
        if (seekBar.indicator != null && seekBar.indicatorEnabled) {
            seekBar.indicator.refresh();
            seekBar.updateIndicator();
        }
        seekBar.invalidate();
    }

}
