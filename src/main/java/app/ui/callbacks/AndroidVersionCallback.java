/*
 * Handles the server's version reply for a browser fragment. When the reported version differs
 * from the one it was built with, it asks the fragment to load the matching web script.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.BrowserFragment;

import app.helper.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidVersionCallback extends ApiClient.ResultCallback {
    public final BrowserFragment fragment;
    public final String version;

    public AndroidVersionCallback(BrowserFragment browserFragment, String str) {
        this.fragment = browserFragment;
        this.version = str;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onSuccess(Object obj) {
        // A null reply is skipped, and a body that is not a JSON object is printed and dropped, so
        // the fragment is left unchanged in both cases.
        String str = (String) obj;
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String optString = jSONObject.optString("androidversion");
                // optString gives an empty string for a missing key. With version "5", a reply of
                // {"androidversion":"6"} or one lacking the key both trigger a load, while "5"
                // does nothing.
                if (!optString.equals(this.version)) {
                    BrowserFragment.loadWebJs(this.fragment, optString, jSONObject.optString("androidname"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Object obj) {
    }
}
