/*
 * Handles the camera2 device lifecycle for a CameraController. When the device opens, it stores
 * the device, creates a session on the surfaces from createSurfaces and, once that session is
 * configured, starts a repeating request from buildCaptureRequest with a CaptureResultListener.
 * All callbacks run on the controller's background handler. A disconnect or an error closes the
 * device without informing the controller.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.common.TextUtils2;

public class CameraStateCallback extends CameraDevice.StateCallback {
    public final CameraController owner;

    public CameraStateCallback(CameraController controller) {
        this.owner = controller;
    }

    @Override
    public void onClosed(@NonNull CameraDevice cameraDevice) {
        super.onClosed(cameraDevice);
        Log.d("AtADJustPhone", "camera closed");
    }

    @Override
    public void onDisconnected(@NonNull CameraDevice cameraDevice) {
        Log.e("AtADJustPhone", "camera disconnected.");
        cameraDevice.close();
    }

    @Override
    public void onError(@NonNull CameraDevice cameraDevice, int i) {
        Log.e("AtADJustPhone", "camera error," + i);
        cameraDevice.close();
    }

    @Override
    public void onOpened(@NonNull CameraDevice cameraDevice) {
        // The device is stored before the session is created, so stopCamera and restartCamera can
        // close it even if configuration never finishes.
        this.owner.mCameraDevice = cameraDevice;

        try {
            cameraDevice.createCaptureSession(CameraController.createSurfaces(this.owner), new CameraCaptureSession.StateCallback() {
                @Override
                @RequiresApi(api = 23)
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    // Must be set before buildCaptureRequest, which gets the device from the
                    // controller's captureSession.
                    CameraStateCallback.this.owner.captureSession = cameraCaptureSession;

                    try {
                        CaptureRequest request = CameraController.buildCaptureRequest(owner);
                        // One listener is created and then reused across reopens.
                        if (owner.captureCallback == null) {
                            owner.captureCallback = new CaptureResultListener(owner);
                        }

                        cameraCaptureSession.setRepeatingRequest(request, owner.captureCallback, CameraStateCallback.this.owner.getBackgroundHandler());
                    } catch (Exception e) {
                        Log.i("AtADJustPhone", TextUtils2.newBuilder("open camera failed,")
                                .append(Log.getStackTraceString(e)).toString());
                    }

                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                    // On a failed configuration the session is closed; captureSession remains
                    // whatever it was before.
                    cameraCaptureSession.close();
                }
            }, this.owner.getBackgroundHandler());
        } catch (CameraAccessException e) {
            Log.i("AtADJustPhone", Log.getStackTraceString(e));
        }

    }
}
