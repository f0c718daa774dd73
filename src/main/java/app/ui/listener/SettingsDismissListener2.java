/*
 * A dialog button action that closes its dialog and nothing else; the SettingsActivity given to
 * the constructor is not stored.
 */
package app.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.SettingsActivity;

public class SettingsDismissListener2 implements QMUIDialogAction.ActionListener {
    public SettingsDismissListener2(SettingsActivity settingsActivity) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
