package com.galnetra.android3dplaylibrary.ui.view;

import android.content.Context;

import com.galnetra.android3dplaylibrary.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup showing a spinning loading indicator over the player while media buffers.
 */
public class PopPlayLoadingView extends BasePopupWindow {

    public PopPlayLoadingView(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.td_playload_dialog));
    }
}
