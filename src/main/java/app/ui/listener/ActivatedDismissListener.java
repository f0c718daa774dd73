/*
 * Dialog action for the device list that closes the dialog when pressed, but only when the owning
 * adapter's context is an Activity.
 */
package app.ui.listener;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.ActivatedListActivity;

public class ActivatedDismissListener implements QMUIDialogAction.ActionListener {
    public final ActivatedListActivity.DeviceAdapter owner;

    public ActivatedDismissListener(ActivatedListActivity.DeviceAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        // With any other kind of context the dialog stays open.
        if (owner.context instanceof Activity) {
            dialog.dismiss();
        }
    }
}
