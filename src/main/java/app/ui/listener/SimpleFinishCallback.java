/*
 * Countdown finish listener for the bind-phone screen whose finish does nothing; the activity
 * argument is not kept.
 */
package app.ui.listener;

import app.helper.CountdownHelper;

import com.galnetra.ddd.activity.BindPhoneActivity;

public class SimpleFinishCallback implements CountdownHelper.OnFinishListener {
    public SimpleFinishCallback(BindPhoneActivity activity) {
    }

    @Override
    public void finish() {
    }
}
