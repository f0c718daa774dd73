/*
 * Builds and shows the "more settings" pop-up for the local fragment each time the view is
 * clicked. Before showing it, the second menu item is set from the stored "locallist_type" value,
 * and item clicks are routed to a MoreSetClickListener.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.R;
import com.galnetra.ddd.fragment.LocalFragment;
import com.galnetra.ddd.views.LocalMoreSetView;

import app.util.AppUtils;

public class LocalMoreSetClickListener implements View.OnClickListener {
    public final LocalFragment fragment;

    public LocalMoreSetClickListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new pop-up is built on every click, so no state carries over from an earlier one.
        LocalMoreSetView moreSetView = new LocalMoreSetView(fragment.getActivity());
        moreSetView.setPopupGravity(0x55);//Gravity.RIGHT | Gravity.BOTTOM;
        moreSetView.setBackgroundColor(fragment.getResources().getColor(R.color.title_menu_text_color));
        moreSetView.setWidth(400);
        moreSetView.setOffsetX(100);
        // A stored value of 1 picks the list-mode title and icon for item 1. Any other value,
        // including the default 0, picks grid mode.
        moreSetView.selectedPosition = AppUtils.getConfigInt("locallist_type", 0);
        // Item 1 is only updated when the view already has an adapter.
        if (moreSetView.adapter != null) {
            if (moreSetView.selectedPosition == 1) {
                moreSetView.adapter.itemTitles[1] = moreSetView.adapter.getResString(R.string.localmoreset_listtype);

                moreSetView.adapter.itemIcons[1] = R.drawable.local_listmode;
            } else {
                moreSetView.adapter.itemTitles[1] = moreSetView.adapter.getResString(R.string.localmoreset_gridtype);
                moreSetView.adapter.itemIcons[1] = R.drawable.local_gridmode;
            }
            moreSetView.adapter.notifyDataSetChanged();
        }
        // The handler gets this listener and the new view, so it can reach the fragment and the
        // pop-up.
        moreSetView.setOnItemClickListener(new MoreSetClickListener(this, moreSetView));

        // The pop-up is anchored to the fragment's tab view.
        moreSetView.showPopupWindow(fragment.tabView);

    }
}
