/*
 * Result handler that stores the regex3d and regexauto strings from the response in the app
 * config. The activity argument is not kept.
 */
package app.ui.listener;

import app.helper.ApiClient;
import app.util.AppUtils;

import com.galnetra.ddd.activity.PostDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRegexCallback extends ApiClient.ResultCallback<String> {
    public PostRegexCallback(PostDetailActivity activity) {
    }

    @Override
    public void onSuccess(String json) {
        // A null response changes nothing.
        if (json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                String isshow = obj.optString("show");
                // optString returns an empty string for a missing key, so an absent value replaces
                // the stored one with empty text.
                String regex3d = obj.optString("regex3d");
                String regexauto = obj.optString("regexauto");
                AppUtils.putConfigString("regex3d", regex3d);
                AppUtils.putConfigString("regexauto", regexauto);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServerError(String json) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
