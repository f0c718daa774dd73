/*
 * Each build call creates a new ScaleAnimation and copies the current config's interpolator and
 * duration into it, so changing the config later does not alter animations already built.
 */
package app.common.core.ui.popup.anim;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** Builds a popup's scale-from-centre show and dismiss animations with the configured interpolator. */
public class OvershootAnimationBuilder {
    /**
     * Starts on the shared default until setConfig or withConfig replaces it.
     */
    public AnimationConfig config = AnimationConfig.DEFAULT;

    public OvershootAnimationBuilder setConfig(AnimationConfig config) {
        this.config = config;
        return this;
    }

    public OvershootAnimationBuilder withConfig(AnimationConfig config) {
        return setConfig(config);
    }

    public Animation buildShow() {
        return build(0f, 1f);
    }

    public Animation buildDismiss() {
        return build(1f, 0f);
    }

    /**
     * Both axes scale from `from` to `to` around the view's centre (pivot 0.5 of its own size);
     * buildShow passes 0 to 1.
     */
    private Animation build(float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(config.interpolator);
        animation.setDuration(config.duration);
        // Fill-after keeps the end scale, so a dismissed view stays at scale 0 once the animation
        // ends.
        animation.setFillAfter(true);
        return animation;
    }
}
