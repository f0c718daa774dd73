/*
 * Dialog action for the settings screen: it closes the QMUI dialog it belongs to, then calls
 * SettingsActivity.openUnknownSourcesSettings with the activity stored at construction.
 */
package app.ui.listener;

import android.os.Build;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.SettingsActivity;

public class UnknownSourcesSettingsListener implements QMUIDialogAction.ActionListener {
    public final SettingsActivity activity;

    public UnknownSourcesSettingsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // The dialog is dismissed first on every API level, so it closes even when the settings
        // call is skipped.
        dialog.dismiss();
        // Unknown-sources settings open only on API 26 and later; older devices just dismiss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SettingsActivity.openUnknownSourcesSettings(this.activity);
        }
    }
}
