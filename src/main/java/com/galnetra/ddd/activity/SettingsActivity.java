/*
 * Settings screen showing the app version, the current language and three switches for eye
 * tracking, plus mode and playback brightness. Each switch saves its new state as soon as it
 * changes. Rows in a list open other screens or dialogs through onViewClicked. The rows for
 * forcing a parameter update and for the device debug page are shown from onResume when the
 * "isDebugMode" preference is true. The adjust screens need activation, checked through
 * checkNetwork, and the activation row needs a logged-in user. openUnknownSourcesSettings opens
 * the system install permission page with request code 10000, and onActivityResult checks the
 * result for that code.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.activate.ActivationChecker;
import app.camera.S3DApi;
import app.data.store.UserInfoStore;
import app.helper.AppUtils2;
import app.helper.PreferenceHelper;
import app.helper.PrefsUtil;
import app.helper.UpdateManager;
import app.ui.listener.LanguageSelectListener;
import app.ui.listener.UnknownSourcesSettingsListener;
import app.ui.listener.SettingsDismissListener2;
import app.ui.listener.SettingsDismissListener3;
import app.ui.listener.SettingsScanClickListener;
import app.util.AppUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.tencent.mmkv.MMKV;
import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.core.adjust.AdjustActivity;
import com.galnetra.android3dplaylibrary.core.adjust.AutoAdjustActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.views.SwitchView;

public class SettingsActivity extends UserBaseActivity {

    @BindView(R.id.version_text_view)
    public TextView versionTextView;
    @BindView(R.id.language_text_view)
    public TextView languageTextView;
    @BindView(R.id.settings_phone)
    public RelativeLayout settingsPhone;
    @BindView(R.id.eyetrack_switch)
    public SwitchView eyetrackSwitch;
    @BindView(R.id.powermode_switch)
    public SwitchView powermodeSwitch;
    @BindView(R.id.light_switch)
    public SwitchView lightSwitch;
    @BindView(R.id.settings_actived)
    public RelativeLayout settingsActived;
    @BindView(R.id.setting_getparam)
    public RelativeLayout settingGetparam;
    /**
     * Read in onCreate and read again in each onResume, so enabling debug mode elsewhere shows the
     * rows on return. onResume only makes them visible; nothing here hides them again.
     */
    public boolean debugMode;
    /**
     * Entry order must match the index from AppUtils2.getSavedLanguageIndex, with index 0 meaning
     * follow the system. A saved index outside 0..3 would make the lookup below throw.
     */
    public String[] languages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        debugMode = PreferenceHelper.getInstance(this).getBoolean("isDebugMode");
        ButterKnife.bind(this);
        backTextView = findViewById(R.id.back_text);
        titleTextView = findViewById(R.id.title_text);
        titleTextView.setText(getResString(R.string.title_personal_settings));
        initBackButton();

        // Only the first entry is a localized string; each fixed language name is written in its
        // own script.
        languages = new String[]{getResString(R.string.follow_system),
                "中文",
                "English",
                "日本語"
        };
        int languageIndex = AppUtils2.getSavedLanguageIndex(this);
        languageTextView.setText(languages[languageIndex]);

        // Eye tracking and plus mode get their first state from AppUtils. Brightness is read
        // straight from the "DDD_SP" preferences and defaults to false.
        eyetrackSwitch.setOn(AppUtils.isEyeTrackEnabled());

        powermodeSwitch.setOn(AppUtils.isPlusModeEnabled());

        boolean playBrightness = getSharedPreferences("DDD_SP", MODE_PRIVATE).getBoolean("play_brightness_status", false);
        lightSwitch.setOn(playBrightness);

        versionTextView.setText(app.helper.AppUtils.getVersionName(this));

        eyetrackSwitch.setOnSwitchStateChangeListener(new SwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onStateChanged(boolean b) {
                // Saves the eye-tracking state and also applies it at once through AppUtils.
                PrefsUtil.saveBoolean(SettingsActivity.this, "eyetrack_status", b);
                AppUtils.setEyeTrackEnabled(b);
            }
        });

        powermodeSwitch.setOnSwitchStateChangeListener(new SwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onStateChanged(boolean b) {
                PrefsUtil.saveBoolean(SettingsActivity.this, "plusmode_status", b);
                // Plus mode is written both to preferences and to the MMKV store named by
                // AppUtils.mmkvName, which is opened in single-process mode.
                MMKV.mmkvWithID(AppUtils.mmkvName, MMKV.SINGLE_PROCESS_MODE).encode("plusmode_status", b);
            }
        });

        lightSwitch.setOnSwitchStateChangeListener(new SwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onStateChanged(boolean b) {
                PrefsUtil.saveBoolean(SettingsActivity.this, "play_brightness_status", b);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        debugMode = PreferenceHelper.getInstance(this).getBoolean("isDebugMode");
        if (debugMode) {
            settingGetparam.setVisibility(View.VISIBLE);
            settingsPhone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.setting_getparam, R.id.settings_phone, R.id.settings_actived, R.id.settings_adjust, R.id.settings_autoadjust,
            R.id.settings_language, R.id.settings_about, R.id.settings_usermanual, R.id.settings_faq, R.id.settings_other, R.id.settings_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settings_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_getparam:
                // The "runIdentifier" preferences are cleared with a synchronous commit before the
                // parameter check. The check's result, flag, is captured now and shown later in
                // the toast.
                getSharedPreferences("runIdentifier", MODE_PRIVATE).edit().clear().commit();
                boolean flag = S3DApi.checkParams(this);
                S3DApi.S3DApiBuilder builder = new S3DApi.S3DApiBuilder();
                builder.justMode = true;
                // On success, the native call fetches the debug parameters, and only a true result
                // forces a sync. The callback reads paramUpdater, which is assigned only after the
                // S3DApi constructor returns.
                builder.initListener = new S3DApi.InitListener() {
                    @Override
                    public void onInitError(int errorCode) {

                    }

                    @Override
                    public void onInitSuccess() {
                        boolean saveResult = S3DParamJni.nativeGetDebugPara();
                        if (saveResult) {
                            paramUpdater.forceSyncParams();
                        }
                        // The toast reports success or failure plus the earlier flag, for example
                        // "...成功,true".
                        String str = saveResult?"成功":"失败";
                        showToast("强制更新参数到本地" + str + "," + flag);
                    }
                };


                builder.context = this;
                // Each tap on this row builds a new S3DApi and replaces the one held before.
                paramUpdater = new S3DApi(builder);

                break;
            case R.id.settings_phone:
                Intent intent = new Intent(SettingsActivity.this, AdjustWebActivity.class);
                intent.putExtra("title", getResString(R.string.scan_problem));
                String mode = AppUtils.getDeviceModel(SettingsActivity.this);
                String uuid = AppUtils.getDeviceUuid(SettingsActivity.this);
                // The device model and UUID are appended as query values exactly as returned,
                // without encoding, after the host from the native library.
                String path = S3DParamJni.nativeDebugHost() + "debug/index?Mode=" + mode + "&UUID=" + uuid;
                intent.putExtra("type", path);
                startActivity(intent);
                break;

            case R.id.settings_actived:
                UserInfoStore store = UserInfoStore.getInstance(this);
                // Without a login this shows a toast and returns before any activation check.
                if (!store.isLoggedIn()) {
                    showToast(getResString(R.string.please_login));
                    return;
                }

                // If the device is not activated, activation starts with the user's uid. Otherwise
                // a dialog that cannot be cancelled offers OK or reactivation.
                boolean isEff = ActivationChecker.checkActivation(this);
                if (!isEff) {
                    AppUtils.startActivate(this, "3dfan", UserInfoStore.getInstance(this).getUserInfo().getUid());
                } else {
                    QMUIDialog.MessageDialogBuilder confirmBuilder = new QMUIDialog.MessageDialogBuilder(this);
                    confirmBuilder.setTitle(getResString(R.string.activation_already));
                    confirmBuilder.setMessage(getResString(R.string.activation_already_message));
                    confirmBuilder.addAction(getResString(R.string.dialog_ok), new SettingsDismissListener3(this));
                    confirmBuilder.addAction(getResString(R.string.activation_reactivation), new SettingsScanClickListener(this));
                    confirmBuilder.setCancelable(false);
                    confirmBuilder.setCanceledOnTouchOutside(false);
                    confirmBuilder.create(R.style.QMUI_Dialog).show();
                }
                break;

            case R.id.settings_adjust:
                // checkNetwork actually tests activation, so both adjust screens open only on an
                // activated device.
                if (checkNetwork()) {
                    startActivity(new Intent(this, AdjustActivity.class));
                }
                break;
            case R.id.settings_autoadjust:
                if (checkNetwork()) {
                    startActivity(new Intent(this, AutoAdjustActivity.class));
                }
                break;
            case R.id.settings_language:
                // The dialog opens with the saved language checked; LanguageSelectListener handles
                // the choice.
                final int languageIndex = AppUtils2.getSavedLanguageIndex(this);
                QMUIDialog.CheckableDialogBuilder languageBuilder = new QMUIDialog.CheckableDialogBuilder(this);
                languageBuilder.setCheckedIndex(languageIndex);
                LanguageSelectListener languageListener = new LanguageSelectListener(this);
                languageBuilder.addItems(languages, languageListener);
                languageBuilder.create(R.style.QMUI_Dialog).show();
                break;
            case R.id.settings_usermanual:
                Intent intent1 = new Intent(SettingsActivity.this, SimpleWebActivity.class);
                intent1.putExtra("type", "https://cdn.demo-app.example/app/usermanual/index.html");
                intent1.putExtra("title", getResString(R.string.menu_usage_manual));
                startActivity(intent1);
                break;
            case R.id.settings_faq:
                Intent intent2 = new Intent(SettingsActivity.this, SimpleWebActivity.class);
                intent2.putExtra("type", "https://cdn.demo-app.example/app/usermanual/problem.html");
                intent2.putExtra("title", getResString(R.string.scan_problem));
                startActivity(intent2);
                break;
            case R.id.settings_other:
                // The customer-service address comes from the encrypted "APPConfig" MMKV store
                // under "serviceUrl", with the literal used when no value is stored.
                MMKV kv = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
                String url = kv.getString("serviceUrl","https://ltt07.qiyukf.com/client?k=YOUR_QIYU_APP_KEY&wp=1&robotShuntSwitch=0&shuntId=0&t=DemoApp");
                Intent intent3 = new Intent(SettingsActivity.this, SimpleWebActivity.class);
                intent3.putExtra("type", url);
                intent3.putExtra("title", getResString(R.string.menu_customer_service));
                startActivity(intent3);
                break;
            case R.id.settings_update:
                // The lambda builds a dialog that cannot be cancelled and asks the user to allow
                // installs; its two actions go to SettingsDismissListener2 and
                // UnknownSourcesSettingsListener.
                UpdateManager.getInstance(this).checkUpdate(false, () -> {
                    String text = getResources().getString(R.string.check_update_ok);
                    final QMUIDialog.MessageDialogBuilder builder1 = new QMUIDialog.MessageDialogBuilder(this);
                    builder1.setTitle(getResources().getString(R.string.check_update));
                    builder1.setMessage(getResources().getString(R.string.nofity_upgrade_set_open));
                    builder1.setCancelable(false);
                    builder1.setCanceledOnTouchOutside(false);
                    builder1.addAction(text, new SettingsDismissListener2(this));
                    builder1.addAction(getResources().getString(R.string.check_update_cancel), new UnknownSourcesSettingsListener(this));
                    builder1.create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();
                });
                break;
        }
    }

    /**
     * Holds the most recent S3DApi so the init-success callback can call forceSyncParams on it;
     * null until the parameter row is first tapped.
     */
    public S3DApi paramUpdater = null;

    /**
     * Returns the activation state, not network state, and shows a "please activate" toast when it
     * is false.
     */
    public final boolean checkNetwork() {
        boolean isEff = ActivationChecker.checkActivation(this);
        if (!isEff) {
            showToast(getResString(R.string.activation_please));
            return false;
        }
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10000 is the request sent by openUnknownSourcesSettings. The install permission is
        // checked again, and a toast repeats the hint if it is still not granted.
        switch (requestCode) {
            case 10000:
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (!b) {
                    showToast(getResString(R.string.nofity_upgrade_set_open));
                }
                break;
        }
    }

    /**
     * Static so listener classes can call it with the activity. It opens the system page that lets
     * this package install unknown apps, and the result comes back to onActivityResult as code
     * 10000.
     */
    public static void openUnknownSourcesSettings(SettingsActivity act) {
        String packageName = act.getPackageName();
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        act.startActivityForResult(intent, 10000);
    }
}
