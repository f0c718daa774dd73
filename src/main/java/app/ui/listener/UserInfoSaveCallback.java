package app.ui.listener;

import app.helper.ApiClient;

import com.galnetra.ddd.activity.EditUserInfoActivity;

/**
 * Only success refreshes the user info; cached and error results change nothing.
 */
public class UserInfoSaveCallback extends ApiClient.ResultCallback {
    public final EditUserInfoActivity activity;

    public UserInfoSaveCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String)result;
        EditUserInfoActivity.reloadUserInfo(this.activity);
    }

    @Override
    public void onCached(Object result) {
        String response = (String)result;
    }

    @Override
    public void onError(Exception exception) {
    }
}
