/*
 * Runnable that hides the local fragment's refresh spinner.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.ddd.fragment.BaseLocalFragment;

public class LocalRefreshStopTask implements Runnable {
    public final BaseLocalFragment fragment;

    public LocalRefreshStopTask(BaseLocalFragment baseLocalFragment) {
        this.fragment = baseLocalFragment;
    }

    @Override
    public void run() {
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefresh;
        // When swipeRefresh is null the task does nothing, so it may run when the fragment has no
        // refresh view.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
