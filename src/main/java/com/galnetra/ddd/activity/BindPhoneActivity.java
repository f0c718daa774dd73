/*
 * Binds a phone number to the logged-in account through signed network requests. Tapping the
 * get-code view starts a 60-second countdown and requests a captcha for the typed number with the
 * current nation code. Submitting with phone, password and code all filled first checks the code;
 * the verify callback receives a BindPhoneCallback carrying the three values. submitBind sends the
 * bind request with the md5 of the password and the stored uid, and BindPhoneSaveCallback handles
 * its result. The area-code view opens an options dialog whose pick listener receives this
 * activity.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.TextUtils2;
import app.picker.dialog.OptionsDialog;
import app.helper.AppUtils2;
import app.helper.ApiClient;
import app.helper.CountdownHelper;
import app.data.store.UserInfoStore;
import app.ui.listener.BindPhoneCallback;
import app.ui.listener.BindPhoneErrorCallback;
import app.ui.listener.BindPhoneSaveCallback;
import app.ui.listener.BindPhoneVerifyCallback;
import app.ui.listener.PhoneCodePickListener;
import app.ui.listener.SimpleFinishCallback;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.UserInfoBean;

import java.util.HashMap;

/**
 * “绑定手机号”页面
 */

public class BindPhoneActivity extends AppBaseActivity {

    public @BindView(R.id.textQuHao) TextView textQuHao;
    public @BindView(R.id.ed_phone) EditText edPhone;
    public @BindView(R.id.textGetCode) TextView textGetCode;
    public @BindView(R.id.ed_password) EditText edPassword;
    public @BindView(R.id.ed_code) EditText edCode;


    /**
     * Country calling code sent with each captcha request; it starts as 86.
     */
    public String nationCode = "86";
    public CountdownHelper countDown;
    public Toast toast2 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
    }

    /**
     * Unlike the base version, this runs on the calling thread and uses its own Toast field,
     * toast2.
     */
    @Override
    public void showToast(final String txt) {
        if (toast2 == null) {
            toast2 = Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_SHORT);
        } else {
            toast2.setText(txt);
        }
        toast2.show();
    }

    @Override
    public String getResString(int res) {
        return getResources().getString(res);
    }

    @OnClick({R.id.textQuHao, R.id.textGetCode, R.id.bind_phone_back, R.id.bind_phone_submit})
    public void clickAction(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_back:
                finish();
                break;
            case R.id.textQuHao: {
                OptionsDialog dialog = new OptionsDialog(this);
                dialog.cancelable = false;
                dialog.themeResId = R.style.OptionsDialogTheme;
                dialog.title = null;
                dialog.setItems(null);
                dialog.listener = new PhoneCodePickListener(this);
                dialog.show();
            }
                break;
            case R.id.textGetCode: {
                // An empty number stops here with a warning before any countdown starts, so the
                // view stays enabled.
                String s = TextUtils2.textOf(edPhone);
                if (s == null || s.equals("")) {
                    showToast(getResources().getString(R.string.string_bind_hint_warning));
                    return;
                } else {

                    // A new CountdownHelper is made on every tap. Its text view is disabled and
                    // the timer started before the request is sent.
                    countDown = new CountdownHelper(this, textGetCode, 60);
                    this.countDown.setOnFinishListener(new SimpleFinishCallback(this));
                    countDown.textView.setEnabled(false);
                    countDown.timer.start();
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("username", s);
                    // The captcha request and the check request both send type 4.
                    param.put("type", 4);
                    param.put("nationCode", nationCode);
                    final String apiEndpoint = "https://cdn.backend.example/api/v1/mixed/captcha";
                    ApiClient.getSigned(this, apiEndpoint, param, new BindPhoneErrorCallback(this));
                }
            }
            break;
            case R.id.bind_phone_submit:
                final String phone = TextUtils2.textOf(edPhone);
                final String password = TextUtils2.textOf(edPassword);
                final String code = TextUtils2.textOf(edCode);

                // All three fields must be non-blank; otherwise the same warning as for an empty
                // phone number is shown.
                if (!AppUtils2.isNullOrBlank(phone) && !AppUtils2.isNullOrBlank(password) && !AppUtils2.isNullOrBlank(code)) {
                    // 先校验验证码，通过后再提交绑定
                    BindPhoneCallback onVerified = new BindPhoneCallback(this, phone, password, code);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("username", phone);
                    param.put("code", code);
                    param.put("type", 4);
                    // The check request carries no nationCode.
                    ApiClient.getSigned(this, "https://cdn.backend.example/api/v1/mixed/check_captcha", param, new BindPhoneVerifyCallback(this, onVerified));

                } else {
                    showToast(getResString(R.string.string_bind_hint_warning));
                }
                break;
        }
    }

    /**
     * Static, so callbacks that hold the activity can start the final request. It reads the stored
     * user for the uid, so a user must already be stored.
     */
    public static void submitBind(BindPhoneActivity activity, String username, String password, String code) {
        UserInfoBean bean = UserInfoStore.getInstance(activity).getUserInfo();

        // Only the md5 result of the password is sent, never the typed text.
        final String passwordHash = AppUtils2.md5(password);
        HashMap<String, Object> param = new HashMap<>();
        param.put("username", username);
        param.put("password", passwordHash);
        param.put("uid", bean.getUid());
        param.put("code", code);

        // The save callback receives the user bean and the new username.
        ApiClient.getSigned(activity, "https://cdn.backend.example/api/v1/member/spl_bind_username", param, new BindPhoneSaveCallback(activity, bean, username));
    }

}
