/*
 * Clears UpdateManager.loadingPopup on dismiss, so the next non-silent checkUpdate builds a fresh
 * popup.
 */
package app.helper;

import razerdp.basepopup.BasePopupWindow;

public class PopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final UpdateManager owner;

    public PopupDismissListener(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        this.owner.loadingPopup = null;
    }
}
