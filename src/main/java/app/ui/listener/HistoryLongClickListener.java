/*
 * A long-press handler for a history row. It asks the activity behind the adapter's callback to
 * show a confirm dialog for this item's URL and its section's time.
 */
package app.ui.listener;

import android.view.View;

import com.galnetra.ddd.activity.ScanListActivity;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

public class HistoryLongClickListener implements View.OnLongClickListener {
    public final ScanListActivity.ScanAdapter adapter;
    public final BrowserHistoryItemBean bean;
    public final BrowserHistorySectionBean sectionBean;

    public HistoryLongClickListener(ScanListActivity.ScanAdapter adapter, BrowserHistoryItemBean bean, BrowserHistorySectionBean sectionBean) {
        this.adapter = adapter;
        this.bean = bean;
        this.sectionBean = sectionBean;
    }

    @Override
    public boolean onLongClick(View view) {
        ScanListActivity.ScanCallback callback = this.adapter.callback;
        if (callback != null) {
            // The callback is cast to ScanListCallback to reach its activity, so any other
            // ScanCallback implementation would throw ClassCastException here.
            ScanListActivity.showConfirmDialog(((ScanListCallback)callback).activity, this.bean.realmGet$url(), this.sectionBean.getSectionTime());
        }
        // The long press is consumed only when the dialog is shown; otherwise the view may still handle a click.
        return callback != null;
    }
}
