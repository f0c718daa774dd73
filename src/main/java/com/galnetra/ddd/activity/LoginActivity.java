/*
 * Login screen that offers username and password login plus WeChat and Facebook sign-in through
 * ShareSDK, all sent as signed requests through ApiClient. Password login checks both fields are
 * non-blank, shows a loading dialog, saves the username, hashes the password and hands the dialog
 * to LoginSuccessCallback. A platform sign-in reports to onComplete, which posts a message to
 * handler so that loginWithPlatform runs in handleMessage on the handler's thread. A local
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, closes the screen when
 * the login-finish action arrives.
 */
package com.galnetra.ddd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.listener.LoginCallback;
import app.ui.listener.LoginSuccessCallback;
import app.data.store.UserInfoStore;
import app.helper.AppUtils;
import app.helper.AppUtils2;
import app.helper.ApiClient;
import app.helper.PrefsUtil;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import com.galnetra.ddd.R;

public class LoginActivity extends LoginBaseActivity implements PlatformActionListener {

    @BindView(R.id.login_button)
    public QMUIRoundButton buttonLogin;

    @BindView(R.id.login_edittext_pwd)
    public EditText edittextPwd;

    @BindView(R.id.login_edittext_user)
    public EditText edittextUser;

    /**
     * Read once in onCreate from the activated_mode extra; when true the login button shows the
     * activated-login label.
     */
    public boolean activatedMode = false;

    // finishes a third-party platform login on the main thread
    class PlatformLoginCallback implements Handler.Callback {
        PlatformLoginCallback() {
        }

        @Override
        public boolean handleMessage(Message message) {
            // Only what == 0, the code onComplete uses, is handled; any other message returns
            // false and is left to the Handler.
            if (message.what == 0) {
                Platform platform = (Platform) message.obj;
                loginWithPlatform(LoginActivity.this,platform);
                return true;
            }
            return false;
        }
    }

