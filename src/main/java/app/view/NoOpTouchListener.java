/*
 * A touch listener that consumes nothing. onTouch returns false, so events continue to the view's
 * own handling. The constructor argument is not stored.
 */
package app.view;

import android.view.MotionEvent;
import android.view.View;

import com.galnetra.android3dplaylibrary.ui.view.CustomLeftImageRightTextView;

public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(CustomLeftImageRightTextView customLeftImageRightTextView) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
