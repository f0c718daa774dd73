/*
 * Decodes a QR code from an image URI and routes its text. In type mode the text goes to
 * activateDevice, unless an activation is already running. Otherwise it is posted to the
 * activity's handler as message 1000. A failed decode shows the scan-failed toast.
 */
package app.ui.listener;

import android.net.Uri;
import android.os.Message;
import android.widget.Toast;

import com.google.zxing.Result;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.AppBaseActivity;
import com.galnetra.ddd.activity.ScanActivity;

public class ScanUriRunnable implements Runnable {
    public final ScanActivity activity;
    public final Uri uri;

    public ScanUriRunnable(ScanActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        Result result = ScanActivity.decodeQrCode(this.activity, this.uri);
        if (result != null) {
            String text = result.getText();
            if (this.activity.isTypeMode) {
                if (this.activity.isActivating) {
                    return;
                }
                this.activity.activateDevice(text);
                return;
            }

            // Sending through the handler means the text is processed on the handler's thread, not
            // on whichever thread runs this method.
            Message message = new Message();
            message.what = 1000;
            message.obj = result.getText();
            this.activity.handler.sendMessage(message);
        } else {
            AppBaseActivity baseActivity = this.activity;
            Toast.makeText(baseActivity, baseActivity.getResString(R.string.activity_scan_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
