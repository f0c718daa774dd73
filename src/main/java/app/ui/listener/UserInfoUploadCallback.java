/*
 * A result handler for uploading user info. Success reloads the user info on the
 * EditUserInfoActivity, and each outcome, whether success, server error or exception, hides its
 * progress indicator.
 */
package app.ui.listener;

import app.helper.ApiClient;

import com.galnetra.ddd.activity.EditUserInfoActivity;

public class UserInfoUploadCallback extends ApiClient.ResultCallback {
    public final EditUserInfoActivity activity;

    public UserInfoUploadCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String)result;
        EditUserInfoActivity.reloadUserInfo(this.activity);
        // The progress indicator is hidden only after the reload call has returned.
        EditUserInfoActivity.setProgressVisible(this.activity, false);
    }

    @Override
    public void onServerError(Object result) {
        String response = (String)result;
        EditUserInfoActivity.setProgressVisible(this.activity, false);
    }

    @Override
    public void onError(Exception exception) {
        EditUserInfoActivity.setProgressVisible(this.activity, false);
    }
}
