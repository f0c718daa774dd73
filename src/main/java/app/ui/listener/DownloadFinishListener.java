/*
 * A finish callback for a loading dialog that does nothing when called; the activity passed in is
 * not stored.
 */
package app.ui.listener;

import app.ui.loading.LoadingDialog;

import com.galnetra.ddd.activity.EditUserInfoActivity;

public class DownloadFinishListener implements LoadingDialog.OnFinishListener {
    public DownloadFinishListener(EditUserInfoActivity editUserInfoActivity) {
    }

    @Override
    public void onFinish() {
    }
}