    /**
     * Built during field setup with no Looper argument, so it binds to the looper of the thread
     * creating the activity; onComplete posts through it so that loginWithPlatform runs on that
     * thread.
     */
    public Handler handler = new Handler(new PlatformLoginCallback());

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Nothing happens on cancel or error; only onComplete moves platform login forward.
     */
    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
        // The Platform travels in obj and is read back by PlatformLoginCallback; the userInfo map
        // is not passed on.
        Message message = new Message();
        message.what = 0;
        message.obj = platform;
        handler.sendMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        this.buttonLogin.setChangeAlphaWhenPress(true);
        this.navLayout = findViewById(R.id.login_nav_layout);
        setupStatusBarMargin();
        // A saved username fills the user field and moves focus to the password, so a returning
        // user only types the password.
        String username = getSharedPreferences("DDD_SP", Context.MODE_PRIVATE).getString("username", null);
        if (username != null) {
            edittextUser.setText(username);
            edittextPwd.requestFocus();
        }
        activatedMode = getIntent().getBooleanExtra("activated_mode", false);
        if (activatedMode) {
            buttonLogin.setText(getResString(R.string.main_activated_login));
        }
        if (UserInfoStore.getInstance(this).getToken() != null) {
            UserInfoStore.getInstance(this).getToken();
        }
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app with this
        // action reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        receiver = new LoginListenerBroadCastReceiver();
        intentFilter.addAction("com.galnetra.ddd.action.login.finish");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered with the same manager and the same receiver instance as in onCreate, so the
        // pair must stay in step.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one; activatedMode is
        // not read again here.
        setIntent(intent);
    }


    public LoginListenerBroadCastReceiver receiver;

    public class LoginListenerBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches with endsWith, so any action ending in the login-finish string closes this
            // screen.
            if (intent.getAction().endsWith("com.galnetra.ddd.action.login.finish")) {
                LoginActivity.this.finish();
            }
        }
    }


    @OnClick({R.id.login_button, R.id.login_textview_register, R.id.login_textview_forgetpwd, R.id.login_weixin, R.id.login_wechat_button, R.id.login_facebook_button})
    public void onViewClicked(View view) {
        // Called for every id in the @OnClick list; an id without its own case, such as
        // login_weixin, reaches default and does nothing.
        switch (view.getId()) {
            case R.id.login_button:
                String username = edittextUser.getText().toString();
                String password = edittextPwd.getText().toString();
                // Both fields must be non-blank; otherwise a long toast appears and no request is
                // sent.
                if (AppUtils2.isBlank(password) || AppUtils2.isBlank(username)) {
                    Toast.makeText(this, getResString(R.string.activity_login_emptyinfo), Toast.LENGTH_LONG).show();
                    return;
                }
                CharSequence loadingText = getResString(R.string.activity_login_loading);
                QMUITipDialog dialog = new QMUITipDialog(this);
                dialog.setCancelable(true);
                // The dialog is built by hand from QMUI's tip layout: a white 32dp loading
                // spinner, then an optional caption.
                dialog.setContentView(com.qmuiteam.qmui.R.layout.qmui_tip_dialog_layout);
                ViewGroup viewGroup = dialog.findViewById(com.qmuiteam.qmui.R.id.contentWrap);
                QMUILoadingView loadingView = new QMUILoadingView(this);
                loadingView.setColor(Color.WHITE);
                loadingView.setSize(QMUIDisplayHelper.dp2px(this, 32));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                loadingView.setLayoutParams(layoutParams);
                viewGroup.addView(loadingView);
                // The caption is added only when the loading text is non-empty; it sits 12dp under
                // the spinner, centered, white, 14sp, at most two lines, ending in an ellipsis.
                if (!(loadingText == null || loadingText.length() <= 0)) {
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textParams.topMargin = QMUIDisplayHelper.dp2px(this, 12);
                    textView.setLayoutParams(textParams);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMaxLines(2);
                    textView.setTextColor(ContextCompat.getColor(this, com.qmuiteam.qmui.R.color.qmui_config_color_white));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    textView.setText(loadingText);
                    viewGroup.addView(textView);
                }
                // The username is saved before the request, so it is kept whether or not the login
                // succeeds.
                PrefsUtil.saveString(this, "username", username);
                dialog.show();
                // Only the hash from AppUtils2.md5 is sent, together with the device model and the
                // udid from AppUtils.getUdid.
                String passwordMd5 = AppUtils2.md5(password);
                String udid = AppUtils.getUdid(this);
                HashMap<String, Object> params = new HashMap<>();
                params.put("mode", Build.MODEL);
                params.put("username", username);
                params.put("password", passwordMd5);
                params.put("udid", udid);
                // The open dialog goes to LoginSuccessCallback together with the activity, so that
                // callback receives the request's result.
                ApiClient.getSigned(this, "https://cdn.app.example/api/v1/exmember/login", params,new LoginSuccessCallback(this,dialog));
                return;
            case R.id.login_textview_register:
                startActivity(new Intent(this, RegisterActivity.class));
                return;
            case R.id.login_textview_forgetpwd:
                startActivity(new Intent(this, LoginForgetActivity.class));
                return;
            case R.id.login_wechat_button:
                // getPlatform may return null; in that case the tap does nothing.
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform != null) {
                    platform.setPlatformActionListener(this);
                    platform.SSOSetting(false);
                    // A missing client only shows a toast; the flow still goes on to showUser.
                    if (!platform.isClientValid()) {
                        showToast(getResString(R.string.activity_login_noweixin));
                    }
                    // Any stored authorization is removed first, so showUser always starts a new
                    // sign-in instead of reusing an old token.
                    if (platform.isAuthValid()) {
                        platform.removeAccount(true);
                    }
                    // The result comes back through this activity's PlatformActionListener
                    // methods; only onComplete continues the login.
                    platform.showUser(null);
                    return;
                }
                return;
            case R.id.login_facebook_button:
                Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
                if (facebook != null) {
                    facebook.setPlatformActionListener(this);
                    facebook.SSOSetting(false);
                    if (!facebook.isClientValid()) {
                        showToast(getResString(R.string.activity_login_facebooknotinstall));
                    }
                    if (facebook.isAuthValid()) {
                        facebook.removeAccount(true);
                    }
                    facebook.showUser(null);
                    return;
                }
                return;
            default:
                return;
        }

    }

    /**
     * Static and given the activity explicitly; it reads the platform's stored user id, name and
     * token and sends them with the device model and udid to the platform-login endpoint.
     */
    public static void loginWithPlatform(LoginActivity activity, Platform platform) {

        String udid = AppUtils.getUdid(activity);
        String platformName = "";
        HashMap<String, Object> params = new HashMap<>();
        params.put("openid", platform.getDb().getUserId());
        // Maps the platform name: Wechat.NAME gives "weixin", Facebook.NAME gives "facebook", and
        // any other platform keeps the empty string.
        platformName = platform.getDb().getPlatformNname().equals(Wechat.NAME) ? "weixin" : platform.getDb().getPlatformNname().equals(Facebook.NAME) ? "facebook" : platformName;
        params.put("mode", Build.MODEL);
        params.put("platform", platformName);
        params.put("udid", udid);
        params.put("nickname", platform.getDb().getUserName());
        // The avatar is always sent as an empty string.
        params.put("avatar", "");
        params.put("spl_token", platform.getDb().getToken());

        ApiClient.getSigned(activity, "https://cdn.app.example/api/v1/exmember/spl_login", params,new LoginCallback(activity));
    }
}
