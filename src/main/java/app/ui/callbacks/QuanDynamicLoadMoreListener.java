/*
 * Load-more listener for the dynamic post list. It asks the fragment to load the next page with
 * the More load type.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.QuanDynamicFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class QuanDynamicLoadMoreListener implements SwipeRecyclerView.LoadMoreListener {
    public final QuanDynamicFragment fragment;

    public QuanDynamicLoadMoreListener(QuanDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadData(QuanDynamicFragment.LoadType.LOAD_DATA_TYPE_More);
    }
}
