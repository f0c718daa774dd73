/*
 * A result handler for a feedback submission that acts only on success, by showing a toast and
 * closing the FeedbackActivity it holds.
 */
package app.ui.listener;

import app.helper.ApiClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.AppBaseActivity;
import com.galnetra.ddd.activity.FeedbackActivity;

public class FeedbackCallback extends ApiClient.ResultCallback {
    public final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String but not read further, so a result of any other type would
        // throw ClassCastException here.
        String response = (String)result;
        AppBaseActivity baseActivity = this.activity;
        // Success shows a toast and closes the screen; server errors and failures leave it open.
        baseActivity.showToast(baseActivity.getResString(R.string.activity_submit_success));
        this.activity.finish();
    }

    @Override
    public void onServerError(Object result) {
        String response = (String)result;
    }

    @Override
    public void onError(Exception exception) {
    }
}
