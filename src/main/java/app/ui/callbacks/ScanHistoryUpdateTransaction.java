/*
 * Realm transaction that toggles the deleted flag of the scan history record matching a holder's
 * url and stamps it with the current time.
 */
package app.ui.callbacks;

import com.galnetra.ddd.bean.ScanHistoryDataBean;
import com.galnetra.ddd.fragment.ScanListFragment;

import io.realm.Realm;
import io.realm.RealmQuery;

public class ScanHistoryUpdateTransaction implements Realm.Transaction {
    public final ScanListFragment.ScanHistoryAdapter.ScanHistoryViewHolder holder;

    public ScanHistoryUpdateTransaction(ScanListFragment.ScanHistoryAdapter.ScanHistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<ScanHistoryDataBean> query = realm.where(ScanHistoryDataBean.class);
        // The match is on the bean's url field, and only the first matching record is changed.
        query.equalTo("url", holder.bean.realmGet$url());
        // A record with this url must exist. When none does, findFirst returns null and the next
        // line throws.
        ScanHistoryDataBean result = (ScanHistoryDataBean) query.findFirst();
        result.setDeleted(!result.isDeleted());
        // The scan time is set to the current wall-clock time in milliseconds.
        result.setScanTime(System.currentTimeMillis());
    }
}
