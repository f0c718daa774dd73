/*
 * Sends the clear-tab click to the child fragment of the selected local tab, which then shows its
 * delete dialog. Tab 0 is image/video, tab 1 is 3D camera and tab 2 is DCIM.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.LocalFragment;

public class LocalTabClearClickListener implements View.OnClickListener {
    public final LocalFragment fragment;

    public LocalTabClearClickListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any tab index other than 0, 1 or 2 matches no branch, so nothing happens.
        int position = fragment.tabLayout.getCurrentTab();
        if (position == 0) {
            // A child is null until its tab has been selected once, because LocalTabSwitchListener
            // creates each one lazily. A click before that does nothing.
            if (fragment.imageVideoFragment != null) {
                fragment.imageVideoFragment.showDeleteDialog();
            }
        } else if (position == 1) {
            if (fragment.camera3dFragment != null) {
                fragment.camera3dFragment.showDeleteDialog();
            }
        } else if (position == 2) {
            if (fragment.dcimFragment != null) {
                fragment.dcimFragment.showDeleteDialog();
            }
        }
    }
}
