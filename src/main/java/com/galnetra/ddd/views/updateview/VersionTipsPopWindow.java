/*
 * Displays the version-tips layout in a popup, inflating it in the constructor with no bindings,
 * listeners or custom animations.
 */
package com.galnetra.ddd.views.updateview;

import android.content.Context;
import android.view.View;

import com.galnetra.ddd.R;

import razerdp.basepopup.BasePopupWindow;

public class VersionTipsPopWindow extends BasePopupWindow {

    public VersionTipsPopWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    // Content layout of the popup
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_version_tips);
    }
}
