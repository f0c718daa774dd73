/*
 * A confirm action that deletes one history entry, found by URL within the section whose
 * sectionTime matches, and then refreshes the list. A section with no items is removed outright
 * instead. The dialog closes first, and the refresh runs whether or not a section was found.
 */
package app.ui.listener;

import app.helper.AppUtils2;
import app.helper.HistoryItemRemoveTransaction;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.ScanListActivity;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

import io.realm.RealmResults;

public class HistoryDeleteClickListener implements QMUIDialogAction.ActionListener {
    public final ScanListActivity activity;
    public final String url;
    public final String sectionTime;

    public HistoryDeleteClickListener(ScanListActivity context, String url, String sectionName) {
        this.activity = context;
        this.url = url;
        this.sectionTime = sectionName;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        // The section is used only when the query result is non-null, and first() then takes its
        // first entry.
        RealmResults<BrowserHistorySectionBean> queryResult = AppUtils2.queryFirst(BrowserHistorySectionBean.class, "sectionTime", this.sectionTime);
        if (queryResult != null) {
            // Stays null when no item's URL matches, and that null is still handed to the remove
            // transaction.
            BrowserHistoryItemBean browserHistoryItemBean = null;
            BrowserHistorySectionBean bean = queryResult.first();
            if (bean.getSectionList().size() > 0) {
                for (BrowserHistoryItemBean itemBean : bean.getSectionList()) {
                    // A blank url on either side skips the item with no match.
                    if (AppUtils2.isBlank(itemBean.realmGet$url()) || AppUtils2.isBlank(this.url)) {
                        continue;
                    }
                    if (itemBean.realmGet$url().equals(this.url)) {
                        browserHistoryItemBean = itemBean;
                        break;
                    }
                }
                // The removal runs inside a Realm write transaction, because Realm lets managed
                // objects change only there.
                AppUtils2.getRealmInstance().executeTransaction(new HistoryItemRemoveTransaction(browserHistoryItemBean, bean));
            } else {
                AppUtils2.removeFirstRealmObject(BrowserHistorySectionBean.class, "sectionTime", this.sectionTime);
            }
        }
        ScanListActivity.refreshSections(this.activity);
    }
}
