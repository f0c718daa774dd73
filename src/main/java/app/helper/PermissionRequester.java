/*
 * Checks one runtime permission and either reports it as already granted through IndexCallback or
 * asks the system for it using the given request code.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.bridge.IndexCallback;

public class PermissionRequester {

    public Activity activity;
    public IndexCallback callback;

    public PermissionRequester(@NonNull Activity activity, @NonNull IndexCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so this returns true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

    }

    public void requestPermission(String permission, int code) {
        // When the permission is already granted, onIndex runs at once with the code. Otherwise
        // only the system dialog starts, and its result goes to the activity's
        // onRequestPermissionsResult, not to this callback.
        if (hasPermission(activity, permission)) {
            callback.onIndex(code);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
        }
    }
}
