/*
 * A confirm action for clearing history. It calls AppUtils2.notifyRealmResults for the section
 * bean class, then empties the activity's list and redraws it.
 */
package app.ui.listener;

import app.helper.AppUtils2;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.ScanListActivity;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

import java.util.ArrayList;

public class ClearHistoryClickListener implements QMUIDialogAction.ActionListener {
    public final ScanListActivity activity;

    public ClearHistoryClickListener(ScanListActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        AppUtils2.notifyRealmResults(BrowserHistorySectionBean.class);
        // One new empty list is shared by the activity and its adapter, so both point at the same
        // data before the redraw.
        this.activity.sections = new ArrayList<>();
        this.activity.adapter.sections = this.activity.sections;
        this.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
