/*
 * Stores downloaded web script content together with the version it was requested for.
 */
package app.ui.callbacks;

import com.tencent.mmkv.MMKV;
import com.galnetra.ddd.fragment.BrowserFragment;

import app.helper.ApiClient;

public class JsConfigCallback extends ApiClient.ResultCallback {
    public final String version;

    public JsConfigCallback(BrowserFragment browserFragment, String str) {
        this.version = str;
    }

    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        if (str != null) {
            // The store is opened by ID in single-process mode with a crypt key, so it is kept
            // apart from other MMKV stores.
            MMKV instance = MMKV.mmkvWithID("JSConfig", MMKV.SINGLE_PROCESS_MODE, "<MMKV_CRYPT_KEY>");
            // version and content are written only when a body arrives. A null body, a failure or
            // an error leaves the stored pair unchanged.
            instance.putString("version", this.version);
            instance.putString("content", str);
        }
    }

    @Override
    public void onFailure(Object obj) {
    }
}
