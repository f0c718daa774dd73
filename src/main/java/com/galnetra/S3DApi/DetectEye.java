/*
 * Runs eye detection on camera frames through the camera2 API. start() opens camera "1" on a
 * background handler thread, and the capture session streams 640x480 YUV frames into an
 * ImageReader, plus a TextureView surface when a view is given. Each frame's luma and chroma bytes
 * go to native detection with the zoom value that frame was taken at. applyZoom() changes the crop
 * region, and frames are dropped until a result from the new request arrives. When eyes are shown,
 * each frame posts a message to a handler that pulls coordinates from native code into DetectView.
 */
package com.galnetra.S3DApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.camera.S3DApi;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class DetectEye {
    public static String TAG = "DetectEye";
    public CameraDevice.StateCallback cDeviceOpenCallback = null;
    public HandlerThread cHandlerThread;
    public Handler cHandler, mHandler;
    public boolean isShowEye = false; //是否显示预览窗口
    public boolean isStop = false; //是否停止
    public ImageReader cImageReader;// 捕获拍照图片的ImageReader
    public Surface captureSurface; // 捕获拍照图片的ImageReader的表面
    public CaptureRequest.Builder captureRequestBuilder;// 捕获拍照图片所需的CaptureRequest.Builder
    public CameraCaptureSession cSession;// 捕获会话
    public CameraDevice cameraDevice;//相机对象
    public CameraManager cManager;//相机管理者
    public CameraCharacteristics characteristics;//相机特性
    public CameraCaptureSession.CaptureCallback previewCallback;
    public CaptureRequest previewRequest;// 预览请求
    public CaptureRequest.Builder previewRequestBuilder;// 用于预览的CaptureRequest.Builder
    public Surface previewSurface;
    public int cOrientation;//摄像头方向
    public boolean isFront;
    public Context context;
    public DetectView detectView;
    public EyeInfo eyeInfo;
    public TextureView mTextureView;
    public static final SparseIntArray ORIENTATIONS;
    /**
     * Sequence id of the repeating request whose results were last seen; a different id in
     * onCaptureCompleted marks the first result of a newly submitted request.
     */
    public int sessionId = 0; //会话id
    /**
     * Zoom level last submitted by applyZoom(); 2 selects the centered half-size crop, any other
     * value the template's default crop.
     */
    public int setZoomValue = 1;
    /**
     * Zoom level passed to native detection; it takes setZoomValue only once a result of the new
     * request completes, so each frame is paired with the crop it was captured with.
     */
    public int sessionZoomValue = 1;
    /**
     * Set by applyZoom() and cleared by the capture callback; while set, onImageAvailable discards
     * frames.
     */
    public boolean isZoomValueChanged = false;
    public S3DApi mS3DApi;
    /**
     * Consecutive detection misses; see onImageAvailable for the miss cycle it drives.
     */
    public int mNoFindNum = 0;
    /**
     * Number of completed miss cycles; once it passes 3 the native reset is called.
     */
    public int mErrRun = 0;
    static {
        ORIENTATIONS = new SparseIntArray();
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }
    public DetectEye(Context context, S3DApi s3dApi){
        this.context = context;
        this.mS3DApi = s3dApi;
        this.mHandler = new DetectEyeHandler(this);

        // Native detector setup reads from the S3DApi context's assets, so s3dApi and its context
        // must be non-null here.
        S3DParamJni.nativeInitDetectEyes(mS3DApi.context.getAssets());
    }
    public DetectEye(Context context, S3DApi s3DApi, TextureView textureView, DetectView detectView){
        this.context = context;
        this.mS3DApi = s3DApi;
        this.mTextureView = textureView;
        this.detectView = detectView;
        // eyeInfo exists only together with a view, matching isShowEye; the handler dereferences
        // both eyeInfo and detectView when it gets message 0.
        if(textureView!=null){
            eyeInfo = new EyeInfo();
        }
        // On when a view is given, so the preview surface joins the session and every frame posts
        // message 0 to update detectView.
        this.isShowEye = textureView != null;
        this.mHandler = new DetectEyeHandler(this);
        S3DParamJni.nativeInitDetectEyes(mS3DApi.context.getAssets());
    }
    private void configureTransform(int viewWidth, int viewHeight) {
        Activity activity = getActivity();
        // Without a view or an Activity to read the display rotation from, the view keeps its
        // current transform.
        if (null == mTextureView || null == getCaptureSize()|| null == activity) {
            return;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        RectF bufferRect = new RectF(0, 0, getCaptureSize().getHeight(), getCaptureSize().getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The only call site passes 640x480, the capture size, so both ratios are 1 and the
            // scale is 1.
            float scale = Math.max(
                    (float) viewHeight / getCaptureSize().getHeight(),
                    (float) viewWidth / getCaptureSize().getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // ROTATION_90 (value 1) gives 90*(1-2) = -90 degrees and ROTATION_270 (value 3) gives
            // +90; ROTATION_0 falls through with an identity matrix.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180, centerX, centerY);
        }
        mTextureView.setTransform(matrix);
    }
    private Activity getActivity() {
        // Unwraps ContextWrapper layers until an Activity is found, overwriting the context field
        // with the unwrapped context that openCamera later uses for getSystemService.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }
    /**
     * Built once and reused by every later openCamera, so the callbacks read the current fields
     * rather than values captured at creation.
     */
    private CameraDevice.StateCallback getCDeviceOpenCallback() {
        if (cDeviceOpenCallback == null) {
            cDeviceOpenCallback = new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice cameraDevice) {
                    // A camera that opens after stop() has set isStop is closed and ignored.
                    if (isStop) {
                        cameraDevice.close();
                        return;
                    }
                    DetectEye.this.cameraDevice = cameraDevice;
                    try {
                        // Session outputs come from getSurfaceList(), which must agree with the
                        // targets added in getPreviewRequestBuilder(), since camera2 rejects
                        // requests that target surfaces outside the session. Session callbacks run
                        // on the camera thread.
                        cameraDevice.createCaptureSession(getSurfaceList(), new CameraCaptureSession.StateCallback() {
                            @Override
                            @RequiresApi(api = 23)
                            public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                                // stop() may have run while the session was being configured; the
                                // session is then left unused.
                                if (isStop)
                                    return;
                                DetectEye.this.cSession = cameraCaptureSession;
                                try {
                                    // getPreviewRequest() creates the preview builder on first
                                    // use, which needs cSession to be assigned just above.
                                    cSession.setRepeatingRequest(getPreviewRequest(), getPreviewCallback(), getCHandler());
                                } catch (Exception e) {
                                    Log.i(TAG, "open camera failed," + Log.getStackTraceString(e));
                                }
                            }

                            @Override
                            public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                                Log.e(TAG, "session configureFailed...");
                                cameraCaptureSession.close();
                            }
                        }, getCHandler());

                    } catch (CameraAccessException e) {
                        Log.i(TAG, Log.getStackTraceString(e));
                    }
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice cameraDevice) {
                    Log.e(TAG, "camera disconnected.");
                    cameraDevice.close();
                }

                @Override
                public void onError(@NonNull CameraDevice cameraDevice, int i) {
                    Log.e(TAG, "camera error," + i);
                    cameraDevice.close();
                }

                @Override
                public void onClosed(@NonNull CameraDevice camera) {
                    super.onClosed(camera);
                    Log.d(TAG, "camera closed");
                }
            };
        }
        return cDeviceOpenCallback;
    }
    /**
     * All camera, session and ImageReader callbacks share this one thread, so they never run at
     * the same time as each other; stop() quits it and nulls the handler so the next start creates
     * a fresh thread.
     */
    private Handler getCHandler() {
        if (cHandler == null) {
            cHandlerThread = new HandlerThread("cHandlerThread");
            cHandlerThread.start();
            cHandler = new Handler(cHandlerThread.getLooper());
        }
        return cHandler;
    }
    /**
     * Fixed size used for the reader, the texture buffer and the view transform; a new Size object
     * is returned on each call.
     */
    private Size getCaptureSize() {
        return new Size(640,480);
    }
    private Surface getCaptureSurface() {
        if (cImageReader == null) {
            // At most 3 images can be held at once. Every path through the listener closes its
            // image, otherwise the reader would run out of buffers and stop delivering frames.
            cImageReader = ImageReader.newInstance(getCaptureSize().getWidth(), getCaptureSize().getHeight(), ImageFormat.YUV_420_888, 3);
            cImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    Image image = reader.acquireLatestImage();
                    if (image == null)
                        return;
                    // Frames arriving after a zoom change but before its first capture result may
                    // still use the old crop; they are dropped without counting as misses.
                    if (isZoomValueChanged) {
                        image.close();
                        return;
                    }
                    // Posted before this frame's detection runs, so the view may show the previous
                    // frame's result.
                    if(isShowEye)
                        mHandler.sendEmptyMessage(0);
                    // Five consecutive failed detections raise mNoFindNum to 5; the next frame
                    // skips detection and makes it 6, which resets it to 0 and adds one to
                    // mErrRun. Four such 6-frame cycles (24 frames) take mErrRun to 4, above 3, so
                    // nativeDetectRestPoint() is called and mErrRun restarts. Any success clears
                    // both counters, and a null buffer (stopped, or unsupported plane layout)
                    // changes neither.
                    if (mNoFindNum < 5) {
                        byte[] data = yuv2rgb(image);
                        if (data != null) {
                            // sessionZoomValue is the zoom of the request this frame came from,
                            // not the one most recently asked for.
                            if (S3DParamJni.nativeDetectProcessbuf(data, null, sessionZoomValue)) {
                                mNoFindNum = 0;
                                mErrRun = 0;
                            } else {
                                mNoFindNum++;
                            }
                        }
                    } else {
                        mNoFindNum++;
                    }
                    if (mNoFindNum > 5) {
                        mNoFindNum = 0;
                        mErrRun++;
                        if (mErrRun > 3) {
                            S3DParamJni.nativeDetectRestPoint();
                            mErrRun = 0;
                        }
                    }
                    image.close();
                }
            },getCHandler());
            captureSurface = cImageReader.getSurface();
        }
        return captureSurface;
    }
    @SuppressLint("NewApi")
    private CameraCaptureSession.CaptureCallback getPreviewCallback() {
        if (previewCallback == null) {
            previewCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    int thisId = result.getSequenceId();
                    // setRepeatingRequest() returns a new sequence id on each submission, so the
                    // first completed result with a different id belongs to the newest request;
                    // only then is the new zoom treated as live and frames accepted again.
                    if (thisId != sessionId) {
                        sessionId = thisId;
                        sessionZoomValue = setZoomValue;
                        isZoomValueChanged = false;
                    }
                }
            };
        }
        return previewCallback;
    }
    @SuppressLint("NewApi")
    private CaptureRequest getPreviewRequest() {
        previewRequest = getPreviewRequestBuilder().build();
        return previewRequest;
    }
    /**
     * Needs cSession, so it is only reachable after onConfigured. The nested getPreviewRequest()
     * below finds previewRequestBuilder already assigned and builds from it without recursing
     * further, so the request is submitted here and again by the onConfigured caller. If
     * createCaptureRequest throws, the builder stays null and the next call tries again.
     */
    private CaptureRequest.Builder getPreviewRequestBuilder() {
        if (previewRequestBuilder == null) {
            try {
                // 创建预览请求
                previewRequestBuilder = cSession.getDevice().createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                // 设置预览输出的Surface
                previewRequestBuilder.addTarget(cImageReader.getSurface());
                if (isShowEye)
                    previewRequestBuilder.addTarget(getPreviewSurface());
                // 设置预览模式
                previewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                // Uses the first frame-rate range the camera lists, stored by openCamera.
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRanges[0]);
                // Saves the template's default crop region so getZoomRect(int) can return to it
                // for any zoom other than 2.
                rect1 = previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
                try {
                    cSession.setRepeatingRequest(getPreviewRequest(), getPreviewCallback(), getCHandler());
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Log.e(TAG,Log.getStackTraceString(e));
            }
        }
        return previewRequestBuilder;
    }
    /**
     * Wraps the view's SurfaceTexture once; the same Surface is reused across sessions until the
     * instance is dropped.
     */
    private Surface getPreviewSurface() {
        if (previewSurface == null&&mTextureView!=null)
            previewSurface = new Surface(mTextureView.getSurfaceTexture());
        return previewSurface;
    }
    private List<Surface> getSurfaceList() {
        if (isShowEye)
            return Arrays.asList(getCaptureSurface(), getPreviewSurface());
        else
            return Arrays.asList(getCaptureSurface());
    }
    /**
     * Interpolates the crop size linearly: f = 1 gives the full active array, f = maxDigitalZoom a
     * crop 1/maxDigitalZoom as wide. For example, a 4000x3000 array with max 4 and f 2 gives
     * cropWidth 1000, cropW 3000, cropW2 = 1*3000/3/2 = 500 and cropH2 = 375, so the result is
     * (500, 375, 3500, 2625).
     */
    private Rect getZoomRect(float f, float maxDigitalZoom) {
        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        int cropWidth = (int) (rect.width() / maxDigitalZoom);
        int cropHeight = (int) (rect.height() / maxDigitalZoom);
        int cropW = (rect.width() - cropWidth);
        int cropH = (rect.height() - cropHeight);
        int cropW2 = (int) ((f - 1) * cropW / (maxDigitalZoom - 1) / 2);
        int cropH2 = (int) ((f - 1) * cropH / (maxDigitalZoom - 1) / 2);
        return new Rect(cropW2, cropH2, rect.width() - cropW2, rect.height() - cropH2);
    }
    /**
     * Default crop region read from the preview template; the fallback returned by
     * getZoomRect(int).
     */
    public Rect rect1;
    @SuppressLint("MissingPermission")
    private void openCamera(boolean isFront) {
        this.isFront = isFront;
        String id = "0";
        if (isFront)
            id = "1";
        cManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            characteristics = cManager.getCameraCharacteristics(id);
            characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class);
            fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            cOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            if (isShowEye) {
                // Passes the fixed capture size as the view size, which keeps the transform's
                // scale at 1.
                configureTransform(640, 480);
                if (mTextureView != null) {
                    SurfaceTexture surfaceTexture = mTextureView.getSurfaceTexture();
                    if (surfaceTexture != null) {
                        // Gives the texture's buffers the same 640x480 size the transform was
                        // computed for.
                        surfaceTexture.setDefaultBufferSize(getCaptureSize().getWidth(), getCaptureSize().getHeight());
                    }
                }
            }
            // Callbacks arrive on the camera thread; setup continues in onOpened.
            cManager.openCamera(id, getCDeviceOpenCallback(), getCHandler());
        } catch (Exception e) {
            Log.e(TAG, "open camera error,"+ Log.getStackTraceString(e));
        }
    }
    /**
     * Static, so all instances share it and the most recent openCamera call sets it.
     */
    public static Range<Integer>[] fpsRanges;

    /**
     * For zoom 2, returns a centered crop of half the width and height: a 4000x3000 array gives
     * (1000, 750, 3000, 2250), a 2x zoom. Any other value returns rect1, which is null until the
     * preview builder has read it.
     */
    private Rect getZoomRect(int zoom) {
        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Rect zoomRect = rect1;
        if(zoom==2){
            int imageHeight = rect.height();
            int imageWidth = rect.width();
            zoomRect = new Rect(imageWidth / 4, imageHeight / 4, imageWidth * 3 / 4, imageHeight * 3 / 4);
        }
        return zoomRect;
    }
    /**
     * Returns early for the same level, or before the session is configured. setZoomValue and
     * isZoomValueChanged are set only after a successful submit; if setRepeatingRequest throws,
     * neither changes and frames keep flowing with the old zoom.
     */
    public void applyZoom(int setZoomValue) {
        if(setZoomValue==this.setZoomValue){
            return;
        }
        if (characteristics == null || cSession == null) {
            return;
        }
        Rect zoomRect = getZoomRect(setZoomValue);
        // Changes the shared builder, so every later rebuild in getPreviewRequest keeps this crop.
        previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
        try {
            cSession.setRepeatingRequest(getPreviewRequest(), getPreviewCallback(), getCHandler());
            this.setZoomValue = setZoomValue;
            isZoomValueChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "applyZoom Exception: "+e.toString());
        }
    }
    public void start() {
        Log.i(TAG, "start");
        // openCamera runs on mHandler's thread 10 ms later. isStop is cleared just before
        // openCamera runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isStop = false;
                openCamera(true);
            }
        }, 10);
    }
    /**
     * Order matters: the repeating request stops, then the session and device close. Then the
     * camera thread is drained and joined, so no listener can run afterwards, and then the reader
     * closes; the join blocks
     * the caller until that finishes. If the join is interrupted, cHandlerThread and cHandler keep
     * their values.
     */
    public void stop() {
        Log.i(TAG, "stop...");
        // Set first so callbacks still queued on the camera thread see it: onOpened closes a late
        // device, onConfigured ignores the session and yuv2rgb returns null.
        isStop = true;
        if (mHandler != null) {
            // Cancels a pending start() runnable and any queued frame messages.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (cSession != null) {
            try {
                cSession.stopRepeating();
            } catch (Exception e) {
                e.printStackTrace();
            }
            cSession.close();
            cSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (cHandlerThread != null) {
            cHandlerThread.quitSafely();
            try {
                cHandlerThread.join();
                cHandlerThread = null;
                cHandler = null;
            } catch (InterruptedException e) {
                Log.i(TAG, Log.getStackTraceString(e));
            }
        }
        if (cImageReader != null) {
            cImageReader.close();
            cImageReader = null;
            captureRequestBuilder = null;
        }
        if (previewRequestBuilder != null) {
            if (captureSurface != null)
                previewRequestBuilder.removeTarget(captureSurface);
            // Dropped so the next session creates a new builder from its own device and reads
            // rect1 again.
            previewRequestBuilder = null;
        }
        if(captureRequestBuilder != null) {
            captureRequestBuilder.removeTarget(captureSurface);
            captureRequestBuilder = null;
        }
        if (captureSurface != null) {
            captureSurface.release();
            captureSurface = null;
        }
    }
    /**
     * Copies an image into a width*height*3/2 byte array, luma rows first, then plane 1's rows at
     * offset width*height, with no color conversion. For 640x480 that is 307200 luma bytes plus
     * 240 rows of 640 bytes, 460800 in total. Only layouts with luma pixel stride 1 and plane-1
     * pixel stride 2 are handled; others return null.
     */
    public byte[] yuv2rgb(Image image) {
        if(isStop) return null;
        Image.Plane[] planes = image.getPlanes();
        byte[] data;
        if (planes.length >= 3 && planes[0].getPixelStride() == 1 && planes[1].getPixelStride() == 2) {
            ByteBuffer yBuffer = planes[0].getBuffer();
            data = new byte[image.getWidth() * image.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];
            int yBufferRemainder = yBuffer.limit() - yBuffer.position();
            int i = 0, j = 0;
            // Walks the buffer in row-stride steps: i is the column within the padded row, and
            // bytes at or past the image width are padding and skipped. The last row may be
            // shorter than the stride, which the remaining-byte bound handles.
            for (int index = 0; index < yBufferRemainder; index++) {
                byte v = yBuffer.get();
                if (i < image.getWidth() && j < image.getHeight()) {
                    data[j * image.getWidth() + i] = v;
                }
                i++;
                if (i == planes[0].getRowStride()) {
                    i = 0;
                    j++;
                }
            }
            ByteBuffer uvBuffer = planes[1].getBuffer();
            int uvBufferRemainder = uvBuffer.limit() - uvBuffer.position();
            i = j = 0;
            // Plane 1 is copied byte for byte, up to width bytes per row over height/2 rows, so
            // with pixel stride 2 its samples land on every second byte and the bytes between them
            // are copied as they sit in that buffer.
            for (int index = 0; index < uvBufferRemainder; index++) {
                byte v = uvBuffer.get();
                if (i < image.getWidth() && j < image.getHeight() / 2) {
                    data[(j * (image.getWidth()) + i + image.getWidth() * image.getHeight())] = v;
                }
                i++;
                if (i == planes[1].getRowStride()) {
                    i = 0;
                    j++;
                }
            }
            return data;
        }
        return null;
    }
    /**
     * Holds DetectEye weakly so queued messages do not keep it alive. It runs on the looper of the
     * thread that built DetectEye, which must be the view's UI thread because invalidate() is
     * called here.
     */
    public static class DetectEyeHandler extends Handler {
        public WeakReference<DetectEye> eyeRef;
        public DetectEyeHandler(DetectEye detectEye) {
            eyeRef = new WeakReference<>(detectEye);
        }

        @Override
        public void handleMessage(Message msg) {
            if (eyeRef == null || eyeRef.get() == null)
                return;
            DetectEye detectEye = eyeRef.get();
            if (detectEye == null)
                return;
            if(msg==null) return;
            if (msg.what == 0) {
                S3DApi s3dApi = detectEye.mS3DApi;
                EyeInfo info = detectEye.eyeInfo;
                // If S3DApi is not initialized, eyeInfo keeps its last values and the view redraws
                // them.
                if (!s3dApi.initialized) {
                    Log.e("S3DApi", "s3dapi not init success.");
                } else {
                    S3DParamJni.nativeGetEyeInfo(info);
                }
                // -1 marks a missing eye; the eyes count as found unless both lx and ly are -1.
                if (detectEye.eyeInfo.getLx() != -1 || detectEye.eyeInfo.getLy() != -1) {
                    int leftX = detectEye.eyeInfo.lx, leftY = detectEye.eyeInfo.ly;
                    int rightX = detectEye.eyeInfo.rx, rightY = detectEye.eyeInfo.ry;
                    detectEye.detectView.leftX = leftX;
                    detectEye.detectView.leftY = leftY;
                    detectEye.detectView.rightX = rightX;
                    detectEye.detectView.rightY = rightY;
                    detectEye.detectView.hasEye = true;
                    detectEye.detectView.invalidate();
                } else {
                    detectEye.detectView.hasEye = false;
                    detectEye.detectView.invalidate();
                }
            }
        }
    }
}
