/*
 * Lists the images and videos that the system media store holds under the public DCIM directory,
 * and caches them for a four-column grid. On the first visible load, loadData fills sourceImages
 * and displayImages from the records already in DcimImageDatabase, then calls reloadIfPermitted. A
 * fresh scan runs as LoadTask on the inherited executor, started by refreshData or
 * onStoragePermissionGranted. loadDcimFolder clears sourceImages, queries images and then videos,
 * and turns each matching row into a LocalImageBean through addMedia. It then sorts the whole list
 * with sortImages and saves it back to the same store.
 */
package com.galnetra.ddd.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.store.DcimImageDatabase;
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

public class LocalDCIMFragment extends BaseLocalFragment {

    /**
     * Builds one LocalImageBean from the cursor's current row and appends it to sourceImages.
     * isVideo is stored as the file type: 0 for an image, 1 for a video.
     */
    public final void addMedia(Cursor cursor, int isVideo) {

        // Video rows are read with the Images constant too; it is the DATA name inherited from
        // MediaColumns, so it names the same column on both cursors.
        byte[] blob = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        // the stored path ends with a NUL byte
        String filePath = new String(blob, 0, blob.length - 1);
        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));


        // Stays 0 when the path is blank or FileUtils.isFile rejects it. The bean then gets the
        // epoch as its time, and lastModifyDay is the epoch's date in the device time zone, for
        // example 1970-01-01 in UTC.
        long modifyTime = 0;

        if (!AppUtils.isBlank(filePath)) {
            File imageFile = new File(filePath);
            boolean isImageFile = FileUtils.isFile(filePath);
            if (isImageFile) {
                modifyTime = imageFile.lastModified();
            }
        }
        LocalImageBean localFile = new LocalImageBean();
        // Every bean built here gets type 1 whatever the media kind; image or video is carried by
        // fileType instead.
        localFile.setType(1);
        localFile.setUrl(filePath);
        localFile.setName(fileName);
        // The day string is cut in the default time zone, so the same modifyTime can fall on
        // different days on devices in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String lastModifyDay = sdf.format(new Date(modifyTime));
        localFile.setLastModifyDay(lastModifyDay);
        localFile.setLastModifyTime(modifyTime);
        localFile.setFileType(isVideo);
        localFile.setFileSize(FileUtils.getFileSize(filePath));
        // Only videos get a duration; videoTime is left unset for images.
        if (isVideo != 0) {
            localFile.setVideoTime(FileUtils.getVideoDuration(filePath));
        }

        sourceImages.add(localFile);
    }

    /**
     * Wraps loadDcimFolder for the inherited executor, so the queries and file checks run on
     * whatever thread that executor uses.
     */
    public class LoadTask implements Runnable {
        @Override
        public void run() {
            loadDcimFolder(LocalDCIMFragment.this);
        }
    }

    /**
     * Queues a full rescan; nothing happens while executor is null.
     */
    @Override
    public void refreshData() {
        if (executor != null) {
            executor.execute(new LoadTask());
        }
    }

    /**
     * Saves sourceImages as it stands without querying the media store again.
     */
    @Override
    public void onDataUpdated() {

        sourceImages.size();

        DcimImageDatabase.getInstance().saveImages(sourceImages);
    }

    @Override
    public void onStoragePermissionGranted() {

        if(executor != null) {
            executor.execute(new LoadTask());
        }
    }

    /**
     * Static and synchronized, so it locks the LocalDCIMFragment class and two DCIM scans never
     * overlap; the app-folder scan in LocalImageVideoFragment holds a different class lock and can
     * run alongside.
     */
    public static synchronized void loadDcimFolder(LocalDCIMFragment imagelocalFragmentNew) {
        // Joining with an empty string turns the File into its path text. A row is kept when its
        // path contains this text anywhere, so files in DCIM subfolders match too.
        String dcimPath = "" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Cleared before the activity check, so a detached fragment is left with an empty list and
        // nothing is saved.
        imagelocalFragmentNew.sourceImages.clear();
        // Skipped when the fragment is detached; getActivity() is null then.
        Context context = imagelocalFragmentNew.getActivity();
        if (context == null) {
            return;
        }
        // All columns, no filter and the provider's own order; sortImages reorders the combined
        // list at the end anyway.
        Cursor cursor_image = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        // A null cursor skips both the loop and the close below.
        while (null != cursor_image && cursor_image.moveToNext()) {
            byte[] blob = cursor_image.getBlob(cursor_image.getColumnIndex(MediaStore.Images.Media.DATA));
            String filePath = new String(blob, 0, blob.length - 1);
            if (filePath.contains(dcimPath)) {
                imagelocalFragmentNew.addMedia(cursor_image, 0);
            }

        }
        if (cursor_image != null) {
            cursor_image.close();
        }


        Cursor cursor_video = context.getContentResolver().
                query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DATE_MODIFIED);
        while (null != cursor_video && cursor_video.moveToNext()) {
            byte[] blob = cursor_video.getBlob(cursor_video.getColumnIndex(MediaStore.Images.Media.DATA));
            String filePath = new String(blob, 0, blob.length - 1);
            if (filePath.contains(dcimPath)) {
                imagelocalFragmentNew.addMedia(cursor_video, 1);
            }
        }
        if (cursor_video != null) {
            cursor_video.close();
        }

        // Images and videos are gathered into one list before this single sort, so the saved order
        // mixes both kinds.
        imagelocalFragmentNew.sortImages();

        DcimImageDatabase.getInstance().saveImages(imagelocalFragmentNew.sourceImages);
    }

    /**
     * Runs at most once, and only when the view exists and is visible. isDataLoaded is set before any
     * work, so repeat calls do nothing.
     */
    @Override
    public void loadData() {
        if (isPrepared && isVisible && !isDataLoaded) {
            isDataLoaded = true;

            // copyFromRealm turns the results into plain objects, so the beans stay usable after
            // the Realm is closed two lines later.
            Realm realm = Realm.getInstance(DcimImageDatabase.getInstance().realm);

            List<LocalImageBean> tmp = new ArrayList<LocalImageBean>();
            tmp.addAll(realm.copyFromRealm(realm.where(LocalImageBean.class).findAll()));
            if (!realm.isClosed()) {
                realm.close();
            }

            tmp.size();
            sourceImages.clear();
            sourceImages.addAll(tmp);
            // Two separate lists start with the same beans; only displayImages is handed to the
            // adapter.
            displayImages.clear();
            displayImages.addAll(tmp);
            adapter.setItems(displayImages);
            handler.sendEmptyMessage(0);

            // Runs after the cached items are already in the adapter, so they show before
            // reloadIfPermitted does anything.
            reloadIfPermitted();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once and kept; later calls reuse it together with its adapter and list
        // contents.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_local_dicm, container, false);
            // 1 marks the DCIM source, and the adapter below gets the same value.
            sourceType = 1;

            // Screen width less 5 dp on each side, split into four cells by integer division: at
            // 1080 px and density 3 this is (1080 - 30) / 4 = 262 px.
            int cellWidth = (AppUtils.getScreenWidth(getActivity()) - AppUtils.dpToPx(getActivity(), 5.0F) * 2) / 4;

            adapter = new LocalImageAdapter(this.getActivity(), cellWidth, 1);
            recyclerView = rootView.findViewById(R.id.dcim_recyclerview);
            emptyView = rootView.findViewById(R.id.empty_view);
            swipeRefresh = rootView.findViewById(R.id.pull_refresh);
            swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));

            // These top-bar views are looked up through the activity's view tree, not rootView, so
            // each is null if that tree lacks the id at this moment.
            editBar = getActivity().findViewById(R.id.delete_layout);
            TextView reload = getActivity().findViewById(R.id.top_tv_cancel);
            selectedCountText = getActivity().findViewById(R.id.top_tv_num);
            selectAllText = getActivity().findViewById(R.id.top_tv_select);
            TextView clear = getActivity().findViewById(R.id.top_tv_delete);


            initView();


            // Must be set before loadData, whose guard also needs isVisible to be true.
            isPrepared = true;
            loadData();



        }
        // A kept view may still sit in its previous container, and a view that has a parent cannot
        // be added again, so it is detached first.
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
     * Sorts and saves the current list without a new media-store query.
     */
    @Override
    public void loadImages() {
        sortImages();

        DcimImageDatabase.getInstance().saveImages(sourceImages);
    }
}
