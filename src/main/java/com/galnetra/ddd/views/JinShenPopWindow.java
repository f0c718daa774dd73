/*
 * Popup window whose content is the jinshen_pop layout, inflated by createPopupById and set as the
 * content in the constructor.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.view.View;

import com.galnetra.ddd.R;

import razerdp.basepopup.BasePopupWindow;

public class JinShenPopWindow extends BasePopupWindow {
    public JinShenPopWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.jinshen_pop);
    }
}
