/*
 * Switches the host activity between landscape and portrait from raw sensor angles, recording a
 * sensor-driven switch in the fragment's gestureLocked flag.
 */
package app.ui.player;

import android.content.Context;
import android.view.OrientationEventListener;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;

public class OrientationListener extends OrientationEventListener {
    public final MediaPlayFragment fragment;

    public OrientationListener(MediaPlayFragment mediaPlayFragment, Context context) {
        super(context);
        this.fragment = mediaPlayFragment;
    }

    // turns to landscape when the device is held sideways; back to portrait only after such a sensor turn
    @Override // android.view.OrientationEventListener
    public void onOrientationChanged(int i) {
        if (this.fragment.popWindowPlane.getVideoGuideShow()) {
            return;
        }
        // -1 is the listener's unknown angle, as when the device lies flat, and it changes
        // nothing.
        if (i == -1) {
        } else if (i > 260 && i < 280 && this.fragment.getResources().getConfiguration().orientation == 1) {
            // An angle from 261 to 279 while in portrait, for example 270, requests landscape and
            // sets the flag.
            this.fragment.gestureLocked = true;
            this.fragment.getActivity().setRequestedOrientation(0);
        } else if ((i <= 350 && i >= 10) || this.fragment.getResources().getConfiguration().orientation != 2 || !this.fragment.gestureLocked) {
        } else {
            // Reached only near upright (above 350 or below 10, e.g. 355) while in landscape with
            // the flag set; the flag is not cleared here.
            this.fragment.getActivity().setRequestedOrientation(1);
        }
    }
}
