/*
 * Handles pull-to-refresh on the attention fragment by requesting new data and then hiding the
 * refresh spinner.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

public class AttentionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final QuanAttentionFragment fragment;

    public AttentionRefreshListener(QuanAttentionFragment quanAttentionFragment) {
        this.fragment = quanAttentionFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData(QuanAttentionFragment.LoadDataType.LOAD_DATA_TYPE_New);
        // The spinner is stopped right after loadData returns, so it does not wait for any result
        // the load may deliver later.
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
