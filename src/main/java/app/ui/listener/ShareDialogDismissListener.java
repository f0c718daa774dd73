/*
 * A dialog button action that closes its dialog and nothing else; the EditUserInfoActivity given
 * to the constructor is not stored.
 */
package app.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.EditUserInfoActivity;

public class ShareDialogDismissListener implements QMUIDialogAction.ActionListener {
    public ShareDialogDismissListener(EditUserInfoActivity editUserInfoActivity) {
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
