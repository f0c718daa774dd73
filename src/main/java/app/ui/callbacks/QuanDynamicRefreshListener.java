/*
 * Pull-to-refresh listener for the dynamic post list. It asks the fragment to load new data and
 * then clears the spinner.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

public class QuanDynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final QuanDynamicFragment fragment;

    public QuanDynamicRefreshListener(QuanDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(QuanDynamicFragment.LoadType.LOAD_DATA_TYPE_New);
        // The spinner is cleared as soon as loadData returns, not when the refreshed data is
        // displayed.
        fragment.refreshLayout.setRefreshing(false);
    }
}
