/*
 * Builds the swipe menu of the scan list rows, adding the same single delete item to the right
 * side of each row.
 */
package app.ui.callbacks;

import android.graphics.Color;
import android.view.ViewGroup;

import com.galnetra.ddd.R;
import com.galnetra.ddd.fragment.ScanListFragment;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * Holds the scan list fragment and gives each history row the right-hand delete item that
 * ScanListDeleteListener handles.
 */
public class ScanListFragmentListener implements SwipeMenuCreator {
    public final ScanListFragment fragment;

    public ScanListFragmentListener(ScanListFragment scanListFragment) {
        this.fragment = scanListFragment;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // The item is red with a delete icon. Its width is twice the system app icon size in
        // pixels, and its height fills the row.
        SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getContext())
                .setBackgroundColor(Color.RED)
                .setImage(R.drawable.scan_oper_dele)
                .setWidth(fragment.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) * 2)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }
}
