/*
 * Runnable that deletes the files under a test3d folder in the external storage root, leaving its
 * folders in place. Its constructor ignores the controller. If the path cannot be resolved,
 * nothing is deleted.
 */
package app.camera;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class TestDirCleaner implements Runnable {
  public TestDirCleaner(CameraController cameraController) {
  }
    @Override
    public void run() {
        File file ;
        file = Environment.getExternalStorageDirectory();
        try {
            String dir = file.getCanonicalPath() + "/test3d" ;
            CameraController.deleteRecursively(new File(dir)) ;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
