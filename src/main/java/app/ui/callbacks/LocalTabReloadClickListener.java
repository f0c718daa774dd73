/*
 * Sends the reload-tab click to the child fragment of the selected local tab, which then leaves
 * edit mode. The mapping is 0 image/video, 1 3D camera, 2 DCIM.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.LocalFragment;

public class LocalTabReloadClickListener implements View.OnClickListener {
    public final LocalFragment fragment;

    public LocalTabReloadClickListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An index outside 0 to 2 is ignored.
        int position = fragment.tabLayout.getCurrentTab();
        if (position == 0) {
            // A child that has not been created yet is skipped, so the click has no effect.
            if (fragment.imageVideoFragment != null) {
                fragment.imageVideoFragment.exitEditMode();
            }
        } else if (position == 1) {
            if (fragment.camera3dFragment != null) {
                fragment.camera3dFragment.exitEditMode();
            }
        } else if (position == 2) {
            if (fragment.dcimFragment != null) {
                fragment.dcimFragment.exitEditMode();
            }
        }
    }
}
