/*
 * Stand-in for XPopup's com.lxj.xpopup.interfaces.OnConfirmListener (XPopup is not served).
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
