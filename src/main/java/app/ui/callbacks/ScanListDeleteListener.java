/*
 * Swipe-menu handler for the scan history list. A right-side menu action removes the item from the
 * in-memory list and from Realm, then switches between the list and the empty view.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.bean.ScanHistoryDataBean;
import com.galnetra.ddd.fragment.ScanListFragment;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.realm.RealmQuery;

public class ScanListDeleteListener implements OnItemMenuClickListener {
    public final ScanListFragment fragment;

    public ScanListDeleteListener(ScanListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

        // The menu is closed for every direction before the direction is checked.
        menuBridge.closeMenu();
        // Only a menu event of the right-hand menu deletes anything; every other value leaves the list
        // untouched.
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
            // The adapter position is used as the list index, so the list must still match the
            // adapter.
            ScanHistoryDataBean bean = fragment.historyList.get(adapterPosition);
            // The bean is removed from the list before the Realm delete, while its url can still
            // be read.
            fragment.historyList.remove(bean);
            // The Realm delete happens between beginTransaction and commitTransaction.
            fragment.realm.beginTransaction();
            RealmQuery<ScanHistoryDataBean> query = fragment.realm.where(ScanHistoryDataBean.class);
            query.equalTo("url", bean.realmGet$url());
            ((ScanHistoryDataBean) query.findFirst()).deleteFromRealm();
            fragment.realm.commitTransaction();

            // When the list is now empty, the recycler view is hidden and the empty view is shown.
            // Otherwise the list stays visible and the empty view is hidden.
            if(fragment.historyList.size() <= 0){
                fragment.recyclerView.setVisibility(View.INVISIBLE);
                fragment.showEmptyView();
            }else{
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.emptyView.hide();
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
