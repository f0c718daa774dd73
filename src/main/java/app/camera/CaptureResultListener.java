/*
 * Capture callback with no behaviour: the constructor ignores its controller, and completed
 * captures are not inspected.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

public class CaptureResultListener extends CameraCaptureSession.CaptureCallback {
    public CaptureResultListener(CameraController mController) {
    }

    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
    }
}
