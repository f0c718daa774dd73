/*
 * Exposes a method to page JavaScript that turns a video URL into a one-item play queue after
 * window-focus, duplicate and login checks. Two static helpers test a URL against regex strings
 * read from the MMKV store with ID APPConfig, and their answers pick the item's start type.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.util.AppUtils;
import app.data.store.UserInfoStore;
import app.activate.ActivationChecker;
import app.playlist.item.MediaItem;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class PlayVideoJsBridge {
    public String lastPlayedUrl = "";
    public Activity activity;

    public PlayVideoJsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when a regex3d pattern is stored and matches the whole string, because
     * Pattern.matches anchors both ends; with no stored pattern the answer is false.
     */
    public static boolean isRegex3d(String s) {
        final MMKV config = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        boolean r = false;
        final String string = config.getString("regex3d", null);
        if (string != null) {
            r = Pattern.matches(string, s);
        }
        return r;
    }

    /**
     * Same whole-string test as isRegex3d, against the stored regexauto pattern.
     */
    public static boolean isRegexAuto(String s) {
        final MMKV config = MMKV.mmkvWithID("APPConfig", MMKV.SINGLE_PROCESS_MODE, "CRYPT_KEY_PLACEHOLDER");
        boolean r = false;
        final String string = config.getString("regexauto", null);
        if (string != null) {
            r = Pattern.matches(string, s);
        }
        return r;
    }

    @JavascriptInterface
    public void logger(String s) {
    }

    @JavascriptInterface
    public void playVideo(String title, final String url) {
        // Requests that arrive while the activity lacks window focus are dropped without updating
        // lastPlayedUrl.
        if (activity.hasWindowFocus()) {
            // ignore a repeated request for the url played last
            if (!TextUtils.isEmpty(lastPlayedUrl) && lastPlayedUrl.equals(url)) {
                return;
            }

            // Recorded before the login check, so a repeat of this URL stays ignored even when the
            // activation dialog was shown instead of playback.
            lastPlayedUrl = url;
            final Activity ac = activity;
            if (!UserInfoStore.getInstance(ac).isLoggedIn()) {
                AppUtils.showActivateDialog(ac, false);
            } else if (!ActivationChecker.checkActivation(ac) && !UserInfoStore.getInstance(ac).isLoggedIn()) {
                AppUtils.showActivateDialog(ac, false);
            } else {
                int startType = 1;
                // The 3D pattern is checked first: a URL matching both patterns gets start type 2,
                // and one matching neither keeps 1.
                if (isRegex3d(url)) {
                    startType = 2;
                } else if (isRegexAuto(url)) {
                    startType = 4;
                }

                final MediaItem mgs = MediaItem.create(0, startType, 2, "", 2, url, 0L, 0, 0, title);

                ArrayList<MediaItem> mg = new ArrayList<>();
                mg.add(mgs);
                AppUtils.cacheAndPlay(ac, mg, 0, false, null, false);
            }
        }
    }
}
