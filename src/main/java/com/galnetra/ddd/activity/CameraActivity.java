/*
 * Runs two camera2 previews side by side and composes a shot from them. onCreate starts a camera
 * thread whose handler receives every device and session callback and runs the image save and the
 * shot-list load. uiHandler applies results to the views on the main thread. startCameraOf orders
 * the camera ids and opens two devices, which are kept in cameraDevices by index so closeCameras
 * can release them in onDestroy before the thread stops. takePicture grabs both preview bitmaps,
 * then joins, writes and reports them on the camera thread, and openShots turns the current shots
 * list into a playlist.
 */
package com.galnetra.ddd.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.activate.ActivationChecker;
import app.playlist.item.MediaItem;
import app.ui.listener.CameraMessageTask;
import app.ui.listener.CameraSurfaceListener;
import app.ui.listener.CameraToastRunnable;
import app.ui.listener.LocalImageLoadTask;
import app.util.AppUtils;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.LocalImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 3D camera: previews two cameras side by side (primary and secondary TextureView) and saves a
 * shot as one side-by-side JPEG "3DIMG_*.jpg" in &lt;external&gt;/3DFan/3DImage; the count of the
 * saved shots is listed under the preview, and tapping it opens them in the player.
 */
public class CameraActivity extends AppBaseActivity {

    public TextureView primaryTextureView;
    public TextureView secondaryTextureView;
    public TextView statusTextView;
    public TextView galleryTextView;
    public String saveDir;
    /**
     * Slot 0 holds the device previewed in primaryTextureView and slot 1 the one in
     * secondaryTextureView. The slots are written on the camera thread by the state callbacks.
     */
    public final CameraDevice[] cameraDevices = new CameraDevice[2];
    public HandlerThread cameraThread;
    /**
     * Handler for the camera HandlerThread. Camera callbacks, the session's repeating request and
     * the file work all run here, off the main thread.
     */
    public Handler cameraHandler;
    /**
     * Replaced as a whole by uiHandler on the main thread and read by openShots.
     */
    public List<LocalImageBean> shots = new ArrayList<>();

