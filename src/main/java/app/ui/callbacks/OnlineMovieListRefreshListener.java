/*
 * Pull-to-refresh handler for an online movie list. It shows the spinner, reloads the parent
 * fragment's classifies when a category listener is set, and resets the list footer.
 */
package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.ddd.fragment.OnlineMovieFragment;
import com.galnetra.ddd.fragment.OnlineMovieListFragment;

public class OnlineMovieListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final OnlineMovieListFragment fragment;

    public OnlineMovieListRefreshListener(OnlineMovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        String classify = fragment.classify;
        // The setRefreshing(true) call is posted to run on the layout's message queue, not called
        // directly.
        fragment.refreshLayout.post(new Runnable() {
            public void run() {
                fragment.refreshLayout.setRefreshing(true);
            }
        });
        if (fragment.categoryRefreshListener != null) {
            // The cast needs the listener to be a CategoryRefreshListenerImpl; any other type
            // throws ClassCastException. The reload runs on that listener's fragment, not on this
            // list fragment.
            OnlineMovieFragment.CategoryRefreshListenerImpl impl = (OnlineMovieFragment.CategoryRefreshListenerImpl) fragment.categoryRefreshListener;
            OnlineMovieFragment.callReloadClassifies(impl.fragment);
        }
        // The footer state is set to 2 and the adapter is told to redraw, so the footer shows that
        // state.
        fragment.adapter.footerState = 2;
        fragment.adapter.notifyDataSetChanged();

    }
}
