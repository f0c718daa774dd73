/*
 * QMUI dialog action that closes the dialog it belongs to, whatever action index is passed.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.BaseLocalFragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogDismissListener implements QMUIDialogAction.ActionListener {
    public DialogDismissListener(BaseLocalFragment baseLocalFragment) {
    }

    @Override
    public void onClick(QMUIDialog dialogBuilder, int i) {
        dialogBuilder.dismiss();
    }
}