    /** what 6: list of saved shots; 3: no shots (text in obj); any other what: a status text in obj. */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6) {
                // The new list replaces the old one, and the gallery count shows its size.
                shots = (List<LocalImageBean>) msg.obj;
                galleryTextView.setText(String.valueOf(shots.size()));
            } else if (msg.what == 3) {
                // An empty list is installed so that openShots has nothing to play.
                shots = new ArrayList<>();
                galleryTextView.setText("0");
                showStatusOn(CameraActivity.this, (String) msg.obj, msg.what);
            } else {
                showStatusOn(CameraActivity.this, (String) msg.obj, msg.what);
            }
        }
    };

    /** Newest shot first. */
    public static class ModifyTimeComparator implements Comparator<LocalImageBean> {
        @Override
        public int compare(LocalImageBean a, LocalImageBean b) {
            // The arguments are swapped to sort in descending order: times 200 and 100 put the
            // shot with 200 first.
            return Long.compare(b.getLastModifyTime(), a.getLastModifyTime());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        primaryTextureView = findViewById(R.id.camera_primary_texture);
        secondaryTextureView = findViewById(R.id.camera_secondary_texture);
        statusTextView = findViewById(R.id.camera_status);
        galleryTextView = findViewById(R.id.camera_gallery);
        findViewById(R.id.camera_back).setOnClickListener(v -> finish());
        findViewById(R.id.camera_take).setOnClickListener(v -> takePicture());
        galleryTextView.setOnClickListener(v -> openShots());
        saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/3DImage";
        // Created up front so that takePicture's FileOutputStream writes into an existing folder.
        new File(saveDir).mkdirs();
        cameraThread = new HandlerThread("camera3d");
        cameraThread.start();
        // The thread and its handler must exist before any camera opens, because every openCamera
        // callback and the shot loading are posted to cameraHandler.
        cameraHandler = new Handler(cameraThread.getLooper());
        primaryTextureView.setSurfaceTextureListener(new CameraSurfaceListener(this));
        if (!ActivationChecker.checkActivation(this)) {
            runOnUiThread(new CameraToastRunnable(this));
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        // The initial shot-list load is queued on the camera thread rather than run on the main
        // thread.
        cameraHandler.post(new LocalImageLoadTask(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Cameras start here only when both surfaces already exist, because each preview
                // needs its view's SurfaceTexture.
                if (primaryTextureView.isAvailable() && secondaryTextureView.isAvailable()) {
                    startCameraOf(this);
                }
            } else {
                // A refusal, or an empty result array from a cancelled request, shows the
                // permission message.
                showStatusOn(this, getString(R.string.activity_camera_permission_no), 3);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Devices are closed before the thread quits. quitSafely still runs messages that are
        // already due, so a queued save may finish after this.
        closeCameras();
        cameraThread.quitSafely();
        super.onDestroy();
    }

    public static void showStatusOn(CameraActivity activity, String text, int what) {
        // Touches views directly, so it must be called on the main thread; other threads go
        // through uiHandler.
        activity.statusTextView.setVisibility(View.VISIBLE);
        activity.statusTextView.setText(text);
    }

    /** Opens two cameras (back-facing first) into the primary and secondary views. */
    public static void startCameraOf(CameraActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Back-facing ids come first in list order, then the rest are appended once each. For
            // example, ids 0 (back), 1 (front) and 2 (back) become [0, 2, 1], so cameras 0 and 2
            // are opened.
            List<String> ids = new ArrayList<>();
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    ids.add(id);
                }
            }
            for (String id : manager.getCameraIdList()) {
                if (!ids.contains(id)) ids.add(id);
            }
            // Two previews need two devices; with fewer, the error status is shown and nothing is
            // opened.
            if (ids.size() < 2) {
                showStatusOn(activity, activity.getString(R.string.activity_camera_open_error), 3);
                return;
            }
            activity.openCamera(manager, ids.get(0), 0, activity.primaryTextureView);
            activity.openCamera(manager, ids.get(1), 1, activity.secondaryTextureView);
        } catch (CameraAccessException | SecurityException e) {
            showStatusOn(activity, activity.getString(R.string.activity_camera_open_error), 3);
        }
    }

    public void openCamera(CameraManager manager, String id, final int index, final TextureView view)
            throws CameraAccessException {
        manager.openCamera(id, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                // The asynchronous open can complete after the activity is destroyed. Closing here
                // releases a device that closeCameras has already gone past.
                if (isDestroyed()) {
                    camera.close();
                    return;
                }
                // The device is stored before the preview starts, so closeCameras can release it
                // even if the preview fails.
                cameraDevices[index] = camera;
                startPreview(camera, view);
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                camera.close();
                cameraDevices[index] = null;
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                camera.close();
                cameraDevices[index] = null;
                // These callbacks run on the camera thread, so the text goes through uiHandler.
                // What 4 takes the handler's last branch and only shows the text.
                uiHandler.obtainMessage(4, getString(R.string.activity_camera_open_error)).sendToTarget();
            }
        }, cameraHandler);
    }

    public void startPreview(final CameraDevice camera, TextureView view) {
        try {
            SurfaceTexture texture = view.getSurfaceTexture();
            // The buffer size matches the view's current pixel size, so a view that has not been
            // laid out yet would give 0 by 0.
            texture.setDefaultBufferSize(view.getWidth(), view.getHeight());
            final Surface surface = new Surface(texture);
            final CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // The session is configured with this one surface only, so every request in it can
            // target only the preview.
            camera.createCaptureSession(Arrays.asList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        // With no capture callback, nothing observes individual frames. The
                        // request repeats until the session or the device closes.
                        session.setRepeatingRequest(builder.build(), null, cameraHandler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        uiHandler.obtainMessage(4, getString(R.string.activity_camera_preview_error)).sendToTarget();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    uiHandler.obtainMessage(4, getString(R.string.activity_camera_preview_error)).sendToTarget();
                }
            }, cameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            uiHandler.obtainMessage(4, getString(R.string.activity_camera_preview_error)).sendToTarget();
        }
    }

    public void closeCameras() {
        for (int i = 0; i < cameraDevices.length; i++) {
            if (cameraDevices[i] != null) {
                cameraDevices[i].close();
                // Clearing the slot keeps a later call from closing the same device a second time.
                cameraDevices[i] = null;
            }
        }
    }

    /** Keeps the preview upright in the view for the display rotation. */
    public void configureTransform(int width, int height, TextureView view) {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, width, height);
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            RectF bufferRect = new RectF(0, 0, height, width);
            bufferRect.offset(viewRect.centerX() - bufferRect.centerX(), viewRect.centerY() - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // ROTATION_90 is 1 and ROTATION_270 is 3, so the turn is -90 or +90 degrees about the
            // centre. The rect mapping before it swaps width and height around that same centre.
            matrix.postRotate(90 * (rotation - 2), viewRect.centerX(), viewRect.centerY());
        } else if (rotation == Surface.ROTATION_180) {
            matrix.postRotate(180, viewRect.centerX(), viewRect.centerY());
        }
        view.setTransform(matrix);
    }

    /** Saves the two previews side by side as one JPEG. */
    public void takePicture() {
        // getBitmap returns null while a surface is not available; that case is handled just
        // below.
        final Bitmap left = primaryTextureView.getBitmap();
        final Bitmap right = secondaryTextureView.getBitmap();
        if (left == null || right == null) {
            showStatusOn(this, getString(R.string.activity_camera_save_error), 3);
            return;
        }
        runOnUiThread(new CameraMessageTask(this));
        cameraHandler.post(() -> {
            // The widths add and the taller height wins: two 1080 x 1440 frames give a 2160 x 1440
            // image, with the right frame starting at x = 1080.
            Bitmap shot = Bitmap.createBitmap(left.getWidth() + right.getWidth(),
                    Math.max(left.getHeight(), right.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            canvas.drawBitmap(left, 0, 0, null);
            canvas.drawBitmap(right, left.getWidth(), 0, null);
            // Locale.US keeps the digits in the file name ASCII whatever the device locale is.
            String name = "3DIMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
            boolean saved;
            try (FileOutputStream out = new FileOutputStream(new File(saveDir, name))) {
                // compress returns false when encoding fails; both that case and an IOException
                // give the save error text.
                saved = shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                saved = false;
            }
            uiHandler.obtainMessage(4, getString(saved ? R.string.activity_camera_save_success
                    : R.string.activity_camera_save_error)).sendToTarget();
            // Run directly because this lambda is already on the camera thread. The broadcast that
            // follows carries the same action string that openShots passes to cacheAndPlay.
            new LocalImageLoadTask(this).run();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.galnetra.ddd.action.3dcameraupdate"));
        });
    }

    /** Plays the saved shots, newest first, as the Local tab's 3D-camera page plays them. */
    public void openShots() {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (LocalImageBean shot : shots) {
            // One item is built per shot, in the order of shots; only the URL and the name vary
            // between items.
            items.add(new MediaItem(1, 1, 2, 2, "", 2, shot.getUrl(), 0L, 0, 0, shot.getName()));
        }
        // With no shots, nothing is started.
        if (!items.isEmpty()) {
            AppUtils.cacheAndPlay(this, items, 0, true, "com.galnetra.ddd.action.3dcameraupdate", true);
        }
    }
}
