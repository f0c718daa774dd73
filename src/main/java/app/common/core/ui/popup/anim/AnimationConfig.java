/*
 * Groups the interpolator and the duration in milliseconds that OvershootAnimationBuilder copies
 * into each animation it builds.
 */
package app.common.core.ui.popup.anim;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/** Timing of a popup's show/dismiss animation. */
public class AnimationConfig {
    /**
     * One shared mutable instance: changing its fields affects every builder still pointing at it.
     */
    public static final AnimationConfig DEFAULT = new AnimationConfig();

    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public long duration = 300;
}
