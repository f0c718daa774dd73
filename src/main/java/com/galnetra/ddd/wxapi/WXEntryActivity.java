/*
 * Receives WeChat SDK callbacks. On creation, and again on new intents or activity results, the
 * activity hands the intent to the SDK, which calls back onReq or onResp. For an auth response,
 * onResp builds a login URL from the returned code and the device UDID and sends it asynchronously
 * with a WxLoginCallback. Every response ends by finishing the activity. A loading dialog shown in
 * onCreate is dismissed on destroy or through finishOnUiThread.
 */
package com.galnetra.ddd.wxapi;

import android.content.Intent;
import android.os.Bundle;

import app.helper.ApiClient;
import app.helper.AppUtils;
import app.ui.loading.LoadingDialog;
import app.common.core.wechat.WxLoginCallback;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.AppBaseActivity;

public class WXEntryActivity extends AppBaseActivity implements IWXAPIEventHandler {
    public IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onNewIntent and onActivityResult use api, so it must be created here before any intent
        // is handled.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            // A false result means the SDK could not process the intent, and the activity closes;
            // an exception is only printed and creation continues.
            boolean result = api.handleIntent(getIntent(), this);
            if (!result) {
                // 参数不对
                finish();
            }
        }
        catch (Exception exception){
            exception.printStackTrace();
        }

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getResString(R.string.get_token));
        loadingDialog.setCancelable(true);
        loadingDialog.setSpeedMode(LoadingDialog.SpeedMode.SPEED_TWO);
        loadingDialog.setProgress(0);
        loadingDialog.setMax(100);
        loadingDialog.setStyle(1);
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    public LoadingDialog loadingDialog;
    /**
     * finish is called right away on the caller's thread, while the dialog dismissal runs later on
     * the UI thread. It relies on loadingDialog already being set.
     */
    public static void finishOnUiThread(final WXEntryActivity wxEntryActivity) {
        wxEntryActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wxEntryActivity.loadingDialog.dismiss();
            }
        });
        wxEntryActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        baseResp.getType();
        // finish does not return early, so denied or cancelled responses still go on to the type
        // check below.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                break;
        }

        // Type 1 is an auth (login) response
        if(baseResp.getType() == 1) {
            // The cast is safe only because of the type check above.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;

            String url = String.format("https://cdn.app.example/api/v1/member/wxlogin?code=%s&&udid=%s", resp.code, AppUtils.getUdid(this));
            // The request runs asynchronously, so its callback can arrive after the finish below
            // has run.
            ApiClient.getInstance().getAsync(url, new WxLoginCallback(this));
        }

        finish();
    }
}
