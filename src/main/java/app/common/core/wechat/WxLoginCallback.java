package app.common.core.wechat;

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
        LoginBaseActivity.saveUserInfo(activity, json);
        WXEntryActivity.finishOnUiThread(activity);
    }

    @Override
    public void onCached(String json) {
    }

    @Override
    public void onError(Exception ex) {
        WXEntryActivity.finishOnUiThread(activity);
    }
}
