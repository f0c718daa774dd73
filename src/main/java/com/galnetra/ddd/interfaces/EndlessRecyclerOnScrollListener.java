/*
 * Records the direction of the last scroll in onScrolled. When scrolling stops,
 * onScrollStateChanged checks whether the final item is fully visible.
 */
package com.galnetra.ddd.interfaces;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls loadMore when a list scrolled upwards comes to rest with its last item in view.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids qualify too; any other layout
        // manager never triggers loadMore.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager instanceof LinearLayoutManager) {
            int lastItem = ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition();
            if (lastItem == manager.getItemCount() - 1 && isSlidingUpward) {
                loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy moves toward the end of the list, and a zero dy from a layout pass clears
        // the flag.
        isSlidingUpward = dy > 0;
    }

    public abstract void loadMore();
}
