/*
 * Copies the bundled sample images from raw resources into a DemoRes folder on external storage.
 * Each file is named testimageN.jpg after its index in AboutActivity.resIdList.
 */
package app.ui.listener;

import android.os.Environment;

import app.helper.FileUtils;

import com.galnetra.ddd.activity.AboutActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DemoResourceCopier implements Runnable {
    public final AboutActivity activity;

    public DemoResourceCopier(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String videoRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/DemoRes";
        // Makes sure the folder path exists before any file is written.
        if (!FileUtils.isDirectory(videoRootPath)) {
            FileUtils.ensureParentDir(videoRootPath);
        }
        // If testimage0.jpg already exists, nothing is copied at all.
        if (!FileUtils.isFile(videoRootPath + File.separator + "testimage" + 0 + ".jpg")) {
            for (int i = 0; i < AboutActivity.resIdList.length; i++) {
                // The index gives the file name; for example, i = 2 yields testimage2.jpg.
                String imageName = String.format("testimage%d%s", i, ".jpg");
                int resId = AboutActivity.resIdList[i];
                InputStream ins = activity.getResources().openRawResource(resId);
                File file = new File(videoRootPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String fileName = videoRootPath + File.separator + imageName;
                File realFile = new File(fileName);
                try {
                    // A file that already exists is kept and never overwritten.
                    if (!realFile.exists()) {
                        FileOutputStream fos = new FileOutputStream(realFile);
                        // Reads in chunks the size of this buffer and writes each chunk until read
                        // returns -1 at the end of the stream.
                        byte[] buffer = new byte[ins.available()];
                        int lenght = 0;
                        while ((lenght = ins.read(buffer)) != -1) {
                            fos.write(buffer, 0, lenght);
                        }
                        fos.flush();
                        fos.close();
                        ins.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
