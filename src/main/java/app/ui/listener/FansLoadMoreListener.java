/*
 * Endless-scroll hook for the fans list. It requests more data only when the adapter's footer is
 * in state 2.
 */
package app.ui.listener;

import com.galnetra.ddd.activity.UserFansBaseActivity;
import com.galnetra.ddd.adapter.UserFansAdapter;
import com.galnetra.ddd.interfaces.EndlessRecyclerOnScrollListener;

public class FansLoadMoreListener extends EndlessRecyclerOnScrollListener {
    public final UserFansBaseActivity activity;

    public FansLoadMoreListener(UserFansBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        UserFansAdapter adapter = activity.adapter;
        int currentFooterState = adapter.footerState;
        // Setting the footer to 1 before loading means later scroll events skip this branch until
        // something sets it back to 2.
        if (currentFooterState == 2) {
            adapter.footerState = 1;
            adapter.notifyDataSetChanged();
            activity.loadData();
        }
    }
}
