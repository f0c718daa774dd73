/*
 * Runnable that fades in an IndicatorSeekBar's indicator view. It brings the indicator up to date
 * before making it visible.
 */
package app.ui.seekbar;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.galnetra.android3dplaylibrary.ui.view.TextSeekbar.IndicatorSeekBar;

// Runnable for showing the indicator
public class ShowIndicatorRunnable implements Runnable {
    public final IndicatorSeekBar seekBar;

    public ShowIndicatorRunnable(IndicatorSeekBar indicatorSeekBar) {
        this.seekBar = indicatorSeekBar;
    }

    @Override
    public void run() {
        // Fades from 0.1 to full opacity over 180 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1F, 1.0F);
        alphaAnimation.setDuration(180L);
        this.seekBar.indicatorView.setAnimation(alphaAnimation);
        // Refreshes the indicator before it becomes visible.
        this.seekBar.updateIndicator();
        this.seekBar.indicatorView.setVisibility(View.VISIBLE);
    }
}
