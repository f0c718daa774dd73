/*
 * Feeds a ValueAnimator's current float value into a CustomStatusView's progress and redraws the
 * view, so it draws step by step.
 */
package app.ui.status;

import android.animation.ValueAnimator;

import com.galnetra.ddd.views.StatusView.CustomStatusView;

// Animation update listener
public class StatusUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final CustomStatusView v;
    
    public StatusUpdateListener(CustomStatusView statusView) {
        this.v = statusView;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats, or this cast fails.
        v.progress = (float) animation.getAnimatedValue();
        v.invalidate();
    }

}
