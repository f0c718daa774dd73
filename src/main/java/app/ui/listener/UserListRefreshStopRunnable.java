/*
 * Runnable that turns off the user list's refresh spinner, and skips the call when the layout is
 * null or already idle.
 */
package app.ui.listener;

import com.galnetra.ddd.activity.UserListBaseActivity;

public class UserListRefreshStopRunnable implements Runnable {
    public final UserListBaseActivity activity;

    public UserListRefreshStopRunnable(UserListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.refreshLayout != null && activity.refreshLayout.isRefreshing()) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
