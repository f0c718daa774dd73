/*
 * Pull-to-refresh for the fans list: it resets the paging cursor to "0" and reloads, so loading
 * starts over from that cursor.
 */
package app.ui.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.ddd.activity.UserFansBaseActivity;

public class FansRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserFansBaseActivity activity;

    public FansRefreshListener(UserFansBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.nextCursor = "0";
        activity.loadData();
    }
}
