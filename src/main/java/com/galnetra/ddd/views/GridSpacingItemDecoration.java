/*
 * Sets each grid item's left and right offsets from its column, sharing a spacing value across the
 * row. With spacing 0, every offset is 0.
 */
package com.galnetra.ddd.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Layout managers that are not grids are treated as a single column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int spacing = 0;

        // With spanCount 3, position 7 falls in column 1.
        int column = position % spanCount;

        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if(position >= spanCount) {
            outRect.top = 0; // item top
        }
    }

}
