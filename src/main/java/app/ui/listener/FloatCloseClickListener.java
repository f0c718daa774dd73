/*
 * A click handler that finishes the FloatActivity it was built with, closing that screen.
 */
package app.ui.listener;

import android.view.View;

import com.galnetra.ddd.activity.FloatActivity;

public class FloatCloseClickListener implements View.OnClickListener {
    public final FloatActivity activity;

    public FloatCloseClickListener(FloatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
