/*
 * A dialog button action that closes its dialog and nothing else; the ScanListActivity given to
 * the constructor is not stored.
 */
package app.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.ScanListActivity;

public class ScanDismissListener implements QMUIDialogAction.ActionListener {
    public ScanDismissListener(ScanListActivity scanListActivity) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
