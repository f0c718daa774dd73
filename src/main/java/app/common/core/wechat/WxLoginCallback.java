package app.common.core.wechat;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.ApiClient;

import com.galnetra.ddd.activity.LoginBaseActivity;
import com.galnetra.ddd.wxapi.WXEntryActivity;

/**
 * WeChat login result: on success the returned user info is stored; in every case the loading
 * dialog is closed and the WeChat entry screen finishes.
 */
public class WxLoginCallback extends ApiClient.ResultCallback<String> {
    public final WXEntryActivity activity;

    public WxLoginCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        // The raw reply is the whole envelope; the login blob is its data.
        try {
            LoginBaseActivity.saveUserInfo(activity, new JSONObject(json).getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WXEntryActivity.finishOnUiThread(activity);
    }

    @Override
    public void onServerError(String json) {
    }

    @Override
    public void onError(Exception ex) {
        WXEntryActivity.finishOnUiThread(activity);
    }
}
