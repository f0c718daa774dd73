/*
 * Login result handler that dismisses the progress dialog in every outcome. On success it saves
 * the user data, and in activation mode it sends a user without access to the scan screen before
 * closing the login screen.
 */
package app.ui.listener;

import android.content.Intent;

import app.data.store.UserInfoStore;
import app.helper.ApiClient;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.galnetra.ddd.activity.LoginActivity;
import com.galnetra.ddd.activity.LoginBaseActivity;
import com.galnetra.ddd.activity.ScanActivity;

public class LoginSuccessCallback extends ApiClient.ResultCallback<String> {
    public final LoginActivity activity;
    public final QMUITipDialog dialog;

    public LoginSuccessCallback(LoginActivity activity, QMUITipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String json) {
        dialog.dismiss();
        LoginBaseActivity.saveUserInfo(activity, json);
        if (activity.activatedMode) {
            UserInfoStore store = UserInfoStore.getInstance(activity);
            // Access counts as granted only when user info exists and its allowaccess value is
            // exactly "1". Null info, a null value or any other value sends the user to scanning.
            boolean ok = store.getUserInfo() != null && store.getUserInfo().getAllowaccess() != null && store.getUserInfo().getAllowaccess().equals("1");
            if (!ok) {
                Intent intent = new Intent(activity, ScanActivity.class);
                // Sets the extra type to true, the same extra the settings scan action sends.
                intent.putExtra("type", true);
                activity.startActivity(intent);
            }
        }

        activity.finish();
    }

    @Override
    public void onServerError(String json) {
        dialog.dismiss();
    }

    @Override
    public void onError(Exception ex) {
        dialog.dismiss();
    }
}
