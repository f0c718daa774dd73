/*
 * Drives the calibration screens under Robolectric and checks the results through S3DParamJni's
 * getters and the runIdentifier preferences. initDone waits until a screen's S3DApi has finished
 * starting on its executor and the main looper has delivered the result, and each test calls it
 * before pressing buttons. The camera tests register cameras and their characteristics with
 * shadows before the activity is built, then feed frames or idle the camera thread until the
 * screen shows a result. The last test only checks that the teaching page takes its title and
 * address from the intent.
 */
package com.galnetra.android3dplaylibrary.core.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import app.camera.S3DApi;

import com.galnetra.S3DApi.DetectEye;
import com.galnetra.S3DApi.S3DParamJni;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.ddd.test.NativeLibraryTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(NativeLibraryTestRunner.class)
public class Calibration3dTest {

    final Application app = RuntimeEnvironment.getApplication();

    /** Lets the S3DApi's start on its executor finish and its answer reach the screen. */
    static void initDone(S3DApi api) throws InterruptedException {
        // shutdown() lets the start finish and accepts no more work; the test fails if it takes
        // over 10 s.
        api.executor.shutdown();
        assertTrue(api.executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void manualCalibrationSavesRotateThenMove() throws Exception {
        // Clears saved params so the final hasValidParams check depends on this test's saves.
        S3DApi.clearParams(app);
        AdjustActivity activity = Robolectric.buildActivity(AdjustActivity.class).setup().get();
        initDone(activity.s3dApi);
        activity.startButton.performClick();
        // The starting values are read after start is pressed, so the asserts below compare
        // against them.
        double rotate = S3DParamJni.nativeGetUserRotate(), move = S3DParamJni.nativeGetUserMove();
        for (int i = 0; i < 5; i++) {
            activity.addButton.performClick();
        }
        activity.saveButton.performClick();
        for (int i = 0; i < 5; i++) {
            activity.minusButton.performClick();
        }
        activity.saveButton.performClick();
        assertTrue(activity.isFinishing());
        // After five adds, a save, five minuses and a second save the screen finishes, with rotate
        // 10 * 0.0002 = 0.002 above and move 10 * 0.05 = 0.5 below the starting values.
        assertEquals(rotate + 10 * 0.0002, S3DParamJni.nativeGetUserRotate(), 1e-9);
        assertEquals(move - 10 * 0.05, S3DParamJni.nativeGetUserMove(), 1e-9);
        // The preferences keep move as a float, hence the cast of the expected value.
        assertEquals((float) (move - 0.5), app.getSharedPreferences("runIdentifier", 0).getFloat("userMove", 0), 1e-6);
        assertTrue(S3DApi.hasValidParams(app));
    }

    @Test
    public void autoCalibrationRunsTheFrontCameraToItsResult() throws Exception {
        // Permissions are granted up front so the screen gets to the camera without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, 2);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", characteristics);
        // A front camera is also registered with the older Camera API at index 0.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);

        AutoAdjustActivity activity = Robolectric.buildActivity(AutoAdjustActivity.class).setup().get();
        initDone(activity.s3dApi);
        activity.startButton.performClick();
        Camera camera = activity.cameraController.mCamera;
        // 1920 * 1080 * 3 / 2 = 3,110,400 bytes, the size of a 1920 by 1080 YUV 4:2:0 preview
        // frame; its content is all zero.
        byte[] frame = new byte[1920 * 1080 * 3 / 2];
        // Feeds up to 300 frames and idles the main looper after each, stopping as soon as the
        // tips layout is shown.
        for (int i = 0; i < 300 && activity.tipsLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.tipsLayout.getVisibility());
        assertTrue(activity.resultTextView.getText().length() > 0);
    }

    @Test
    public void debugScreenStepsTheUserValuesThroughTheNativeLibrary() throws Exception {
        AJActivity activity = Robolectric.buildActivity(AJActivity.class).setup().get();
        initDone(activity.adjustController);
        // Reset first so the steps below start from known values, read right after it.
        activity.findViewById(R.id.btn_reset).performClick();
        double move = S3DParamJni.nativeGetUserMove(), rotate = S3DParamJni.nativeGetUserRotate();
        activity.findViewById(R.id.btn_mvl).performClick();
        activity.findViewById(R.id.btn_mvl).performClick();
        activity.findViewById(R.id.btn_cotr).performClick();
        // Two move-left taps add 0.1 to move, and one rotate tap takes 0.0002 off rotate.
        assertEquals(move + 0.1, S3DParamJni.nativeGetUserMove(), 1e-9);
        assertEquals(rotate - 0.0002, S3DParamJni.nativeGetUserRotate(), 1e-12);
        int index = S3DParamJni.nativeGetMoIndex();
        activity.findViewById(R.id.btn_cust).performClick();
        // The custom button flips the index between 1 and 0, so the expected value depends on
        // where it started.
        assertEquals(index == 1 ? 0 : 1, S3DParamJni.nativeGetMoIndex());
        activity.findViewById(R.id.btn_save).performClick();
        // Saving writes move to the preferences as a float.
        assertEquals((float) (move + 0.1), activity.getSharedPreferences("runIdentifier", 0).getFloat("userMove", 0), 1e-6);
        assertTrue(((TextView) activity.findViewById(R.id.top_text2)).getText().toString().contains("CurrL"));
    }

    @Test
    public void debugScreenWatchesTheEyesWithTheFrontCamera() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Gives the front camera a 640 by 480 YUV output, a 15 to 30 fps range, a sensor
        // orientation of 270 and a matching active array.
        shadowOf(front).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480)).addOutputSize(new Size(640, 480)).build());
        shadowOf(front).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[]{new Range<>(15, 30)});
        shadowOf(front).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowOf(front).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);

        AJActivity activity = Robolectric.buildActivity(AJActivity.class).setup().get();
        // The eye view gets a surface texture before the start completes.
        activity.eyeView.setSurfaceTexture(new SurfaceTexture(0));
        initDone(activity.adjustController);
        // Runs main-thread work posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        DetectEye detector = activity.adjustController.detector;
        for (int i = 0; i < 5; i++) {
            // Camera callbacks are handled on the detector's own handler thread, so its looper is
            // idled several times for each step of opening the camera.
            shadowOf(detector.cHandlerThread.getLooper()).idle();
        }
        assertEquals("1", detector.cameraDevice.getId());
        assertNotNull(detector.cSession);
        // The top text shows an eye reading once frames are being analysed.
        assertTrue(((TextView) activity.findViewById(R.id.top_text)).getText().toString().contains("eye:"));
    }

    @Test
    public void teachingPageShowsTheGuideUrl() {
        // The address travels in the type extra, next to the title.
        Intent intent = new Intent(app, AdjustTeachingActivity.class)
                .putExtra("type", "http://127.0.0.1:1/guide").putExtra("title", "Guide");
        AdjustTeachingActivity activity = Robolectric.buildActivity(AdjustTeachingActivity.class, intent).setup().get();
        assertEquals("Guide", activity.titleTextView.getText().toString());
        assertEquals("http://127.0.0.1:1/guide", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
