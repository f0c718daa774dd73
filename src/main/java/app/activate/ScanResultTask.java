/*
 * Runnable that decodes a scan result from an image Uri with ActivateActivity.decodeUri and
 * forwards its text to the activity. The text is forwarded only while the activity's scan flag is
 * set and no result is being handled. A failed decode shows a toast, so the task must run on a
 * thread with a Looper.
 */
package app.activate;

import android.net.Uri;
import android.widget.Toast;

import com.google.zxing.Result;
import app.support.util.DebugLog;

import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.core.check.ActivateActivity;

public class ScanResultTask implements Runnable {
    public final ActivateActivity activity;

    public final Uri uri;

    public ScanResultTask(ActivateActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        Result importCache = ActivateActivity.decodeUri(activity, uri);
        if (importCache != null) {
            DebugLog.d("run: 扫描结果： " + importCache.getText());
            if (activity.isScanActive) {
                // Drops this result while an earlier one is still being handled.
                if (activity.isHandling) return;
                activity.handleScanResult(importCache.getText());
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.td_activity_scan_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
