/*
 * Drives an LVCircularRing's rotation from a ValueAnimator by turning each animated fraction into
 * the ring's start angle.
 */
package app.ui.loading;

import android.animation.ValueAnimator;

import com.galnetra.ddd.views.LoadingDialog.LVCircularRing;

// Animation update listener
public class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LVCircularRing ring;
    
    public RingUpdateListener(LVCircularRing ring) {
        this.ring = ring;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is cast to float, so the animator must produce floats; a fraction of
        // 0.25 becomes 90 degrees.
        float angle = (float) animation.getAnimatedValue() * 360.0F;
        ring.startAngle = angle;
        // Redraws the ring so the new start angle shows on this frame.
        ring.invalidate();
    }
}
