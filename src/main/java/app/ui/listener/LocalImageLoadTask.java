/*
 * Scans CameraActivity's save directory, turns each plain file into a LocalImageBean with its
 * path, name and modification time, and sorts the list with CameraActivity.ModifyTimeComparator.
 * The result goes to the activity's uiHandler: a non-empty list is sent as message code 6,
 * otherwise code 3 is sent with the no-photos string.
 */
package app.ui.listener;

import android.os.Message;

import app.helper.AppUtils2;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.CameraActivity;
import com.galnetra.ddd.bean.LocalImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class LocalImageLoadTask implements Runnable {
    public final CameraActivity cameraActivity;

    public LocalImageLoadTask(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void run() {

        ArrayList<LocalImageBean> localImageBeanList = new ArrayList<>();
        File dir = new File(cameraActivity.saveDir);
        if (!dir.exists()) {
            // A missing directory becomes null, which later falls through to the no-photos message
            // just as an empty folder does.
            localImageBeanList = null;
        } else {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Subdirectories are skipped and not searched, so only files directly in the save
                // directory are listed.
                if (files[i].isFile()) {
                    String absolutePath = files[i].getAbsolutePath();
                    String name = files[i].getName();
                    LocalImageBean localImageBean = new LocalImageBean();
                    localImageBean.setUrl(absolutePath);
                    localImageBean.setName(name);
                    localImageBean.setLastModifyTime(files[i].lastModified());
                    AppUtils2.formatDate("yyyyMMdd_HHmmss", new Date(files[i].lastModified()));
                    localImageBeanList.add(localImageBean);
                }
            }
        }
        // Sorting is skipped for an empty or null list, where there is nothing to order.
        if (localImageBeanList != null && localImageBeanList.size() > 0) {
            Collections.sort(localImageBeanList, new CameraActivity.ModifyTimeComparator());
        }
        if (localImageBeanList != null && localImageBeanList.size() > 0) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = localImageBeanList;
            cameraActivity.uiHandler.sendMessage(msg);
        } else {
            if (localImageBeanList == null || localImageBeanList.size() <= 0) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = cameraActivity.getResources().getString(R.string.activity_camera_photo_none);
                cameraActivity.uiHandler.sendMessage(msg);
            }
        }
    }
}
