/*
 * A shared do-nothing listener for media scans; onScanCompleted ignores the path and URI it
 * receives.
 */
package app.support.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener
implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    private MediaScanListener() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
