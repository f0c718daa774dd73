/*
 * Relays each dismissal of a popup window to onPopupDismissed on the fragment's operator panel.
 */
package app.ui.player;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;

import razerdp.basepopup.BasePopupWindow;

public class DismissListener extends BasePopupWindow.OnDismissListener {
    public final MediaPlayFragment fragment;

    public DismissListener(MediaPlayFragment mediaPlayFragment) {
        this.fragment = mediaPlayFragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.operatorPlane.onPopupDismissed();
    }
}
