/*
 * Scan-completion callback for MediaScannerConnection that ignores the path and Uri it receives.
 */
package app.helper;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
