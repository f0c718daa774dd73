/*
 * Handles the confirm button of a code-entry dialog on the About screen by comparing the typed
 * text with fixed codes. One pair of codes opens AJActivity, saves the isDebugMode preference and
 * calls AboutActivity.startTask; the preference is true only for the "d"-prefixed variant. The
 * code "uuid" opens LogActivity.
 */
package app.ui.listener;

import app.common.TextUtils2;

import android.content.Intent;

import app.helper.PreferenceHelper;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.android3dplaylibrary.core.adjust.AJActivity;
import com.galnetra.ddd.activity.AboutActivity;
import com.galnetra.ddd.activity.LogActivity;

public class DebugCodeDialogListener implements QMUIDialogAction.ActionListener {
    public final AboutActivity activity;
    public final QMUIDialog.EditTextDialogBuilder info;

    public DebugCodeDialogListener(AboutActivity activity, QMUIDialog.EditTextDialogBuilder info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        String code = TextUtils2.getText(info.getEditText());
        // Null text returns at once. Unmatched codes, deldebug among them, also fall through with
        // the dialog still open.
        if (code == null) {
            return;
        }
        if (code.equals("133220009") || code.equals("d133220009")) {
            this.activity.startActivity(new Intent(this.activity, AJActivity.class));
            PreferenceHelper.getInstance(this.activity).saveBoolean("isDebugMode", code.equals("d133220009"));
            dialog.dismiss();
            AboutActivity.startTask(this.activity);
        } else if (code.equals("uuid")) {
            this.activity.startActivity(new Intent(this.activity, LogActivity.class));
            dialog.dismiss();
        } else if (code.equals("deldebug")) {
            // no action for this code
        }
    }
}
