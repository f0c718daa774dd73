/*
 * Endless-scroll hook that asks the fragment for the next page of movies, using the adapter's
 * footer state to allow only one request at a time.
 */
package app.ui.callbacks;

import com.galnetra.ddd.adapter.OnlineMovieAdapter;
import com.galnetra.ddd.fragment.OnlineMovieListFragment;
import com.galnetra.ddd.interfaces.EndlessRecyclerOnScrollListener;

public class OnlineMovieScrollListener extends EndlessRecyclerOnScrollListener {
    public final OnlineMovieListFragment fragment;

    public OnlineMovieScrollListener(OnlineMovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        OnlineMovieAdapter adapter = fragment.adapter;
        // footer state 2: idle and able to load more, 1: loading
        if (adapter.footerState == 2) {
            // Set to loading before the request, so further scroll callbacks are skipped until the
            // footer returns to 2.
            adapter.footerState = 1;
            adapter.notifyDataSetChanged();
            fragment.loadMovies(fragment.nextCursor);
        }
    }
}
