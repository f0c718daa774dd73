/*
 * Login result handler that stores the user data from the returned JSON and closes the login
 * screen on success.
 */
package app.ui.listener;

import app.helper.ApiClient;

import com.galnetra.ddd.activity.LoginActivity;
import com.galnetra.ddd.activity.LoginBaseActivity;

public class LoginCallback extends ApiClient.ResultCallback<String> {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        // The data is saved before finish is called, so it is already stored when the screen
        // closes.
        LoginBaseActivity.saveUserInfo(activity, json);
        activity.finish();
    }

    /**
     * Server errors and failures leave the login screen open.
     */
    @Override
    public void onServerError(String json) {

    }

    @Override
    public void onError(Exception ex) {
        String text = ex.toString();
    }
}
