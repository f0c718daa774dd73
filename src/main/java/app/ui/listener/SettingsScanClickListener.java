/*
 * Dialog action on the settings screen that closes the dialog and opens the scan screen with the
 * boolean extra type set to true.
 */
package app.ui.listener;

import android.content.Intent;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.ScanActivity;
import com.galnetra.ddd.activity.SettingsActivity;

public class SettingsScanClickListener implements QMUIDialogAction.ActionListener {
    public final SettingsActivity activity;

    public SettingsScanClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
        // Sends the same intent the login flow sends when access is not granted.
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("type", true);
        activity.startActivity(intent);
    }
}
