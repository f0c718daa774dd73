/*
 * Runnable that shows the local fragment's refresh spinner and then starts its storage-based
 * reload.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.BaseLocalFragment;

public class LocalFragmentRefresher implements Runnable {
    public final BaseLocalFragment fragment;

    public LocalFragmentRefresher(BaseLocalFragment baseLocalFragment) {
        this.fragment = baseLocalFragment;
    }

    @Override
    public void run() {
        BaseLocalFragment baseLocalFragment = this.fragment;
        // The spinner is switched on before onStoragePermissionGranted runs, so it is visible
        // during the reload that follows.
        baseLocalFragment.swipeRefresh.setRefreshing(true);
        baseLocalFragment.onStoragePermissionGranted();
    }
}
