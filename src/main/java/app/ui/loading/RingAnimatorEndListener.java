/*
 * Animator listener built for an LVCircularRing animation. It keeps no reference to the ring, and
 * its end callback only runs the adapter's default.
 */
package app.ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galnetra.ddd.views.LoadingDialog.LVCircularRing;

// Animation end listener
public class RingAnimatorEndListener extends AnimatorListenerAdapter {
    public RingAnimatorEndListener(LVCircularRing ring) {
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
