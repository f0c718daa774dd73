/*
 * Result callback tied to the EditUserInfoActivity that started a bind request. On success it
 * passes that activity to the static reloadUserInfo.
 */
package app.ui.listener;

import app.helper.ApiClient;

import com.galnetra.ddd.activity.EditUserInfoActivity;

/**
 * Only success refreshes the user info; server errors and failures change nothing.
 */
public class PlatformBindCallback extends ApiClient.ResultCallback {
    public final EditUserInfoActivity activity;

    public PlatformBindCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so any other result type throws ClassCastException before
        // the reload.
        String response = (String)result;
        EditUserInfoActivity.reloadUserInfo(this.activity);
    }

    @Override
    public void onServerError(Object result) {
        String response = (String)result;
    }

    @Override
    public void onError(Exception exception) {
    }
}
