/*
 * Dialog action for the settings screen that only dismisses the dialog; the activity argument is
 * not stored.
 */
package app.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.SettingsActivity;

public class SettingsDismissListener3 implements QMUIDialogAction.ActionListener {
    public SettingsDismissListener3(SettingsActivity activity) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
    }
}
