/*
 * Switches the local fragment's tabs by swapping child fragments inside R.id.local_container. Each
 * selection starts a new transaction, stored on the parent as shared state, and hides every child
 * that exists. It then adds the selected child, creating it on first use, or shows the existing
 * one, and commits. Other listeners rely on these children being null until their tab is first
 * selected.
 */
package app.ui.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galnetra.ddd.R;
import com.galnetra.ddd.fragment.Local3DCameraImageFragment;
import com.galnetra.ddd.fragment.LocalDCIMFragment;
import com.galnetra.ddd.fragment.LocalFragment;
import com.galnetra.ddd.fragment.LocalImageVideoFragment;

public class LocalTabSwitchListener implements OnTabSelectListener {
    public final LocalFragment fragment;

    public LocalTabSwitchListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        // The transaction is also stored on the parent fragment, and later steps call it through
        // that field.
        fragment.fragmentTransaction = fragment.fragmentManager.beginTransaction();
        FragmentTransaction transaction = fragment.fragmentTransaction;
        // All existing children are hidden and marked not user-visible first. This way only the
        // newly selected one ends up shown.
        if (fragment.imageVideoFragment != null) {
            transaction.hide(fragment.imageVideoFragment);
            fragment.imageVideoFragment.setUserVisibleHint(false);
        }
        if (fragment.dcimFragment != null) {
            transaction.hide(fragment.dcimFragment);
            fragment.dcimFragment.setUserVisibleHint(false);
        }
        if (fragment.camera3dFragment != null) {
            transaction.hide(fragment.camera3dFragment);
            fragment.camera3dFragment.setUserVisibleHint(false);
        }


        // The commit happens only inside the branches. For any other position the hides are never
        // committed, but the visibility hints are already false.
        if (position == 0) {

            // On first selection the child is created. Its "agrs1" argument is set to its class
            // name, and it is added rather than shown.
            if (fragment.imageVideoFragment == null) {
                fragment.imageVideoFragment = new LocalImageVideoFragment();
                Bundle args = new Bundle();
                args.putString("agrs1", "LocalImageVideoFragment");
                fragment.imageVideoFragment.setArguments(args);
                fragment.fragmentTransaction.add(R.id.local_container, fragment.imageVideoFragment);
            } else {
                fragment.fragmentTransaction.show(fragment.imageVideoFragment);
            }
            fragment.fragmentTransaction.commit();

            // The visibility hint is set to true only after commit. For example, reselecting tab 0
            // hides all three children, shows image/video, commits, then marks it visible.
            fragment.imageVideoFragment.setUserVisibleHint(true);
        } else if (position == 1) {
            // Tab 1 follows the same create-or-show pattern for the 3D camera child.
            if (fragment.camera3dFragment == null) {
                fragment.camera3dFragment = new Local3DCameraImageFragment();
                Bundle args = new Bundle();
                args.putString("agrs1", "Local3DCameraImageFragment");
                fragment.camera3dFragment.setArguments(args);
                fragment.fragmentTransaction.add(R.id.local_container, fragment.camera3dFragment);
            } else {
                fragment.fragmentTransaction.show(fragment.camera3dFragment);
            }
            fragment.fragmentTransaction.commit();

            fragment.camera3dFragment.setUserVisibleHint(true);
        } else if (position == 2) {
            // Tab 2 follows the same pattern for the DCIM child.
            if (fragment.dcimFragment == null) {
                fragment.dcimFragment = new LocalDCIMFragment();
                Bundle args = new Bundle();
                args.putString("agrs1", "LocalDCIMFragment");
                fragment.dcimFragment.setArguments(args);
                fragment.fragmentTransaction.add(R.id.local_container, fragment.dcimFragment);
            } else {
                fragment.fragmentTransaction.show(fragment.dcimFragment);
            }
            fragment.fragmentTransaction.commit();

            fragment.dcimFragment.setUserVisibleHint(true);
        }

    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }
}
