package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the picker or the camera for a web page's file input; the host activity hands the result
 * (request code 10011) back to the page through uploadMessage or filePathCallbacks.
 */
public class FileChooserHelper {
    public static final int REQUEST_CODE = 10011;

    public final Activity activity;
    public Context context;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallbacks;
    public Uri captureUri;

    public FileChooserHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * With capture, starts the camera (video when the page accepts video) writing into a new file
     * in the app's external cache; otherwise the system picker for the accepted type.
     */
    public void openFileChooser(String[] acceptTypes, boolean capture) {
        String type = (acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0] != null && !acceptTypes[0].isEmpty())
                ? acceptTypes[0] : "*/*";
        Intent intent;
        if (capture) {
            boolean video = type.startsWith("video");
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File file = new File(dir, "upload_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            captureUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, filePathCallbacks != null);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
