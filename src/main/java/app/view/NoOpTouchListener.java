package app.view;

import android.view.MotionEvent;
import android.view.View;

import com.galnetra.ddd.views.CustomLeftImageRightTextView;

public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(CustomLeftImageRightTextView customLeftImageRightTextView) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
