/*
 * Applies the online configuration reply to the browser fragment. It stores two regex strings,
 * sets the tag display mode, and may start a background download of online entries. Each path,
 * including null replies, JSON errors, failures and errors, sends message 0 to the fragment's
 * messageHandler.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.BrowserFragment;

import app.helper.ApiClient;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfigCallback extends ApiClient.ResultCallback {
    public final BrowserFragment fragment;

    public OnlineConfigCallback(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        if (str == null) {
            this.fragment.messageHandler.sendEmptyMessage(0);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString returns an empty string when "show" is missing, so a missing flag counts
            // as not "0" and gives display mode 1.
            String show = jSONObject.optString("show");
            String regex3d = jSONObject.optString("regex3d");
            String regexAuto = jSONObject.optString("regexauto");
            // Both regex values are saved before the show check, so they are stored in both
            // display modes.
            AppUtils.putConfigString("regex3d", regex3d);
            AppUtils.putConfigString("regexauto", regexAuto);
            if (show.equals("0")) {
                this.fragment.tagDisplayMode = 0;
                AppUtils.putConfigInt("isshownormaltag", 0);
                this.fragment.messageHandler.sendEmptyMessage(0);
                return;
            }
            this.fragment.tagDisplayMode = 1;
            AppUtils.putConfigInt("isshownormaltag", 1);
            // optInt gives 0 when "version" is missing, and the stored default is -1. A first run
            // with version 0 therefore still downloads, and if stored 3 meets server 4 it
            // downloads too.
            int version = jSONObject.optInt("version");
            // Download the online entries in the background when the version changed
            if (version != AppUtils.getConfigInt("onlineversion", -1)) {
                // getJSONArray throws when "data" is missing. The catch then sends message 0 and
                // no download thread is started.
                JSONArray jsonArray = jSONObject.getJSONArray("data");
                new Thread(new OnlineDataDownloadTask(this, jsonArray, version)).start();
            }
            // This message 0 can be sent while the download thread is still running, and that
            // thread sends its own 1 and 0.
            this.fragment.messageHandler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            this.fragment.messageHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailure(Object obj) {
        this.fragment.messageHandler.sendEmptyMessage(0);
    }

    @Override
    public void onError(Exception exc) {
        this.fragment.messageHandler.sendEmptyMessage(0);
    }
}
