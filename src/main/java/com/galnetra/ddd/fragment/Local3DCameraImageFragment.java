/*
 * Shows 3D images and videos from two folders on external storage in a four-column grid, using
 * state from BaseLocalFragment such as sourceImages, displayImages, adapter and executor. The
 * first time the fragment is both prepared and visible, loadData shows the rows cached in
 * CameraImageDatabase and then calls reloadIfPermitted. A full rescan runs on executor through
 * ScanTask. It clears sourceImages, walks both folders recursively, keeps images whose names start
 * with 3DIMG and all videos, sorts the results and saves them back to the database.
 */
package com.galnetra.ddd.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.adapter.LocalImageAdapter;
import com.galnetra.ddd.bean.LocalImageBean;

import io.realm.Realm;
import app.util.AppUtils;
import app.helper.FileUtils;
import app.data.store.CameraImageDatabase;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.galnetra.ddd.R;

/**
 * 用于展示本地3D图片和视频
 */
public class Local3DCameraImageFragment extends BaseLocalFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_support, container, false);
            // Cell width is the screen width minus 5 dp on each side, divided over four columns
            // with integer division. On a 1080 px screen where 5 dp is 15 px, that gives (1080 -
            // 30) / 4 = 262 px.
            int columnCount = 4;
            sourceType = 4;
            int width = (AppUtils.getScreenWidth(getActivity()) - AppUtils.dpToPx(getActivity(), 5.0F) * 2) / columnCount;
            adapter = new LocalImageAdapter(getActivity(), width, 2);
            recyclerView = rootView.findViewById(R.id.support_recyclerview);
            emptyView = rootView.findViewById(R.id.frg_support_empty_view);
            swipeRefresh = rootView.findViewById(R.id.support_refresh);
            swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
            View navigationBar = getActivity().findViewById(R.id.navagation_bar);

            TextView newFolderView = getActivity().findViewById(R.id.rb_new_folder);
            TextView moveOutView = getActivity().findViewById(R.id.rb_move_out);
            editBar = getActivity().findViewById(R.id.delete_layout);
            selectedCountText = getActivity().findViewById(R.id.top_tv_num);
            selectAllText = getActivity().findViewById(R.id.top_tv_select);
            initView();

            // isPrepared must be set before loadData, which does nothing until the view is
            // prepared and the fragment is visible.
            isPrepared = true;
            //获取数据
            loadData();

        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Writes sourceImages to the database as they stand, without sorting them.
     */
    @Override
    public void onDataUpdated() {
        sourceImages.size();
        CameraImageDatabase.getInstance().saveImages(sourceImages);
    }

    @Override
    public void onStoragePermissionGranted() {
        // Both this and refreshData run a full rescan on executor; nothing happens while it
        // is null.
        if (this.executor != null) executor.execute(new ScanTask());
    }

    @Override
    public void loadData() {
        //tab页在后台和准备工作
        if (isPrepared && isVisible && !isDataLoaded) {
            // Runs at most once per fragment. isDataLoaded stays true afterwards, so later visibility
            // changes do not reload.
            isDataLoaded = true;
            // 从数据库读出全部已缓存的图片
            Realm realm1 = Realm.getInstance(CameraImageDatabase.getInstance().realm);

            ArrayList<LocalImageBean> list = new ArrayList<LocalImageBean>();
            // copyFromRealm makes detached copies, so the beans stay readable after realm1 is
            // closed below.
            list.addAll(realm1.copyFromRealm(realm1.where(LocalImageBean.class).findAll()));
            if (!realm1.isClosed()) {
                realm1.close();
            }
            list.size();

            // Both lists receive the same cached beans, and the adapter shows displayImages.
            sourceImages.clear();
            sourceImages.addAll(list);
            displayImages.clear();
            displayImages.addAll(list);
            adapter.setItems(displayImages);
            handler.sendEmptyMessage(0);
            reloadIfPermitted();
        }
    }


    /**
     * Sorts sourceImages before saving them, unlike onDataUpdated.
     */
    @Override
    public void loadImages() {
        sortImages();
        CameraImageDatabase.getInstance().saveImages(sourceImages);
    }

    @Override
    public void refreshData() {
        if (this.executor != null) executor.execute(new ScanTask());
    }

    /**
     * Wraps reloadLocalImages so a rescan can be queued on executor.
     */
    public class ScanTask implements Runnable {

        @Override
        public void run() {
            reloadLocalImages(Local3DCameraImageFragment.this);
        }
    }

    /**
     * static synchronized locks on the class, so scans started from refreshData and
     * onStoragePermissionGranted run one after another, even across fragment instances.
     */
    public static synchronized void reloadLocalImages(Local3DCameraImageFragment frg) {
        // Runs on the executor thread, not the main thread. Both folders are prepared if missing,
        // and sourceImages is cleared before scanning so repeated scans do not accumulate duplicates.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/3DImage";
        if (!FileUtils.isDirectory(dir)) FileUtils.ensureParentDir(dir);
        FileUtils.isDirectory(dir);
        dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/download";
        if (!FileUtils.isDirectory(dir)) FileUtils.ensureParentDir(dir);
        FileUtils.isDirectory(dir);
        frg.sourceImages.clear();
        // Files from both folders go into the one list; sortImages then orders it before it is
        // saved.
        frg.scanFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/3DImage");
        frg.scanFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/download");
        frg.sortImages();
        CameraImageDatabase.getInstance().saveImages(frg.sourceImages);
    }

    /**
     * Walks path depth first, recursing into subfolders and adding matching files to sourceImages.
     * It returns at once for a missing, unreadable or empty folder, since listFiles then gives
     * null or an empty array.
     */
    public final void scanFolder(String path) {
        File[] files = new File(path).listFiles();
        if (files == null || files.length <= 0) return;

        for (File file : files) {
            LocalImageBean bean = null;
            if (file.isDirectory())
                scanFolder(file.getAbsolutePath());
            else {
                String filePath = file.getPath();
                boolean isImage = FileUtils.isImageFile(filePath);
                boolean isVideo = FileUtils.isVideoFile(filePath);
                if (isImage || isVideo) {
                    String filePriex = FileUtils.getFileName(filePath).trim();
                    boolean off = filePriex != null && !filePriex.equals("");
                    boolean is3D = filePriex.startsWith("3DIMG");
                    // Images need a trimmed name starting with 3DIMG, while any video is kept
                    // whatever its name. So an image named 3DIMG_01 is added, an image named photo
                    // is skipped, and a video named clip is added.
                    if ((off && is3D) || !isImage) {
                        bean = new LocalImageBean();
                        bean.setType(1);
                        bean.setUrl(filePath);
                        bean.setName(FileUtils.getFileName(filePath));
                        long curMillis = file.lastModified();
                        // lastModified gives milliseconds since the epoch, or 0 if it cannot be
                        // read; the day is formatted in the device's default time zone.
                        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(curMillis));
                        bean.setLastModifyDay(day);
                        bean.setLastModifyTime(curMillis);
                        bean.setFileSize(FileUtils.getFileSize(filePath));
                        // Images get fileType 0 and no duration; videos get fileType 1 and their
                        // duration.
                        if (isImage)
                            bean.setFileType(0);
                        else {
                            bean.setFileType(1);
                            bean.setVideoTime(FileUtils.getVideoDuration(filePath));
                        }
                    }

                }
            }

            if (bean != null)
                sourceImages.add(bean);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
