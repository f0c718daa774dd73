/*
 * Stand-in for the 3D engine's GL renderer app.camera.S3DRenderer (GL ES drawing of the native
 * libS3DApi, which cannot run here). It gives the player its input Surface (a SurfaceTexture the
 * video frames go to), keeps the bitmap it is handed and reports the result; GL draws nothing.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class S3DRenderer implements GLSurfaceView.Renderer {

    public interface SnapListener {
        void onSnapAvailable(Bitmap bitmap);
    }

    public Context context;
    public GLSurfaceView glView;
    public S3DApi api;
    public S3DResource resource;
    public volatile boolean apiReady;
    public int bitmapWidth;
    public int bitmapHeight;
    public volatile boolean rebuildFbo;
    public volatile boolean resourceLoaded;
    public FrameDrawer frameDrawer = new FrameDrawer();
    public S3DApi.FlagListener bitmapListener;
    public SnapListener snapListener;
    public Bitmap bitmap;
    public SurfaceTexture inputTexture;
    public Surface inputSurface;

    public S3DRenderer(Context context, GLSurfaceView glView) {
        this.context = context;
        this.glView = glView;
    }

    public synchronized Surface getInputSurface() {
        if (inputSurface == null) {
            inputTexture = new SurfaceTexture(0);
            inputSurface = new Surface(inputTexture);
        }
        return inputSurface;
    }

    public void setSnapAvailableListener(SnapListener listener) {
        this.snapListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        boolean ok = bitmap != null && !bitmap.isRecycled();
        if (ok) {
            this.bitmap = bitmap;
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            rebuildFbo = true;
            if (glView != null) {
                glView.requestRender();
            }
            if (snapListener != null) {
                snapListener.onSnapAvailable(bitmap);
            }
        }
        if (bitmapListener != null) {
            bitmapListener.onResult(ok);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
