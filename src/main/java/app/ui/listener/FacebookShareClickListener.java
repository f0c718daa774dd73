/*
 * A dialog action that calls EditUserInfoActivity.unbindPlatform with the "facebook" key for the
 * stored activity, then dismisses the dialog.
 */
package app.ui.listener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.ddd.activity.EditUserInfoActivity;

public class FacebookShareClickListener implements QMUIDialogAction.ActionListener {
    public final EditUserInfoActivity activity;

    public FacebookShareClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        EditUserInfoActivity.unbindPlatform(this.activity, "facebook");
        // The dialog is closed only after unbindPlatform returns.
        dialog.dismiss();
    }
}
