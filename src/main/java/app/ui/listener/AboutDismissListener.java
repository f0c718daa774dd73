/*
 * A dialog button action that closes its dialog and nothing else; the AboutActivity given to the
 * constructor is not stored.
 */
package app.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.AboutActivity;

public class AboutDismissListener implements QMUIDialogAction.ActionListener {
    public AboutDismissListener(AboutActivity aboutActivity) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
