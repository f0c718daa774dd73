package app.ui.listener;

import app.helper.ApiClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.BindPhoneActivity;

public class BindPhoneErrorCallback extends ApiClient.ResultCallback<String> {
    public final BindPhoneActivity activity;

    public BindPhoneErrorCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
    }

    /**
     * Shows the get-code failure message when the server refuses to send a code; success and
     * error results show nothing.
     */
    @Override
    public void onServerError(String json) {
        activity.showToast(activity.getResources().getString(R.string.get_code_fail));
    }

    @Override
    public void onError(Exception ex) {
    }
}
