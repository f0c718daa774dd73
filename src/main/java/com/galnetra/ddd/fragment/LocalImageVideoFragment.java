package com.galnetra.ddd.fragment;

import android.content.Context;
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

import app.db.f0;
import d.c.g1.r;
import app.db.k0;
import app.db.y;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jsc.kit.zxing.R;

/**
 * Tab listing images and videos under the app's own 3DFan folder. Entries are scanned from disk
 * and cached in LocalImageDatabase.
 */
public class LocalImageVideoFragment extends BaseLocalFragment {

    /**
     * Recursive walk. listFiles gives null for a non-directory or a read error, and such a folder
     * is skipped.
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
                    String tmp3D = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/3DImage";
                    String tmpDownload = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/download";

                    // Prefix test. Subtrees 3DFan/3DImage and 3DFan/download are skipped, and so
                    // is a sibling like 3DFan/3DImageX.
                    if (!filePath.startsWith(tmp3D) && !filePath.startsWith(tmpDownload)) {
                        scanFolder(file.getAbsolutePath());
                    }

                } else {
                    String path = file.getPath();
                    // Decided from the path alone. A path that passes both checks is stored as an
                    // image.
                    isImageFile = FileUtils.isImageFile(path);
                    isVideoFile = FileUtils.isVideoFile(path);

                    if (isImageFile || isVideoFile) {
                        localfile = new LocalImageBean();
                        localfile.setType(1);
                        localfile.setUrl(path);
                        localfile.setName(FileUtils.getFileName(path));
                        long lastModified = file.lastModified();
                        // The day string uses the default time zone, so the same file can fall on
                        // a different day in another zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String lastModifyDay = sdf.format(new Date(lastModified));
                        localfile.setLastModifyDay(lastModifyDay);
                        localfile.setLastModifyTime(lastModified);
                        localfile.setFileSize(FileUtils.getFileSize(path));
                        if (isImageFile) {
                            localfile.setFileType(0);
                        } else {
                            localfile.setFileType(1);
                            localfile.setVideoTime(FileUtils.getVideoDuration(path));
                        }
                        scannedImages.add(localfile);
                    }
                }
            }
        }
    }

    /**
     * Order matters: make sure the folder exists, clear, scan, sort once, then save.
     */
    public static void loadLocalFolder(LocalImageVideoFragment imageLocalFragmentNew) {

        String appPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/";
        if (!FileUtils.isDirectory(appPath)) {
            FileUtils.ensureParentDir(appPath);
        }
        FileUtils.isDirectory(appPath);

        // Cleared first so the result reflects only what is on disk now.
        imageLocalFragmentNew.scannedImages.clear();
        imageLocalFragmentNew.scanFolder(appPath);
        imageLocalFragmentNew.sortImages();
        LocalImageDatabase.getInstance().saveImages(imageLocalFragmentNew.localImages);
    }

    /**
     * Runs the folder scan on the fragment's executor.
     */
    public class LoadTask implements Runnable {
        @Override
        public void run() {
            loadLocalFolder(LocalImageVideoFragment.this);
        }
    }

    @Override
    public void refreshData() {
        // With no executor the refresh request is dropped.
        if (executor != null) {
            executor.execute(new LoadTask());
        }
    }

    @Override
    public void onDataUpdated() {
        localImages.size();
        LocalImageDatabase.getInstance().saveImages(localImages);
    }

    @Override
    public void onStoragePermissionGranted() {

        if(executor != null) {
            executor.execute(new LoadTask());
        }
    }

    /**
     * Runs at most once, and only when the view exists and is visible. isLoaded is set before any
     * work.
     */
    @Override
    public void loadData() {
        if (isPrepared && isUserVisible && !isLoaded) {
            isLoaded = true;

            y realm = y.b(LocalImageDatabase.getInstance().realm);

            List<LocalImageBean> tmp = new ArrayList<LocalImageBean>();
            realm.g();
            // A query with no conditions and an empty ordering, so every cached row is returned.
            DescriptorOrdering descriptorOrdering = new DescriptorOrdering();
            TableQuery tableQuery = null;
            if (f0.class.isAssignableFrom(LocalImageBean.class)) {
                Table table = realm.i.a(LocalImageBean.class).c_4;
                long ptrTableQuery = table.nativeWhere(table.a_3);
                tableQuery = new TableQuery(table.b, table,
                        ptrTableQuery);
            }
            realm.g();
            d.c.g1.w.a action = d.c.g1.w.a.d;
            OsResults osResults;
            if ((action.a == null ? 0 : 1) != 0){
                 osResults = r.a(realm.d_4, tableQuery, descriptorOrdering ,action);
            } else {
                 osResults = OsResults.a(realm.d_4, tableQuery, descriptorOrdering);
            }
            k0<LocalImageBean> liveRealmResults = new k0<LocalImageBean>(realm, osResults, LocalImageBean.class);

            liveRealmResults.c();
            tmp.addAll(realm.a(liveRealmResults));
            if (!realm.o()) {
                realm.close();
            }

            tmp.size();
            localImages.clear();
            localImages.addAll(tmp);
            adapter.setItems(localImages);
            handler.sendEmptyMessage(0);

            // The cache is shown first; a fresh disk scan may follow.
            reloadIfPermitted();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and reused. Later calls only detach it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(2131492980, container, false);
            // 0 marks this tab; LocalDCIMFragment uses 1.
            storageType = 0;

            // Four columns after 5 dp padding on each side. Example: 720 px at density 2 gives
            // (720 - 20) / 4 = 175 px.
            int cellWidth = (AppUtils.getScreenWidth((Context) getActivity()) - AppUtils.dipToPx(getActivity(), 5.0F) * 2) / 4;

            adapter = new LocalImageAdapter(this.getActivity(), cellWidth, 0);
            recyclerView = (RecyclerView) rootView.findViewById(2131296901);
            emptyView = (QMUIEmptyView) rootView.findViewById(2131296660);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(2131297122);
            swipeRefreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));

            // These views come from the activity, so they must already be attached there.
            editBar = (RelativeLayout) getActivity().findViewById(2131296607);
            TextView reload = (TextView) getActivity().findViewById(2131297359);
            settingView = (TextView) getActivity().findViewById(2131297361);
            retryView = (TextView) getActivity().findViewById(2131297362);
            TextView clear = (TextView) getActivity().findViewById(2131297360);

            initView();

            // Set before loadData, which returns early without it.
            isPrepared = true;
            loadData();


        }// end if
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

    @Override
    public void loadImages() {
        sortImages();
        LocalImageDatabase.getInstance().saveImages(localImages);
    }
}
