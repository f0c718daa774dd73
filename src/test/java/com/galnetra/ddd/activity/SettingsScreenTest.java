/*
 * Exercises the rows of SettingsActivity one at a time. Each test opens a fresh activity with open
 * and clicks a row through click. click idles the main looper and returns the next started intent,
 * which is null when the row only showed a toast. Assertions cover the intent's target and extras,
 * toasts and stored preferences. Reopening the activity after a change checks that the value was
 * stored, not just held by the view.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.core.check.ActivateActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.UserInfoBean;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.data.store.UserInfoStore;
import app.helper.AppUtils2;
import app.helper.PreferenceHelper;
import app.util.AppUtils;

@RunWith(NativeLibraryTestRunner.class)
public class SettingsScreenTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.allowClicks();
    }

    static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static Intent click(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        // Idling first lets click handlers that post to the main looper start their activity
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void languageChoiceIsStoredAppliedAndRestartsAtSplash() {
        SettingsActivity settings = open();
        // Before any choice the row shows the follow-system label.
        assertEquals("跟随系统", settings.languageTextView.getText().toString());
        settings.findViewById(R.id.settings_language).performClick();
        // TextOnScreen.click searches every window, so it reaches the option in the language
        // popup.
        TextOnScreen.click("English");

        // Choosing English stores index 2 and switches the resource locale to "en". The app then
        // restarts at SplashActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        assertEquals(2, AppUtils2.getSavedLanguageIndex(settings));
        assertEquals("en", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A new activity reads the saved choice back: it shows the English label and English
        // strings such as "Device activation".
        SettingsActivity again = open();
        assertEquals("English", again.languageTextView.getText().toString());
        assertNotNull(TestSupport.withText(again.getWindow().getDecorView(), "Device activation"));
    }

    @Test
    public void switchesKeepTheirStateWhereThePlayerReadsIt() {
        SettingsActivity settings = open();
        // Defaults are eye tracking on, power mode on and brightness off.
        assertTrue(settings.eyetrackSwitch.isOn());
        assertTrue(settings.powermodeSwitch.isOn());
        assertFalse(settings.lightSwitch.isOn());
        assertEquals("1.0", settings.versionTextView.getText().toString());

        settings.eyetrackSwitch.performClick();
        settings.powermodeSwitch.performClick();
        settings.lightSwitch.performClick();

        // Each switch is checked through AppUtils and through the "DDD_SP" preferences. Every
        // getBoolean default is the opposite of the expected value, so a key that was never
        // written fails the assertion.
        assertFalse(AppUtils.isEyeTrackEnabled());
        assertFalse(AppUtils.isPlusModeEnabled());
        assertFalse(settings.getSharedPreferences("DDD_SP", 0).getBoolean("eyetrack_status", true));
        assertFalse(settings.getSharedPreferences("DDD_SP", 0).getBoolean("plusmode_status", true));
        assertTrue(settings.getSharedPreferences("DDD_SP", 0).getBoolean("play_brightness_status", false));
        SettingsActivity again = open();
        assertFalse(again.eyetrackSwitch.isOn());
        assertFalse(again.powermodeSwitch.isOn());
        assertTrue(again.lightSwitch.isOn());
    }

    @Test
    public void helpRowsOpenTheirPagesInTheWebScreen() {
        SettingsActivity settings = open();
        // The manual and FAQ rows pass the page address to SimpleWebActivity in the "type" extra.
        Intent manual = click(settings, R.id.settings_usermanual);
        assertEquals(SimpleWebActivity.class.getName(), manual.getComponent().getClassName());
        assertEquals("https://cdn.demo-app.example/app/usermanual/index.html", manual.getStringExtra("type"));
        assertEquals("https://cdn.demo-app.example/app/usermanual/problem.html",
                click(settings, R.id.settings_faq).getStringExtra("type"));

        // Once serviceUrl is stored in the "APPConfig" MMKV instance, the other row opens that
        // address with the 在线客服 title.
        MMKV.mmkvWithID("APPConfig", 1, "CRYPT_KEY_PLACEHOLDER").putString("serviceUrl", "http://127.0.0.1/service");
        Intent service = click(settings, R.id.settings_other);
        assertEquals("http://127.0.0.1/service", service.getStringExtra("type"));
        assertEquals("在线客服", service.getStringExtra("title"));
        assertEquals(AboutActivity.class.getName(), click(settings, R.id.settings_about).getComponent().getClassName());
    }

    @Test
    public void activationRowNeedsLoginThenOpensTheActivationScreenWhichRefuses() {
        SettingsActivity settings = open();
        // With no stored user the activation row starts nothing and shows the 请先登录 toast.
        assertNull(click(settings, R.id.settings_actived));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        UserInfoBean user = new UserInfoBean();
        user.setToken("token-1");
        user.setUid("42");
        // A saved user with a token and uid lets the row through. The uid reaches ActivateActivity
        // as "uid", along with "app" set to "3dfan".
        UserInfoStore.getInstance(settings).saveUserInfo(user);
        Intent activate = click(settings, R.id.settings_actived);
        assertEquals(ActivateActivity.class.getName(), activate.getComponent().getClassName());
        assertEquals("3dfan", activate.getStringExtra("app"));
        assertEquals("42", activate.getStringExtra("uid"));

        // Built from the same intent, so the screen has those extras. A scanned code is refused
        // with 激活失败, the screen stays open and isHandling is back to false.
        ActivateActivity screen = Robolectric.buildActivity(ActivateActivity.class, activate).setup().get();
        screen.onScanQRCodeSuccess("ACTIVATION-CODE-1");
        assertEquals("激活失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(screen.isHandling);
    }

    @Test
    public void calibrationRowsShowTheLicenceRefusal() {
        SettingsActivity settings = open();
        assertNull(click(settings, R.id.settings_adjust));
        assertEquals("请激活", ShadowToast.getTextOfLatestToast());
        // Without the reset, the second assertion could pass on the first row's toast.
        ShadowToast.reset();
        assertNull(click(settings, R.id.settings_autoadjust));
        assertEquals("请激活", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void debugRowsShowOnlyInDebugModeAndOpenTheDebugPage() {
        SettingsActivity settings = open();
        assertEquals(View.GONE, settings.settingsPhone.getVisibility());
        assertEquals(View.GONE, settings.settingGetparam.getVisibility());

        // The flag is read only when the activity is built, hence the reopen.
        PreferenceHelper.getInstance(settings).saveBoolean("isDebugMode", true);
        settings = open();
        assertEquals(View.VISIBLE, settings.settingsPhone.getVisibility());
        Intent debug = click(settings, R.id.settings_phone);
        assertEquals(AdjustWebActivity.class.getName(), debug.getComponent().getClassName());
        // The debug address is the native debug host plus "debug/index" with the device model and
        // UUID as query parameters.
        assertEquals(S3DParamJni.nativeDebugHost() + "debug/index?Mode=" + AppUtils.getDeviceModel(settings)
                + "&UUID=" + AppUtils.getDeviceUuid(settings), debug.getStringExtra("type"));

        assertEquals(View.VISIBLE, settings.settingGetparam.getVisibility());
        click(settings, R.id.setting_getparam);
        // The parameter update does not finish within one looper idle, so the test waits before
        // checking the prefix of the failure toast.
        TestSupport.runFor(1000);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("强制更新参数到本地失败"));
    }
}
