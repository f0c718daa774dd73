package app.ui.callbacks;

import com.galnetra.ddd.views.LocalMoreSetView;

import razerdp.basepopup.BasePopupWindow;

/**
 * Row listener of the local "more" menu: carries the menu's owner and the popup to dismiss.
 */
public class MoreSetClickListener implements LocalMoreSetView.ItemClickListener {
    public final LocalMoreSetClickListener owner;
    public final BasePopupWindow popupWindow;

    public MoreSetClickListener(LocalMoreSetClickListener owner, BasePopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }
}
