package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.bean.ScanHistoryDataBean;
import com.galnetra.ddd.fragment.ScanListFragment;

import io.realm.RealmQuery;

/**
 * Swipe-menu handler for the scan history list; removes one entry from both the list and Realm.
 */
public class ScanListDeleteListener implements c.m.a.g_2 {
    public final ScanListFragment fragment;

    public ScanListDeleteListener(ScanListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.m.a.j menuBridge, int adapterPosition) {

        // Runs for every menu event, including those that the check below turns away.
        menuBridge.a.a();
        // Only a menu event whose b equals -1 deletes anything; every other value leaves the list
        // untouched.
        if (menuBridge.b == -1) {
            // adapterPosition indexes historyList directly, so the adapter must show the list in
            // the same order.
            ScanHistoryDataBean bean = fragment.historyList.get(adapterPosition);
            fragment.historyList.remove(bean);
            // The Realm delete happens between these calls and fragment.realm.j().
            fragment.realm.a();
            fragment.realm.g();
            RealmQuery<ScanHistoryDataBean> query = new RealmQuery<>(fragment.realm, ScanHistoryDataBean.class);
            // The row is matched by url, not by list position.
            query.a("url", bean.realmGet$url());
            ((ScanHistoryDataBean) query.b()).deleteFromRealm();
            fragment.realm.j();

            // INVISIBLE keeps the list's layout space while the empty view is shown over it.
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
