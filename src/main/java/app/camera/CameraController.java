/*
 * Picks the legacy Camera API or camera2, based on the hardware level that camera "1" reports,
 * then opens the camera and passes one frame in every few to the native nativeAutoAdjustProcess.
 * On the legacy path, openCamera calls startFrameCallback, which reuses one preview buffer and
 * handles every tenth frame. On the camera2 path, openCamera hands off to CameraStateCallback,
 * which builds the surface list through createSurfaces, builds the request through
 * buildCaptureRequest and starts a repeating request. ImageFrameHandler then handles every seventh
 * image on the background thread. A negative status or status 10 goes to messageHandler, which
 * stops the camera and reports through ResultCallback, while status 7 calls restartCamera to
 * switch to VGA size. Both paths share dataCount, processor, restarting and the size fields.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import app.common.TextUtils2;

import app.util.AppUtils;

import com.galnetra.S3DApi.S3DParamJni;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class CameraController implements SurfaceTexture.OnFrameAvailableListener
{
    /**
     * Legacy parameters, read in openCamera and changed again by restartCamera and by the status 6
     * branch of the preview callback.
     */
    public Camera.Parameters cameraParameters;
    /**
     * Frame counter shared by both paths; a frame is processed only when it reaches the path's
     * threshold, and it is then reset to 0.
     */
    public int dataCount;
    /**
     * Must be set before frames are processed; its saveUserParams runs on status 10.
     */
    public S3DApi processor;
    /**
     * 表明相机当前是否处于重启的状态
     */
    public boolean restarting;
    /**
     * camera2的对象
     */
    public CameraManager cameraManager;

    /**
     * Created lazily by getBackgroundHandler; stopCamera quits and joins it, but restartCamera
     * keeps it running.
     */
    public HandlerThread handlerThread;
    public Handler backgroundHandler;
    /**
     * Surface of the current ImageReader; it is the only capture target, and stopCamera and
     * restartCamera remove it from the builder.
     */
    public Surface surface;
    public ImageReader imageReader;
    public Activity activity;
    /**
     * Static, so it is shared by all instances; openCamera fills it on the camera2 path and
     * buildCaptureRequest uses its first range.
     */
    public static Range<Integer>[] fpsRanges;

    public CameraDevice.StateCallback stateCallback;
    public CameraCaptureSession captureSession;
    public CameraDevice mCameraDevice;
    public CaptureRequest.Builder requestBuilder;
    public CaptureRequest captureRequest;
    public CameraCaptureSession.CaptureCallback captureCallback;
    /**
     * Set only by restartCamera; it makes createSurfaces size the ImageReader at vgaWidth x
     * vgaHeight instead of the preview size.
     */
    public boolean useVgaSize;
    public int previewWidth = 1920;
    public int previewHeight = 1080;
    public int vgaWidth = 640;
    public int vgaHeight = 480;
    /**
     * Created only on the legacy path, as the preview target for mCamera.
     */
    public SurfaceTexture mSurfaceTexture;
    public Context context;
    public boolean useCamera2;//如果是true就使用camera2API
    /**
     * Stays -1 until openCamera finds a matching camera; once it is set, later opens reuse it
     * without searching again.
     */
    public int cameraId;
    public Camera mCamera;
    public ResultCallback mResultCallback;
    /**
     * 是否正在预览
     */
    public boolean mPreviewing;
    /**
     * 摄像头信息
     */
    public final Camera.CameraInfo mCameraInfo;
    /**
     * 往相机写入数据的buffer
     */
    public byte[] frameBuffer;

    public CameraController(Context context, Activity activity) {
        stateCallback = null;
        processor = null;
        surface = null;
        captureRequest = null;
        requestBuilder = null;
        useVgaSize = false;
        restarting = false;
        this.activity = null;
        useCamera2 = true;
        cameraId = -1;
        mPreviewing = false;
        mCameraInfo = new Camera.CameraInfo();
        frameBuffer = null;
        this.activity = activity;
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        // Stays 0 if the lookup throws, for example when camera "1" does not exist, so a failed
        // lookup selects the legacy path.
        int supportLevel = 0;
        try {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics("1");
            supportLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        } catch (CameraAccessException | IllegalArgumentException e) {
            Log.i("AtADJustPhone", Log.getStackTraceString(e));
        }

        // Any level up to 2, including the 0 left by a failed lookup, selects the legacy API,
        // which needs a texture-backed SurfaceTexture.
        if (supportLevel <= 2) {
            this.useCamera2 = false;
            int[] textureResult = new int[1];
            // These GL calls act on the context that is current on the calling thread, so the
            // texture id wrapped below comes from that context.
            GLES20.glGenTextures(1, textureResult, 0);
            GLES20.glBindTexture(36197, textureResult[0]);
            GLES20.glTexParameterf(36197, 10241, 9729);
            GLES20.glTexParameterf(36197, 10240, 9729);
            GLES20.glTexParameteri(36197, 10242, 33071);
            GLES20.glTexParameteri(36197, 10243, 33071);
            this.mSurfaceTexture = new SurfaceTexture(textureResult[0]);
            // The listener is this object, whose onFrameAvailable does nothing; frames are read
            // through the preview callback instead.
            this.mSurfaceTexture.setOnFrameAvailableListener(this);
        } else {
            this.useCamera2 = true;
        }
        Log.e("3dv", TextUtils2.newBuilder("iSCamera2=").append(this.useCamera2).toString());

        try {
            // The test3d cleanup runs on its own thread so the constructor does not wait on file
            // deletion; exceptions from starting the thread are only printed.
            final TestDirCleaner cleaner = new TestDirCleaner(this);
            new Thread(cleaner).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes files depth-first but never deletes a directory, so the folder tree stays in place
     * with only its files removed; a null, missing or non-directory argument does nothing.
     */
    public static void deleteRecursively(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File child : directory.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                }
            }
        }
    }

    /**
     * Legacy path: opens synchronously, sets the preview size and starts the frame callback.
     * Camera2 path: only starts an asynchronous open, which finishes in CameraStateCallback.
     */
    @SuppressLint("MissingPermission")
    public final void openCamera() {
        if (!this.useCamera2) {
            if (this.cameraId < 0) {
                int i = 0;
                // Takes the first camera whose facing value is 1 and stops searching there.
                for (int cameraCount = Camera.getNumberOfCameras(); i < cameraCount; ++i) {
                    Camera.getCameraInfo(i, this.mCameraInfo);
                    if (this.mCameraInfo.facing == 1) {
                        this.cameraId = i;
                        break;
                    }
                }

                if (this.cameraId < 0) {
                    this.cameraId = -1;
                }
            }

            // Releases a camera that is still open before reopening, and drops frameBuffer so
            // startFrameCallback allocates one that fits the new preview size.
            if (this.mCamera != null) {
                this.mCamera.release();
                this.mCamera = null;
                if (this.frameBuffer != null) {
                    this.frameBuffer = null;
                }
            }

            this.mCamera = Camera.open(this.cameraId);
            this.cameraParameters = this.mCamera.getParameters();
            // Preview is stopped and restarted around setParameters only when it is already
            // running; on a first open mPreviewing is false, so both steps are skipped.
            if (this.mPreviewing) {
                this.mCamera.stopPreview();
            }

            this.cameraParameters.setPreviewSize(this.previewWidth, this.previewHeight);
            this.mCamera.setParameters(this.cameraParameters);
            if (this.mPreviewing) {
                this.mCamera.startPreview();
            }

            // For one device model string whose horizontal view angle is under 40 degrees, stores
            // isUnusualDevice=1 in the runIdentifier preferences; commit writes synchronously.
            if (AppUtils.getDeviceModel(this.context).equals("Redmi Note 8 Pro") && this.cameraParameters.getHorizontalViewAngle() < 40.0F) {
                SharedPreferences preferences = this.context.getSharedPreferences("runIdentifier", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("isUnusualDevice", 1);
                editor.commit();
            }

            try {
                if (this.mSurfaceTexture != null) {
                    this.mCamera.setPreviewTexture(this.mSurfaceTexture);
                }
            } catch (IOException e) {
                // A failure to attach the texture is rethrown unchecked, so it reaches the caller
                // of openCamera.
                throw new RuntimeException(e);
            }

            // Resetting the counter means the first processed frame is the tenth one after the
            // callback starts.
            this.dataCount = 0;
            this.mPreviewing = true;

            this.startFrameCallback();
        } else {
            this.cameraManager = (CameraManager) this.context.getSystemService(Context.CAMERA_SERVICE);

            try {
                int supportLevel = 0;
                CameraCharacteristics cameraCharacteristics = this.cameraManager.getCameraCharacteristics("1");
                supportLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                StreamConfigurationMap configurationMap = cameraCharacteristics.get(
                        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
                );

                for (Size size : configurationMap.getOutputSizes(SurfaceTexture.class)) {
                }

                // Stored for buildCaptureRequest, which runs later on the background thread once
                // the session is configured.
                fpsRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                int sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                // The state callback is created once and reused on every reopen; its results
                // arrive on the background handler.
                this.cameraManager.openCamera("1", this.stateCallback == null
                        ? (this.stateCallback = new CameraStateCallback(this))
                        : this.stateCallback, this
                        .getBackgroundHandler());
            } catch (CameraAccessException e) {
                Log.i("AtADJustPhone", Log.getStackTraceString(e));
            }
        }

    }

    /**
     * Releases everything in dependency order: repeating capture, then session, then device, then
     * reader, then handler thread, then builder. restarting stays true after this method; only
     * restartCamera clears it, and while it is true ImageFrameHandler skips processing.
     */
    public void stopCamera() {
        if (this.useCamera2) {
            Log.i("AtADJustPhone", "stop...");
            this.restarting = true;
            if (this.captureSession != null) {
                try {
                    // Exceptions are swallowed here so that the session is still closed even if
                    // stopRepeating fails.
                    this.captureSession.stopRepeating();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.captureSession.close();
                this.captureSession = null;
            }

            Log.i("AtADJustPhone", "stop...130");
            if (this.mCameraDevice != null) {
                this.mCameraDevice.close();
                this.mCameraDevice = null;
            }

            if (this.imageReader != null) {
                this.imageReader.close();
                this.imageReader = null;
            }

            if (this.handlerThread != null) {
                // quitSafely lets messages already queued finish, and join waits for the thread to
                // end; the fields are cleared only after join returns normally.
                this.handlerThread.quitSafely();

                try {
                    this.handlerThread.join();
                    this.handlerThread = null;
                    this.backgroundHandler = null;
                } catch (InterruptedException e) {
                    Log.i("AtADJustPhone", Log.getStackTraceString(e));
                }
            }

            // Dropping the builder makes buildCaptureRequest create a new one that targets the
            // next reader's surface.
            if (this.requestBuilder != null) {
                if (this.surface != null) {
                    this.requestBuilder.removeTarget(this.surface);
                }

                this.requestBuilder = null;
            }
        } else {
            if (this.mCamera != null) {
                // The callback is cleared before stopPreview so that no further frames reach the
                // processing code.
                this.mCamera.setPreviewCallback(null);
                this.mCamera.stopPreview();
            }

            this.mPreviewing = false;
            if (this.mCamera != null) {
                this.mCamera.release();
                this.mCamera = null;
            }

            if (this.frameBuffer != null) {
                this.frameBuffer = null;
            }
        }

    }

    /**
     * Needs an open mCamera. Registers one reusable buffer and a callback that processes every
     * tenth frame, then starts the preview.
     */
    public final void startFrameCallback() {
        int previewWidth = this.mCamera.getParameters().getPreviewSize().width;
        int previewHeight = this.mCamera.getParameters().getPreviewSize().height;
        if (this.frameBuffer == null) {
            // Size is bits per pixel times pixel count divided by 8; for a 12-bit format at
            // 1920x1080 that is 12*2073600/8 = 3,110,400 bytes, and at 640x480 it is 460,800
            // bytes.
            this.frameBuffer = new byte[ImageFormat.getBitsPerPixel(this.mCamera.getParameters().getPreviewFormat()) *
                    (previewWidth * previewHeight) / 8];
        }

        // Only this one buffer is queued, so each callback must queue it again (see the end of
        // onPreviewFrame), or frame delivery stops.
        this.mCamera.addCallbackBuffer(this.frameBuffer);
        this.mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                int status;
                // Counts 0 to 8 without processing, so the frame seen at count 9 is the tenth; the
                // counter is then reset to 0.
                if (CameraController.this.dataCount == 9) {
                    if (CameraController.this.processor == null) {
                        throw null;
                    }

                    // A negative status is sent to messageHandler, which stops the camera; the
                    // frame still falls through, resetting the counter and requeuing the buffer.
                    if ((status = S3DParamJni.nativeAutoAdjustProcess(data)) < 0) {
                        Log.e("3dv", "3dv ret=" + status);
                        CameraController.this.messageHandler.sendEmptyMessage(status);
                    } else if (status == 7) {
                        // Returns before the counter reset, so dataCount stays 9 and the first
                        // frame after the restart is processed at once; when previewing,
                        // restartCamera's startFrameCallback queues a new buffer.
                        CameraController.restartCamera(CameraController.this);
                        return;
                    }

                    // Status 10 saves the user parameters through both processor and native code,
                    // then sends 10 to messageHandler, which stops the camera.
                    if (status == 10) {
                        CameraController.this.processor.saveUserParams();
                        S3DParamJni.nativeSetSave();
                        CameraController.this.messageHandler.sendEmptyMessage(status);
                        Log.e("3dv", "3dv ook ret=" + status);
                    }

                    // Status 6 unlocks auto exposure and sets exposure compensation to its
                    // minimum, changing the live camera.
                    if (status == 6) {
                        CameraController.this.cameraParameters.setAutoExposureLock(false);
                        CameraController.this.cameraParameters
                                .setExposureCompensation(CameraController.this.cameraParameters.getMinExposureCompensation
                                        ());
                        CameraController.this.mCamera.setParameters(CameraController.this.cameraParameters);
                    }

                    CameraController.this.dataCount = 0;

                } else {
                    ++CameraController.this.dataCount;
                }

                camera.addCallbackBuffer(CameraController.this.frameBuffer);
            }
        });
        this.mCamera.startPreview();

    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the controller. Any message stops the camera and passes its what value to
     * mResultCallback when one is set.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            StringBuilder builder = TextUtils2.newBuilder("what=");
            String text = builder.append(message.what).toString();
            Log.e("3d", text);
            CameraController.this.stopCamera();
            if (CameraController.this.mResultCallback != null) {
                ResultCallback callback = CameraController.this.mResultCallback;
                callback.onResult(message.what);
            }

        }
    };

    /**
     * Switches capture to vgaWidth x vgaHeight. Camera2 tears down like stopCamera but keeps the
     * handler thread, then reopens with useVgaSize set. Legacy only changes the preview size, and
     * restarts frames only if preview was running.
     */
    public static void restartCamera(final CameraController controller) {
        if (controller.useCamera2) {
            controller.restarting = true;
            if (controller.captureSession != null) {
                try {
                    controller.captureSession.stopRepeating();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                controller.captureSession.close();
                controller.captureSession = null;
            }

            if (controller.mCameraDevice != null) {
                controller.mCameraDevice.close();
                controller.mCameraDevice = null;
            }

            if (controller.imageReader != null) {
                controller.imageReader.close();
                controller.imageReader = null;
            }

            if (controller.requestBuilder != null) {
                if (controller.surface != null) {
                    controller.requestBuilder.removeTarget(controller.surface);
                }

                controller.requestBuilder = null;
            }

            controller.useVgaSize = true;
            controller.openCamera();
            // Cleared as soon as openCamera returns, while the device is still opening
            // asynchronously.
            controller.restarting = false;
        } else {
            if (controller.mPreviewing) {
                controller.mCamera.stopPreview();
            }

            controller.cameraParameters.setPreviewSize(controller.vgaWidth, controller.vgaHeight);
            controller.mCamera.setParameters(controller.cameraParameters);
            if (controller.mPreviewing) {
                // Dropping the buffer makes startFrameCallback allocate one sized for VGA, since
                // the old 1920x1080 buffer would not match the new frames.
                controller.frameBuffer = null;
                controller.startFrameCallback();
                controller.mCamera.startPreview();
                Log.e("3dv", "vga start");
            }
        }

    }

    /**
     * Builds the builder only once and caches it until stopCamera or restartCamera clears it.
     * Needs captureSession (set in onConfigured) and imageReader (set in createSurfaces) to be
     * present already.
     */
    public static CaptureRequest buildCaptureRequest(CameraController controller) {
        if (controller.requestBuilder == null) {
            try {
                controller.requestBuilder = controller.captureSession.getDevice().createCaptureRequest(1);
                controller.requestBuilder.addTarget(controller.imageReader.getSurface());
                controller.requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
                // Uses the first target FPS range the camera advertises, which openCamera stored.
                controller.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRanges[0]);
            } catch (CameraAccessException e) {
                Log.i("AtADJustPhone", Log.getStackTraceString(e));
            }
        }

        controller.captureRequest = controller.requestBuilder.build();
        return controller.captureRequest;
    }

    /**
     * Lazily starts one background thread that openCamera, the session callbacks and the reader
     * listener all share.
     */
    public final Handler getBackgroundHandler() {
        if (this.backgroundHandler == null) {
            this.handlerThread = new HandlerThread("cHandlerThread");
            this.handlerThread.start();
            this.backgroundHandler = new Handler(this.handlerThread.getLooper());
        }

        return this.backgroundHandler;
    }

    /**
     * Creates the reader only when none exists, so repeated calls return the same surface.
     * maxImages is 1, so each image must be closed before the next one can be acquired.
     */
    public static List<Surface> createSurfaces(CameraController controller) {
        if (controller.imageReader == null) {
            if (controller.useVgaSize) {
                controller.imageReader = ImageReader.newInstance(
                        controller.vgaWidth,
                        controller.vgaHeight,
                        ImageFormat.YUV_420_888,
                        1
                );
            } else {
                controller.imageReader = ImageReader.newInstance(
                        controller.previewWidth,
                        controller.previewHeight,
                        ImageFormat.YUV_420_888,
                        1
                );
            }

            // Images are delivered to ImageFrameHandler on the shared background thread.
            controller.imageReader.setOnImageAvailableListener(new ImageFrameHandler(
                    controller), controller.getBackgroundHandler());
            controller.surface = controller.imageReader.getSurface();
        }

        // The only output surface for the session, and the same one buildCaptureRequest targets.
        return Arrays.asList(controller.surface);
    }

    /**
     * Intentionally empty: legacy frames reach the processing code through the preview callback
     * buffer, not through the texture.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }

    /**
     * Receives the what value from messageHandler: either a negative status or 10.
     */
    public interface ResultCallback {
        void onResult(int i);
    }
}
