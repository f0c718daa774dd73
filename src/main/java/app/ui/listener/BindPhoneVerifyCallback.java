package app.ui.listener;

import app.helper.ApiClient;

import com.galnetra.ddd.activity.BindPhoneActivity;
import com.galnetra.ddd.activity.LoginBaseActivity;

/**
 * Passes the verification result to the captcha listener. Success passes; a server error shows
 * its text as a toast and fails; an error fails.
 */
public class BindPhoneVerifyCallback extends ApiClient.ResultCallback<String> {
    public final BindPhoneActivity activity;
    public final LoginBaseActivity.CaptchaListener callback;

    public BindPhoneVerifyCallback(BindPhoneActivity activity, LoginBaseActivity.CaptchaListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        callback.onCaptchaPassed();
    }

    @Override
    public void onServerError(String json) {
        activity.showToast(json);
        callback.onCaptchaFailed();
    }

    @Override
    public void onError(Exception ex) {
        callback.onCaptchaFailed();
    }
}
