// Stand-in for lib.ui.core's KeyboardGlobalLayoutListener (a UI helper library, not served):
// watches an activity's root view and reports the soft keyboard opening (the visible frame
// shrinking by more than a fifth of the root) or closing.
package lib.ui.core.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View rootView;
    private final KeyboardVisibilityListener listener;
    private boolean wasOpen = false;

    public KeyboardGlobalLayoutListener(Activity activity, View rootView, KeyboardVisibilityListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int heightDiff = rootView.getRootView().getHeight() - frame.height();
        boolean isOpen = heightDiff > rootView.getRootView().getHeight() / 5;
        if (isOpen == wasOpen) {
            return;
        }
        wasOpen = isOpen;
        if (listener.onVisibilityChanged(isOpen, heightDiff)) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
