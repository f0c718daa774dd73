/*
 * Chains CameraActivity's two texture views so the camera starts only after both have surfaces.
 * When the primary view's surface is ready, it installs a listener on the secondary view. That
 * listener's own availability callback calls CameraActivity.startCameraOf. Size changes on either
 * view call configureTransform with the new size and that same view.
 */
package app.ui.listener;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import com.galnetra.ddd.activity.CameraActivity;

public class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CameraActivity cameraActivity;

    public CameraSurfaceListener(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Registering the secondary listener here ties camera start to the primary surface
        // arriving first.
        cameraActivity.secondaryTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Log.d("CameraActivity", "onSurfaceTextureAvailable: w: " + width + " h: " + height);
                // 第二个纹理视图可用后启动相机
                CameraActivity.startCameraOf(cameraActivity);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                cameraActivity.configureTransform(width, height, cameraActivity.secondaryTextureView);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false tells TextureView not to release the SurfaceTexture itself,
                // leaving its release to the app; the primary listener below does the same.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        cameraActivity.configureTransform(width, height, cameraActivity.primaryTextureView);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        return false;

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
