/*
 * Dialog action that rebinds a listed device's activation. It closes the dialog, then asks native
 * code to update the activation UUID, clears the cached camera parameters if that succeeds, and
 * reports the result in a toast.
 */
package app.ui.listener;

import app.camera.S3DApi;
import app.util.AppUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.ActivatedListActivity;

public class ActivationUpdateListener implements QMUIDialogAction.ActionListener {
    public final ActivatedListActivity.DeviceAdapter owner;
    public final ActivatedListActivity.DeviceInfo info;

    public ActivationUpdateListener(ActivatedListActivity.DeviceAdapter owner, ActivatedListActivity.DeviceInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(QMUIDialog dialog, int which) {
        dialog.dismiss();
        // The first and last arguments come from this device's context: its model and its uuid.
        // The middle argument is the uuid stored in the list entry. A true return means the update
        // succeeded.
        boolean success = S3DParamJni.nativeUpdateActivationUUID(
                AppUtils.getDeviceModel(owner.context),
                info.uuid,
                AppUtils.getDeviceUuid(owner.context));
        if (success) {
            S3DApi.clearParams(owner.context);
        }
        // The toast text is the update prefix followed by either the success word or the fail
        // word.
        owner.activity.showToast(owner.activity.getResString(R.string.tips_update) + owner.activity.getResString(success ? R.string.tips_success : R.string.tips_fail));
    }
}
