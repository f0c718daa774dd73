/*
 * Runnable that ends the fans list's pull-to-refresh spinner, and does nothing when the layout is
 * null or not refreshing.
 */
package app.ui.listener;

import com.galnetra.ddd.activity.UserFansBaseActivity;

public class RefreshStopRunnable implements Runnable {
    public final UserFansBaseActivity activity;

    public RefreshStopRunnable(UserFansBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.refreshLayout != null && activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
