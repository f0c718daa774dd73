package app.ui.listener;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.helper.ApiClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.RegisterNickNameActivity;

public class NickNameDoneCallback extends ApiClient.ResultCallback<String> {
    public final RegisterNickNameActivity registerNickNameActivity;

    public NickNameDoneCallback(RegisterNickNameActivity registerNickNameActivity) {
        this.registerNickNameActivity = registerNickNameActivity;
    }

    /**
     * On success, this shows a toast and closes the nickname screen; a registration (not the
     * profile's edit) also closes the Login screen. The response body is not read.
     */
    @Override
    public void onSuccess(String data) {
        registerNickNameActivity.showToast( registerNickNameActivity.getResString(R.string.user_success));
        if (!registerNickNameActivity.isEdit) {
            LocalBroadcastManager.getInstance(registerNickNameActivity).sendBroadcast(new Intent("com.galnetra.ddd.action.login.finish"));
        }
        registerNickNameActivity.finish();

    }

    /**
     * Server errors and failures are ignored, so a failed request leaves the screen open with no
     * message from here.
     */
    @Override
    public void onServerError(String data) {
    }

    @Override
    public void onError(Exception e) {
    }
}
