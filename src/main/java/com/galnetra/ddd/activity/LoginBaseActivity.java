/*
 * Provides shared login-screen behaviour for subclasses: a reused toast, placing the navigation
 * bar below the status bar, and two signed requests to the captcha service, one to send a code and
 * one to check it. A subclass assigns navLayout before calling setupStatusBarMargin. It calls
 * sendCaptcha to start a countdown on its code button and request a code, then calls checkCaptcha
 * and continues inside the CaptchaListener it passes. saveUserInfo is static: it parses a login
 * response into a UserInfoBean and stores it through UserInfoStore. The captcha countdown is the
 * only state tied to the activity's lifetime, and onDestroy cancels its timer.
 */
package com.galnetra.ddd.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.TextUtils2;
import app.ui.kit.util.StatusBarHelper;

import app.data.store.UserInfoStore;
import app.helper.ApiClient;
import app.helper.CountdownHelper;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.UserInfoBean;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginBaseActivity extends AppBaseActivity {

    /**
     * Stays null until the first send, and each sendCaptcha call replaces it with a new helper.
     * onDestroy cancels the timer of whichever helper was stored last.
     */
    public CountdownHelper captchaTimer = null;

    public RelativeLayout navLayout;
    /**
     * LoginForgetActivity passes this value to sendCaptcha as the area code.
     */
    public String nationCode = "86";

    /**
     * One toast is kept for the activity, so a new message replaces the text of the toast already
     * on screen instead of queuing another one.
     */
    public Toast toast4 = null;



    /**
     * Receives the result of checkCaptcha: a success response calls onCaptchaPassed, and both a
     * server error and a request failure call onCaptchaFailed.
     */
    public abstract static class CaptchaListener {
        public abstract void onCaptchaPassed();

        public abstract void onCaptchaFailed();
    }

    @Override
    public void showToast(String msg) {
        if (toast4 == null) {
            toast4 = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast4.setText(msg);
        }
        toast4.show();
    }

    /**
     * Requires navLayout to be assigned and its layout params to be RelativeLayout.LayoutParams,
     * otherwise this throws. The top margin equals the status bar height, so the bar sits just
     * below it, and a tap anywhere on navLayout closes the screen.
     */
    public void setupStatusBarMargin() {
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        navLayout.setLayoutParams(layoutParams);

        navLayout.setOnClickListener(v -> finish());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set after super.onCreate, so AppBaseActivity's own onCreate still runs with the
        // field's earlier value.
        statusBarTintEnabled=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the helper and its timer can be null, for example when no code was ever sent.
        if (captchaTimer != null && captchaTimer.timer != null) {
            captchaTimer.timer.cancel();
        }
    }

    /**
     * Returns false in every case; the real outcome arrives later through the listener, once the
     * signed request carrying username, code and type completes. Any success response counts as
     * passed, whatever its payload.
     */
    public boolean checkCaptcha(String username, String code, int signType, CaptchaListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("code", code);
        params.put("type", signType);

        ApiClient.getSigned(LoginBaseActivity.this, "https://service.example/api/v1/mixed/check_captcha", params, new ApiClient.ResultCallback() {
            // A server error counts as a failed check: its text is shown as a toast before the
            // listener is told.
            @Override
            public void onServerError(Object data) {
                String str_data = (String) data;
                showToast(str_data);
                listener.onCaptchaFailed();
            }

            @Override
            public void onSuccess(Object data) {
                String str_data = (String) data;
                listener.onCaptchaPassed();
            }

            @Override
            public void onError(Exception e) {
                listener.onCaptchaFailed();
            }
        });
        return false;
    }

    public void sendCaptcha(
                               String area_code,
                               EditText username_edit,
                               TextView captcha_edit,
                               int signType) {
        String username = TextUtils2.getText(username_edit);

        // An empty username stops here, before any timer or request, so the code button stays
        // enabled.
        if (username == null || username.equals("")) {
            showToast(getResources().getString(R.string.error_empty_username));
            return;
        }

        // A new helper is built for every send and counts down 60 on the given view; its finish
        // listener adds no extra work.
        captchaTimer = new CountdownHelper(this, captcha_edit, 60);
        captchaTimer.setOnFinishListener(new CountdownHelper.OnFinishListener() {
            @Override
            public void finish() {
            }
        });
        // The view is disabled before the countdown starts, so it can't trigger another send while
        // the countdown runs.
        captchaTimer.textView.setEnabled(false);
        // The countdown runs whatever the request's outcome. onServerError and onError are empty, so a
        // failed send only shows no success toast.
        captchaTimer.timer.start();

        // area_code is sent as nationCode, alongside the username and the type.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("type", signType);
        params.put("nationCode", area_code);

        ApiClient.getSigned(LoginBaseActivity.this, "https://service.example/api/v1/mixed/captcha", params, new ApiClient.ResultCallback() {
            @Override
            public void onServerError(Object data) {
                String str_data = (String) data;
            }

            @Override
            public void onSuccess(Object data) {
                String str_data = (String) data;
                // Only a success response gives the user any feedback.
                showToast(LoginBaseActivity.this.getResources().getString(R.string.send_captcha_success));
            }

            @Override
            public void onError(Exception e) {

            }
        });

    }

    /**
     * Synchronized on the class, so concurrent saves run one after another. Every listed field is
     * required: a missing key makes get or getJSONObject throw, the catch shows login_fail, and
     * nothing is stored. Values are read with toString, so a number 12 becomes "12" and a JSON
     * null becomes "null".
     */
    public static synchronized void saveUserInfo(Context context, String result) {
        try {
            JSONObject jsonData = new JSONObject(result);
            String token = jsonData.getString("token");
            JSONObject userInfo = jsonData.getJSONObject("userInfo");
            String uid = userInfo.get("uid").toString();
            String email = userInfo.get("email").toString();
            String username = userInfo.get("username").toString();
            String status = userInfo.get("status").toString();
            String emailstatus = userInfo.get("emailstatus").toString();
            String avatarstatus = userInfo.get("avatarstatus").toString();
            String adminid = userInfo.get("adminid").toString();
            String groupid = userInfo.get("groupid").toString();
            String groupexpiry = userInfo.get("groupexpiry").toString();
            String extgroupids = userInfo.get("extgroupids").toString();
            String secques = userInfo.get("secques").toString();
            String timeoffset = userInfo.get("timeoffset").toString();
            String regip = userInfo.get("regip").toString();
            String regdate = userInfo.get("regdate").toString();
            String grouptitle = userInfo.get("grouptitle").toString();
            String nickname = userInfo.get("nickname").toString();
            String motto = userInfo.get("motto").toString();
            String fans = userInfo.get("fans").toString();
            String subs = userInfo.get("subs").toString();
            String favorites = userInfo.get("favorites").toString();
            JSONObject permission = userInfo.getJSONObject("permission");
            String allowinvite = permission.get("allowinvite").toString();
            String allowlogin = permission.get("allowlogin").toString();
            String allowaccess = permission.get("allowaccess").toString();
            // sharesdk is the only optional part of the response; without it, no platform bindings
            // are set on the bean.
            JSONArray shareusersdk = null;
            if (userInfo.has("sharesdk")) {
                shareusersdk = userInfo.getJSONArray("sharesdk");
            }
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setToken(token);
            userInfoBean.setUid(uid);
            userInfoBean.setEmail(email);
            userInfoBean.setUsername(username);
            userInfoBean.setStatus(status);
            userInfoBean.setEmailstatus(emailstatus);
            userInfoBean.setAvatarstatus(avatarstatus);
            userInfoBean.setAdminid(adminid);
            userInfoBean.setGroupid(groupid);
            userInfoBean.setGroupexpiry(groupexpiry);
            userInfoBean.setExtgroupids(extgroupids);
            userInfoBean.setSecques(secques);
            userInfoBean.setTimeoffset(timeoffset);
            userInfoBean.setRegip(regip);
            userInfoBean.setRegdate(regdate);
            userInfoBean.setGrouptitle(grouptitle);
            userInfoBean.setNickname(nickname);
            userInfoBean.setMotto(motto);
            userInfoBean.setFans(fans);
            userInfoBean.setSubs(subs);
            userInfoBean.setFavorites(favorites);
            userInfoBean.setAllowinvite(allowinvite);
            userInfoBean.setAllowlogin(allowlogin);
            userInfoBean.setAllowaccess(allowaccess);

            // Entries whose platform is neither "weixin" nor "facebook" are skipped. An entry
            // missing its platform or nickname key throws, and that aborts the whole save.
            if (shareusersdk != null && shareusersdk.length() > 0) {
                for (int i = 0; i < shareusersdk.length(); i++) {
                    JSONObject login_info1 = shareusersdk.getJSONObject(i);
                    if (login_info1.getString("platform").equals("weixin")) {
                        userInfoBean.setWxBean(login_info1.getString("platform"),
                                login_info1.getString("nickname"));
                    } else if (login_info1.getString("platform").equals("facebook")) {
                        userInfoBean.setFbBean(login_info1.getString("platform"),
                                login_info1.getString("nickname"));
                    }
                }
            }

            //Save locally
            UserInfoStore userInfoStore = UserInfoStore.getInstance(context);
            // Reached only after every parse step succeeded, so a partly filled bean is never
            // stored.
            userInfoStore.saveUserInfo(userInfoBean);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(
                    context,
                    context.getResources().getString(R.string.login_fail),
                    Toast.LENGTH_LONG).show();
        }
    }

}
