/*
 * Layout listener that scrolls the content up when the soft keyboard covers the anchor view, and
 * scrolls back to the top when the keyboard closes.
 */
package app.ui.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galnetra.ddd.activity.PostDetailActivity;

public class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View contentView;
    public final View anchor;

    public KeyboardScrollListener(PostDetailActivity activity, View contentView, View anchor) {
        this.contentView = contentView;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int height = contentView.getRootView().getHeight();
        // A gap of more than 100 pixels between the root view's height and the bottom of the
        // visible frame is treated as an open keyboard.
        if (height - visible.bottom > 100) {
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            // For example, an anchor at y 900 with height 60 and a visible bottom of 800 gives a
            // scroll of 160, applied as 180 with the 20-pixel margin.
            int scroll = loc[1] + anchor.getHeight() - visible.bottom;
            if (scroll > 0) {
                contentView.scrollTo(0, scroll + 20);
            }
        } else {
            contentView.scrollTo(0, 0);
        }
    }
}
