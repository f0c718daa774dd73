/*
 * A Runnable that, when run, calls CameraActivity.showStatusOn with the activity, its photo-saving
 * string and View.GONE; it keeps no state beyond the activity.
 */
package app.ui.listener;

import android.view.View;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.CameraActivity;

public class CameraMessageTask implements Runnable {
    public final CameraActivity cameraActivity;

    public CameraMessageTask(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void run() {
        CameraActivity.showStatusOn(cameraActivity,cameraActivity.getResources()
                .getString(R.string.photo_saving), View.GONE);
    }
}
