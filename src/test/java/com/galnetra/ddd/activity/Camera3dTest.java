/*
 * Drives the dual-camera screen with two cameras added to the camera service: back camera id 0 and
 * front camera id 1. The tests expect cameras to open only once both texture views report a
 * surface, and surfaceReady fakes that report. settle alternates idling the screen's camera-thread
 * looper with 100 ms of main-thread time, five times, so callbacks that pass between the two
 * threads get to run. shoot builds a ready screen and takes one picture. The tests check the saved
 * side-by-side JPEG, the broadcast and gallery playlist, waiting for both surfaces, not keeping
 * cameras that open after destruction, and the status text when the permission or a second camera
 * is missing.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.TextureView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galnetra.ddd.R;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.config.CacheConfigManager;
import app.playlist.ControllerRegistry;

@RunWith(NativeLibraryTestRunner.class)
public class Camera3dTest {

    /**
     * Cameras added through this application's camera service are the ones the screen will see.
     */
    final Application app = RuntimeEnvironment.getApplication();

    void addCamera(String id, int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera(id, characteristics);
    }

    /** The view's surface comes up, as when the screen is first drawn. */
    static void surfaceReady(TextureView view) {
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        // The listener is called by hand with a 640 by 480 size, because setting the texture alone
        // does not call it.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 480);
    }

    static void settle(CameraActivity activity) {
        // Five rounds let callbacks that hop back and forth between the camera thread and the main
        // thread run; a single idle of each would leave later posts waiting.
        for (int i = 0; i < 5; i++) {
            shadowOf(activity.cameraThread.getLooper()).idle();
            TestSupport.runFor(100);
        }
    }

    /** The camera screen with its two cameras open, after one shot. */
    CameraActivity shoot() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        surfaceReady(activity.primaryTextureView);
        surfaceReady(activity.secondaryTextureView);
        settle(activity);
        // Both slots of cameraDevices must be filled before the shutter is pressed.
        assertNotNull(activity.cameraDevices[0]);
        assertNotNull(activity.cameraDevices[1]);
        activity.findViewById(R.id.camera_take).performClick();
        settle(activity);
        return activity;
    }

    @Test
    public void theTwoCamerasShootOneSideBySidePicture() throws Exception {
        CameraActivity activity = shoot();
        assertEquals(activity.getString(R.string.activity_camera_save_success), activity.statusTextView.getText().toString());
        // The gallery counter must show one saved shot.
        assertEquals("1", activity.galleryTextView.getText().toString());
        assertTrue(activity.saveDir.endsWith("/3DFan/3DImage"));
        File[] shots = new File(activity.saveDir).listFiles();
        // The name must be 3DIMG_, then 8 digits, an underscore, 6 digits and .jpg.
        assertTrue(shots[0].getName().matches("3DIMG_\\d{8}_\\d{6}\\.jpg"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shots[0].getPath(), bounds);
        // Only the bounds are decoded. The picture's width must equal the two preview widths added
        // together, which means the two images sit side by side.
        assertEquals(activity.primaryTextureView.getWidth() + activity.secondaryTextureView.getWidth(), bounds.outWidth);
    }

    @Test
    public void aSavedShotIsAnnouncedAndTheGalleryPlaysTheShots() {
        List<Intent> announced = new ArrayList<>();
        // A local receiver collects broadcasts for the action, and exactly one must arrive for the
        // single shot.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("com.galnetra.ddd.action.3dcameraupdate"));
        CameraActivity activity = shoot();
        assertEquals(1, announced.size());

        activity.galleryTextView.performClick();
        // The gallery tap starts the player with a PLAY_ID. The same id must look up a playlist
        // controller holding the saved file and a cache config with the same action.
        String uuid = shadowOf(activity).getNextStartedActivity().getStringExtra("PLAY_ID");
        assertEquals(new File(activity.saveDir).listFiles()[0].getPath(), ControllerRegistry.getController(uuid).items.get(0).mediaUrl);
        assertEquals("com.galnetra.ddd.action.3dcameraupdate", CacheConfigManager.getConfig(uuid).action);
    }

    @Test
    public void aGrantWhileOnlyOneSurfaceIsReadyWaitsForBoth() {
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Only the secondary view gets a texture, and its listener is not called, so the
        // permission grant arrives while a surface is still missing.
        activity.secondaryTextureView.setSurfaceTexture(new SurfaceTexture(0));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        settle(activity);
        assertNull(activity.cameraDevices[0]);
        // Once both surfaces come up, both cameras open without the permission being asked for
        // again.
        surfaceReady(activity.primaryTextureView);
        surfaceReady(activity.secondaryTextureView);
        settle(activity);
        assertNotNull(activity.cameraDevices[0]);
        assertNotNull(activity.cameraDevices[1]);
    }

    @Test
    public void camerasThatOpenAfterTheScreenIsGoneAreNotKept() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT);
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity activity = screen.get();
        CountDownLatch busy = new CountDownLatch(1);
        // Blocking the camera handler holds back the open requests until the screen is destroyed.
        // Releasing the latch afterwards lets them run too late, and join waits up to 5 s for the
        // thread to end.
        activity.cameraHandler.post(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        surfaceReady(activity.primaryTextureView);
        surfaceReady(activity.secondaryTextureView);
        screen.pause().stop().destroy();
        busy.countDown();
        activity.cameraThread.join(5000);
        assertNull(activity.cameraDevices[0]);
        assertNull(activity.cameraDevices[1]);
    }

    @Test
    public void withoutTwoCamerasOrThePermissionItSaysWhy() throws Exception {
        CameraActivity denied = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // A denied result, before any camera is added, shows the no-permission status.
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(denied.getString(R.string.activity_camera_permission_no), denied.statusTextView.getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        settle(activity);
        // With the permission but only one camera, the screen shows the no-camera status after
        // setup and the open-error status once both surfaces are ready.
        assertEquals(activity.getString(R.string.activity_camera_photo_none), activity.statusTextView.getText().toString());
        surfaceReady(activity.primaryTextureView);
        surfaceReady(activity.secondaryTextureView);
        assertEquals(activity.getString(R.string.activity_camera_open_error), activity.statusTextView.getText().toString());
    }
}
