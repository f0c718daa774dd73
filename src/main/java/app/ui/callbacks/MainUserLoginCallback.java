/*
 * Handles a login request for the user fragment. On success it saves the returned user info and
 * then shows it; on an exception it shows the user info without saving anything.
 */
package app.ui.callbacks;

import com.galnetra.ddd.activity.LoginBaseActivity;
import com.galnetra.ddd.fragment.MainUserFragment;

import app.helper.ApiClient;

public class MainUserLoginCallback extends ApiClient.ResultCallback {
    public final MainUserFragment fragment;

    public MainUserLoginCallback(MainUserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A server error leaves both saved data and UI unchanged.
     */
    @Override
    public void onServerError(Object data) {
    }

    @Override
    public void onSuccess(Object data) {
        // The response is treated as a string and saved as-is through
        // LoginBaseActivity.saveUserInfo.
        String s = (String) data;
        LoginBaseActivity.saveUserInfo(fragment.getActivity(), s);
        MainUserFragment.callShowUserInfo(fragment);
    }

    @Override
    public void onError(Exception exception) {
        // Already-saved user info is shown even when the request fails.
        MainUserFragment.callShowUserInfo(fragment);
    }
}
