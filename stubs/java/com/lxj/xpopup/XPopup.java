/*
 * Stand-in for XPopup's com.lxj.xpopup.XPopup (XPopup is not served): the Builder with the
 * options and the confirm popup that the app asks for.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        /**
         * Unlike XPopup, whose popup is its own view shown over the activity, this stub only
         * stores the settings on the returned object; nothing appears until show() builds a
         * platform AlertDialog.
         */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView view = new ConfirmPopupView(context);
            view.title = title;
            view.content = content;
            view.cancelText = cancelBtnText;
            view.confirmText = confirmBtnText;
            view.confirmListener = confirmListener;
            view.cancelListener = cancelListener;
            view.isHideCancel = isHideCancel;
            view.dismissOnBackPressed = dismissOnBackPressed;
            view.dismissOnTouchOutside = dismissOnTouchOutside;
            return view;
        }
    }
}
