/*
 * Handles the result of an upload request for the user fragment. Every outcome ends with
 * MainUserFragment.finishUpload, with true only on success.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.MainUserFragment;

import app.helper.ApiClient;

public class MainUserDataCallback extends ApiClient.ResultCallback {
    public final MainUserFragment fragment;

    public MainUserDataCallback(MainUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServerError(Object data) {
        String s = (String) data;
        // A server error counts as a failed upload.
        MainUserFragment.finishUpload(fragment, false);
    }

    /**
     * On success the uploading flag is cleared and user info is refreshed before the upload is
     * reported as finished.
     */
    @Override
    public void onSuccess(Object data) {
        String s = (String) data;
        fragment.uploading = false;
        fragment.refreshUserInfo();
        MainUserFragment.finishUpload(fragment, true);
    }

    /**
     * A request that fails with an exception is reported as a failed upload.
     */
    @Override
    public void onError(Exception e) {
        MainUserFragment.finishUpload(fragment, false);
    }
}
