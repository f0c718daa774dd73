/*
 * Privacy prompt handler that records the user's choice in the APPConfig store. It then continues
 * to the permission check if the user accepts, or closes the splash screen if the user refuses.
 */
package app.ui.listener;

import com.tencent.mmkv.MMKV;
import com.galnetra.ddd.activity.SplashActivity;
import com.galnetra.ddd.views.AppPrivacyPopView;

public class PrivacyPopListener implements AppPrivacyPopView.PrivacyListener {
    public final SplashActivity activity;

    public PrivacyPopListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrivacyChoice(boolean value) {
        MMKV mmkv = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        // The choice is saved under isShowPrivacy whether the user accepts or refuses.
        mmkv.putBoolean("isShowPrivacy", value);
        if (value) {
            SplashActivity.runPermissionCheck(activity);
        } else {
            activity.finish();
        }
    }
}
