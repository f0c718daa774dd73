/*
 * Links SwipeRecyclerView's load-more event to the attention fragment, asking it for data with
 * LOAD_DATA_TYPE_More every time the list requests more items.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.QuanAttentionFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AttentionLoadMoreListener implements SwipeRecyclerView.LoadMoreListener {
    public final QuanAttentionFragment fragment;

    public AttentionLoadMoreListener(QuanAttentionFragment quanAttentionFragment) {
        this.fragment = quanAttentionFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadData(QuanAttentionFragment.LoadDataType.LOAD_DATA_TYPE_More);
    }
}
