/*
 * Forwards each frame of a ValueAnimator to SwitchView.setKnobMoveRate. The cast requires an
 * animator that produces Float values, such as one made with ofFloat.
 */
package app.view;

import android.animation.ValueAnimator;

import com.galnetra.ddd.views.SwitchView;

public class SwitchKnobMoveListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwitchView switchView;

    public SwitchKnobMoveListener(SwitchView switchView2) {
        this.switchView = switchView2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.switchView.setKnobMoveRate(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
