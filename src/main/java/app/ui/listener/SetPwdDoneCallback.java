package app.ui.listener;

import app.helper.ApiClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.RegisterSetPwdActivity;

public class SetPwdDoneCallback extends ApiClient.ResultCallback<String> {
    public final RegisterSetPwdActivity registerSetPwdActivity;

    public SetPwdDoneCallback(RegisterSetPwdActivity registerSetPwdActivity) {
        this.registerSetPwdActivity = registerSetPwdActivity;
    }

    /**
     * On success, this toasts the password-reset message and closes the screen. The body is
     * ignored, and server errors or failures do nothing.
     */
    @Override
    public void onSuccess(String data) {
        registerSetPwdActivity.showToast(registerSetPwdActivity.getResString(R.string.forget_pwd_success));
        registerSetPwdActivity.finish();

    }

    @Override
    public void onServerError(String data) {
    }

    @Override
    public void onError(Exception e) {
    }
}
