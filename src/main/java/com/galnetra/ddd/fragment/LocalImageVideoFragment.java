/*
 * Collects the images and videos stored under the app's own folder on external storage and caches
 * them for a four-column grid. On the first visible load, loadData shows the records cached in
 * LocalImageDatabase, then calls reloadIfPermitted. refreshData and onStoragePermissionGranted
 * queue LoadTask on the inherited executor, and that task runs loadLocalFolder. loadLocalFolder
 * clears sourceImages, walks the folder tree with scanFolder, sorts the result and saves it to the
 * same store.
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

import app.data.store.LocalImageDatabase;
import app.helper.FileUtils;
import app.util.AppUtils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.adapter.LocalImageAdapter;
import com.galnetra.ddd.bean.LocalImageBean;

import io.realm.Realm;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.galnetra.ddd.R;

public class LocalImageVideoFragment extends BaseLocalFragment {

    /**
     * Depth-first: each subdirectory is scanned as soon as it is met, so its files are appended
     * before those of later siblings. A null listing, as for a missing folder, adds nothing.
     */
    public final void scanFolder(String folder) {

        File folderFile = new File(folder);
        File[] files = folderFile.listFiles();
        if (files != null && files.length > 0) {
            boolean isImageFile;
            boolean isVideoFile;
            LocalImageBean localfile;
            for (File file : files) {
                if (file.isDirectory()) {
                    // 可以对子目录做了
                    String filePath = file.getAbsolutePath();
                    // Both prefixes are rebuilt for every subdirectory. The test is a plain prefix
                    // match, so a sibling such as 3DImage2 is skipped as well as 3DImage itself.
                    String tmp3D = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/3DImage";
                    String tmpDownload = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/download";

                    if (!filePath.startsWith(tmp3D) && !filePath.startsWith(tmpDownload)) {
                        scanFolder(file.getAbsolutePath());
                    }

                } else {
                    String path = file.getPath();
                    // A path that passes both checks is stored as an image, because the image
                    // branch below is tried first.
                    isImageFile = FileUtils.isImageFile(path);
                    isVideoFile = FileUtils.isVideoFile(path);

                    if (isImageFile || isVideoFile) {
                        localfile = new LocalImageBean();
                        localfile.setType(1);
                        localfile.setUrl(path);
                        localfile.setName(FileUtils.getFileName(path));
                        long lastModified = file.lastModified();
                        // The day string uses the default time zone, as in LocalDCIMFragment.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String lastModifyDay = sdf.format(new Date(lastModified));
                        localfile.setLastModifyDay(lastModifyDay);
                        localfile.setLastModifyTime(lastModified);
                        localfile.setFileSize(FileUtils.getFileSize(path));
                        if (isImageFile) {
                            localfile.setFileType(0);
                        } else {
                            // 1 marks a video, the same value LocalDCIMFragment passes for video
                            // rows; only videos get a duration.
                            localfile.setFileType(1);
                            localfile.setVideoTime(FileUtils.getVideoDuration(path));
                        }
                        sourceImages.add(localfile);
                    }
                }
            }
        }
    }

    /**
     * Locks the LocalImageVideoFragment class, so two app-folder scans never overlap; a DCIM scan
     * is not blocked.
     */
    public static synchronized void loadLocalFolder(LocalImageVideoFragment imageLocalFragmentNew) {

        // new File in scanFolder drops the trailing slash, so the child paths it builds line up
        // with the skip prefixes there.
        String appPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/";
        if (!FileUtils.isDirectory(appPath)) {
            FileUtils.ensureParentDir(appPath);
        }
        FileUtils.isDirectory(appPath);

        // Cleared first so a rescan replaces the list instead of extending it.
        imageLocalFragmentNew.sourceImages.clear();
        imageLocalFragmentNew.scanFolder(appPath);
        imageLocalFragmentNew.sortImages();
        LocalImageDatabase.getInstance().saveImages(imageLocalFragmentNew.sourceImages);
    }

    public class LoadTask implements Runnable {
        @Override
        public void run() {
            loadLocalFolder(LocalImageVideoFragment.this);
        }
    }

    @Override
    public void refreshData() {
        if (executor != null) {
            executor.execute(new LoadTask());
        }
    }

    @Override
    public void onDataUpdated() {
        sourceImages.size();
        LocalImageDatabase.getInstance().saveImages(sourceImages);
    }

    @Override
    public void onStoragePermissionGranted() {

        if(executor != null) {
            executor.execute(new LoadTask());
        }
    }

    /**
     * Runs at most once, and only when the view exists and is visible. isDataLoaded is set before any
     * work.
     */
    @Override
    public void loadData() {
        if (isPrepared && isVisible && !isDataLoaded) {
            isDataLoaded = true;

            // The results are copied into plain objects before the Realm is closed, so the beans
            // stay usable afterwards.
            Realm realm = Realm.getInstance(LocalImageDatabase.getInstance().realm);

            List<LocalImageBean> tmp = new ArrayList<LocalImageBean>();
            tmp.addAll(realm.copyFromRealm(realm.where(LocalImageBean.class).findAll()));
            if (!realm.isClosed()) {
                realm.close();
            }

            tmp.size();
            sourceImages.clear();
            sourceImages.addAll(tmp);
            displayImages.clear();
            displayImages.addAll(tmp);
            adapter.setItems(displayImages);
            handler.sendEmptyMessage(0);

            // Runs after the cached items are in the adapter, so they show before
            // reloadIfPermitted does anything.
            reloadIfPermitted();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local_image_video, container, false);
            // 0 marks the app-folder source, against 1 in LocalDCIMFragment; the adapter gets the
            // same value.
            sourceType = 0;

            // Four columns after 5 dp of padding on each side, using integer division.
            int cellWidth = (AppUtils.getScreenWidth(getActivity()) - AppUtils.dpToPx(getActivity(), 5.0F) * 2) / 4;

            adapter = new LocalImageAdapter(this.getActivity(), cellWidth, 0);
            recyclerView = rootView.findViewById(R.id.local_recyclerview);
            emptyView = rootView.findViewById(R.id.empty_view);
            swipeRefresh = rootView.findViewById(R.id.pull_refresh);
            swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));

            editBar = getActivity().findViewById(R.id.delete_layout);
            TextView reload = getActivity().findViewById(R.id.top_tv_cancel);
            selectedCountText = getActivity().findViewById(R.id.top_tv_num);
            selectAllText = getActivity().findViewById(R.id.top_tv_select);
            TextView clear = getActivity().findViewById(R.id.top_tv_delete);

            initView();

            isPrepared = true;
            loadData();


        }// end if
        // A kept view must leave its earlier parent before it can be returned and added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    /**
     * Sorts and saves the current list without rescanning the folder.
     */
    @Override
    public void loadImages() {
        sortImages();
        LocalImageDatabase.getInstance().saveImages(sourceImages);
    }
}
