/*
 * Stand-in for XPopup's com.lxj.xpopup.impl.ConfirmPopupView (XPopup is not served): a centred
 * confirm dialog with title, content, cancel and confirm buttons, shown as a platform
 * AlertDialog.
 */
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView {
    public final Context context;
    public CharSequence title;
    public CharSequence content;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public boolean isHideCancel;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public AlertDialog dialog;

    public ConfirmPopupView(Context context) {
        this.context = context;
    }

    /**
     * XPopup shows its own popup view, but this stub builds a new platform AlertDialog from the
     * fields on each call, so the look differs and fields changed later apply only at the next
     * show().
     */
    public ConfirmPopupView show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(dismissOnBackPressed)
                .setPositiveButton(confirmText != null ? confirmText : "OK", (d, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                });
        if (!isHideCancel) {
            builder.setNegativeButton(cancelText != null ? cancelText : "Cancel", (d, which) -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
