/*
 * Forwards each frame of a ValueAnimator to SwitchView.setInnerContentRate. The cast requires an
 * animator that produces Float values, such as one made with ofFloat.
 */
package app.view;

import android.animation.ValueAnimator;

import com.galnetra.ddd.views.SwitchView;

public class SwitchInnerRateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwitchView switchView;

    public SwitchInnerRateListener(SwitchView switchView2) {
        this.switchView = switchView2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.switchView.setInnerContentRate(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
