/*
 * Stand-in for XPopup's com.lxj.xpopup.interfaces.OnCancelListener (XPopup is not served).
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
