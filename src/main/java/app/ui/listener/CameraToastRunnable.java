/*
 * Runnable that shows the activation tip in the camera screen's status area, passing 7 as the
 * extra argument to showStatusOn.
 */
package app.ui.listener;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.CameraActivity;

public class CameraToastRunnable implements Runnable {
    public final CameraActivity activity;

    public CameraToastRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraActivity.showStatusOn(activity, activity.getResources().getString(R.string.tips_activate), 7);
    }
}
