/*
 * Result handler for saving a phone binding. On success it writes the new username into the given
 * user record, persists that record through the user store, and shows a success toast.
 */
package app.ui.listener;

import app.data.store.UserInfoStore;
import app.helper.ApiClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.BindPhoneActivity;
import com.galnetra.ddd.bean.UserInfoBean;

public class BindPhoneSaveCallback extends ApiClient.ResultCallback<String> {
    public final BindPhoneActivity activity;
    public final UserInfoBean user;
    public final String username;

    public BindPhoneSaveCallback(BindPhoneActivity activity, UserInfoBean user, String username) {
        this.activity = activity;
        this.user = user;
        this.username = username;
    }

    @Override
    public void onSuccess(String json) {
        // The username is set on the in-memory record before saving, so the stored copy carries
        // the new name.
        user.setUsername(username);
        UserInfoStore.getInstance(activity).saveUserInfo(user);
        activity.showToast(activity.getResString(R.string.bind_success));
    }

    /**
     * Server errors and failures change nothing, so the stored username stays as it was.
     */
    @Override
    public void onServerError(String json) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
