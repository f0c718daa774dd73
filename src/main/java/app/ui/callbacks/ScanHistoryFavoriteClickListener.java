/*
 * Favorite button handler for a scan history row. It toggles the stored record inside a Realm
 * transaction, then flips the row's bean flag and picks the matching icon.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.ScanHistoryDataBean;
import com.galnetra.ddd.fragment.ScanListFragment;

public class ScanHistoryFavoriteClickListener implements View.OnClickListener {
    public final ScanListFragment.ScanHistoryAdapter.ScanHistoryViewHolder holder;

    public ScanHistoryFavoriteClickListener(ScanListFragment.ScanHistoryAdapter.ScanHistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The transaction finds the record by the bean's url and toggles its deleted flag.
        holder.adapter.fragment.realm.executeTransaction(new ScanHistoryUpdateTransaction(holder));
        ScanHistoryDataBean scanHistoryDataBean = holder.bean;
        // This sets the flag to the opposite of the bean's current value.
        boolean z = true;
        if (holder.bean.isDeleted()) {
            z = false;
        }
        scanHistoryDataBean.setDeleted(z);
        // When the flag reads true the vr_fav icon is shown; otherwise vr_unfav is shown.
        holder.menuButton.setImageResource(holder.bean.isDeleted() ? R.drawable.vr_fav : R.drawable.vr_unfav);
    }
}
