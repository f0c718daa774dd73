/*
 * Shared base for the local media list screens: it keeps a source list and a displayed copy of
 * LocalImageBean entries, in which type 0 entries are section headers and type 1 entries are
 * files. It shows them in a four-column grid or a linear list and handles pull-to-refresh, select
 * and delete. Background work such as loadImages and file deletion reports back through handler
 * message codes: 0 refreshes the list or picks an empty state, 1, 3 and 5 show empty-state
 * prompts, 2 redraws the checkboxes, and 4 tidies up after a delete. Subclasses set sourceType (0,
 * 1 or 4) and override loadImages, refreshData, onStoragePermissionGranted and onDataUpdated, and
 * local broadcasts that match sourceType trigger a reload.
 */
package com.galnetra.ddd.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.playlist.item.MediaItem;
import app.ui.callbacks.DialogDismissListener;
import app.ui.callbacks.LocalRefreshStopTask;
import app.ui.callbacks.OnlineResourceConfirmListener;
import app.ui.loading.LoadingDialog;
import app.activate.ActivationChecker;
import app.data.store.UserInfoStore;
import app.bridge.ItemActionListener;
import app.helper.FileUtils;
import app.helper.ScanCompletedListener;
import app.util.AppUtils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.CameraActivity;
import com.galnetra.ddd.adapter.LocalImageAdapter;
import com.galnetra.ddd.bean.LocalImageBean;
import com.galnetra.ddd.utils.WeakHandler;
import com.galnetra.ddd.views.MyGridLayoutManager;
import com.galnetra.ddd.views.MyLinerLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseLocalFragment extends BaseFragment {
    public RecyclerView recyclerView;//recycleView视图
    public List<LocalImageBean> displayImages = new CopyOnWriteArrayList<>();// 当前显示的的video
    public List<LocalImageBean> sourceImages = new CopyOnWriteArrayList<>();// 原始视频源
    public List<LocalImageBean> selectedImages = new ArrayList<>();// 选中的Video
    public LocalImageAdapter adapter;
    public TextView selectAllText;
    public TextView selectedCountText;
    public RelativeLayout editBar;
    public SwipeRefreshLayout swipeRefresh;
    public SpacesItemDecoration itemDecoration;// 设置间距
    public QMUIEmptyView emptyView;
    public LoadingDialog loadingView;

    /**
     * Picks both the empty-state prompt in message 0 and which update broadcast reloads this list:
     * 0 for local files, 1 for the camera folder and 4 for 3D camera captures.
     */
    public int sourceType = 0;
    public UpdateDataBroadCastReceiver updateReceiver = new UpdateDataBroadCastReceiver();
    public boolean isEditing = false;

    public WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新数据
                case 0:
                    // With items present it only redraws; with none, sourceType picks the empty
                    // prompt, for example type 1 goes to message 3 and its permission button.
                    if (displayImages != null && displayImages.size() > 0) {
                        emptyView.hide();
                        recyclerView.invalidateItemDecorations();
                        adapter.notifyDataSetChanged();
                    } else {
                        int type = sourceType;
                        if (type == 0) {
                            handler.sendEmptyMessage(1);
                        } else if (type == 1) {
                            handler.sendEmptyMessage(3);
                        } else if (type == 4) {
                            handler.sendEmptyMessage(5);
                        }
                    }
                    // Whichever branch ran, the refresh spinner is stopped by a task posted one
                    // second later.
                    swipeRefresh.postDelayed(new LocalRefreshStopTask(BaseLocalFragment.this), 1000);
                    break;
                // 空数据
                case 1:
                    emptyView.show(false, getResourceString(R.string.fragment_local_nodata),
                            getResourceString(R.string.fragment_local_tips1),
                            getResourceString(R.string.fragment_local_startscan), new RetryPermissionListener());
                    break;
                // 刷新checkbox
                case 2:
                    adapter.notifyDataSetChanged();
                    break;
                // 请求权限
                case 3:
                    emptyView.show(false, getResourceString(R.string.fragment_local_nodcim),
                            "",
                            getResourceString(R.string.fragment_local_startscan), new GrantPermissionListener());
                    break;
                // 删除文件回调
                case 4:
                    LoadingDialog loadingView1 = loadingView;
                    if (loadingView1 != null) {
                        loadingView1.dismiss();
                    }
                    selectedImages.clear();
                    updateSelectionUi();
                    List<LocalImageBean> mListBeans = sourceImages;
                    List<LocalImageBean> emptyBeans = new CopyOnWriteArrayList<>();
                    // Deleting files can leave day or type headers with nothing under them. A
                    // header is removed when the next entry is also a header or when it is last,
                    // so [H, H, a, H] becomes [H, a]. A list holding only one header is emptied.
                    if (mListBeans != null && mListBeans.size() != 0) {
                        if ((mListBeans.size() == 1 && mListBeans.get(0).getType() == 0)) {
                            mListBeans.clear();
                            mListBeans = emptyBeans;
                        } else {
                            List<LocalImageBean> delBeans = new ArrayList<>();
                            for (int i = 0; i < mListBeans.size(); i++) {
                                LocalImageBean Bean = mListBeans.get(i);
                                if (Bean.getType() == 0) {
                                    if (i + 1 < mListBeans.size()) {
                                        if (mListBeans.get(i + 1).getType() == 0) {
                                            delBeans.add(Bean);
                                        }
                                    } else if (i == mListBeans.size() - 1) {
                                        delBeans.add(Bean);
                                    }
                                }
                            }
                            mListBeans.removeAll(delBeans);
                        }
                    } else {
                        mListBeans = emptyBeans;
                    }
                    // The tidied list becomes the source, the display copy is rebuilt from it, and
                    // message 0 then either redraws or shows the empty state.
                    sourceImages = mListBeans;
                    displayImages.clear();
                    displayImages.addAll(sourceImages);
                    handler.sendEmptyMessage(0);
                    onDataUpdated();
                    exitEditMode();
                    break;
                // 显示相机拍摄页面
                case 5:
                    emptyView.show(false, getResourceString(R.string.fragment_local_no3dimage),
                            "",
                            getResourceString(R.string.fragment_local_startcamera), new OpenCameraListener());
                    break;
            }
            return false;
        }
    });

    public class UpdateDataBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            // && binds tighter than ||, so each update action counts only for its own sourceType,
            // while downloadcomplete reloads every list.
            if (intent.getAction().equals("com.galnetra.ddd.action.localupdate") && sourceType == 0
                    || intent.getAction().equals("com.galnetra.ddd.action.3dcameraupdate") && sourceType == 4
                    || intent.getAction().equals("com.galnetra.ddd.action.dcimupdate") && sourceType == 1
                    || intent.getAction().equals("com.galnetra.ddd.action.downloadcomplete")) {
                reloadIfPermitted();
            }
        }
    }

    // 跳转相机拍摄页面
    public class OpenCameraListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent iCamera = new Intent(getContext(), CameraActivity.class);
            startActivity(iCamera);
        }
    }

    // 授权按钮监听
    public class GrantPermissionListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The scanning state is shown only when permission is already held; without it the
            // system request is shown, and reloadIfPermitted does nothing until permission is
            // granted.
            if (checkStoragePermission(10000)) {
                emptyView.show(true, getResourceString(R.string.fragment_local_dciming), null, null, null);
            }
            reloadIfPermitted();
        }
    }

    // 重试授权按钮监听
    public class RetryPermissionListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (checkStoragePermission(10000)) {
                emptyView.show(true, getResourceString(R.string.fragment_local_scanlocaling), null, null, null);
            }
            reloadIfPermitted();
        }
    }

    /**
     * Rebuilds the adapter for the chosen layout while keeping its display mode, so any edit state
     * is lost. Grid mode (0) drops the spacing decoration and list mode adds it.
     */
    public void applyLayoutType(int mLayoutType){
        if (adapter == null || recyclerView == null) {
            return;
        }
        int mDisplayMode = adapter.displayMode;
        if (mLayoutType == 0) {
            GridLayoutManager mGridLayoutManager = new MyGridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mGridLayoutManager);
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.invalidateItemDecorations();
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Gives headers all four columns so each section starts on its own row.
                    if (adapter.getItemViewType(position) == 0)// 标题头占满一行
                        return 4;
                    else
                        return 1;
                }
            });
            // 计算每个格子的宽度
            int height = (AppUtils.getScreenWidth(getActivity()) - AppUtils.dpToPx(getActivity(), 5.0F) * 2) / 4;
            // The adapter gets a cell size equal to a quarter of the screen width after two 5 dp
            // margins; for example, a 1080 px screen at density 3 gives (1080 - 2 × 15) / 4 = 262
            // px.
            adapter = new LocalImageAdapter(getActivity(), height, mDisplayMode);
            adapter.viewType = 0;
            adapter.setItemClickListener(new ItemEventListener());
            recyclerView.setAdapter(adapter);
            adapter.setItems(displayImages);
            adapter.editMode = false;
        } else {
            LinearLayoutManager mLinearLayoutManager = new MyLinerLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            adapter = new LocalImageAdapter(getActivity(), 0, mDisplayMode);
            adapter.viewType = 1;
            adapter.setItemClickListener(new ItemEventListener());
            recyclerView.setAdapter(adapter);
            adapter.setItems(displayImages);
            adapter.editMode = false;
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects swipeRefresh, recyclerView and adapter to be set beforehand, since adapter is used
     * here without a null check. The receiver it registers is unregistered in onDestroyView.
     */
    public void initView() {
        //下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                // Reporting that the child can scroll up blocks the pull-to-refresh gesture while
                // items are being edited.
                if (adapter.editMode) {
                    // 编辑状态，禁止下拉刷新
                    return true;
                } else {
                    if (recyclerView != null) {
                        return recyclerView.canScrollVertically(-1);
                    }
                    return false;
                }
            }
        });
        // Layout choice 0 gives the grid, and any other stored value gives the linear list with
        // spacing.
        int mLayoutType = AppUtils.getConfigInt("locallist_type", 0);
        itemDecoration = new SpacesItemDecoration(10);

        if (mLayoutType == 0) {
            GridLayoutManager mGridLayoutManager = new MyGridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mGridLayoutManager);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == 0){// 标题头占满一行
                        return 4;
                    }else{
                        return 1;
                    }
                }
            });
            adapter.viewType = 0;
        } else {
            LinearLayoutManager mLinearLayoutManager = new MyLinerLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManager);
            adapter.viewType = 1;
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemEventListener());

        //注册本地数据更新广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galnetra.ddd.action.localupdate");
        filter.addAction("com.galnetra.ddd.action.dcimupdate");
        filter.addAction("com.galnetra.ddd.action.3dcameraupdate");
        filter.addAction("com.galnetra.ddd.action.downloadcomplete");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, filter);
    }

    public void showDeleteDialog() {
        if (selectedImages.size() == 0) {
            return;
        }
        // The confirm listener gets the live selection list itself, not a copy.
        final List<LocalImageBean> localBeans = selectedImages;
        // 操作弹出框
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        // 消息
        builder.setMessage(getResourceString(R.string.note));
        // 标题
        builder.setTitle(getResourceString(R.string.fragment_local_delete_note));
        // 取消按钮
        builder.addAction(getResourceString(R.string.cancel), new DialogDismissListener(this));
        // 确认按钮
        builder.addAction(0, getResourceString(R.string.delete), 2, new OnlineResourceConfirmListener(this, localBeans));
        //显示弹出框
        builder.create(R.style.LocalDeleteDialog).show();

    }

    public void toggleSelectAll() {
        if (displayImages.size() == 0) {
            return;
        }
        // 全选和全取消切换
        if (selectedImages.size() < displayImages.size()) {
            for (LocalImageBean itme : adapter.items) {
                if (!itme.isEditChecked()) {
                    itme.setEditChecked(true);
                }
            }
            selectedImages.clear();
            selectedImages.addAll(displayImages);
        } else if (selectedImages.size() == displayImages.size()) {
            adapter.clearEditChecks();
            selectedImages.clear();
        }
        // 改变了全选或全不选的文件
        handler.sendEmptyMessage(2);
        updateSelectionUi();
    }

    /**
     * Leaves edit mode: hides the bar, empties the selection, clears the adapter's checks and
     * redraws through message 0.
     */
    public void exitEditMode() {
        isEditing = false;
        editBar.setVisibility(View.GONE);
        selectedImages.clear();
        adapter.editMode = false;
        adapter.clearEditChecks();
        handler.sendEmptyMessage(0);
    }

    public class ItemEventListener implements ItemActionListener {

        @Override
        public void onItemClick(Object bean, int position) {
            if (adapter.editMode) {
                return;
            }
            //播放视频

            FragmentActivity mActivity = getActivity();
            int sourceType = BaseLocalFragment.this.sourceType;
            List<LocalImageBean> mDataList = displayImages;
            LocalImageBean localImageBean = (LocalImageBean) bean;

            // Playback is blocked by the activation dialog only when the device is neither
            // activated nor logged in.
            if (!ActivationChecker.checkActivation(mActivity)&&!UserInfoStore.getInstance(mActivity).isLoggedIn()){
                AppUtils.showActivateDialog(mActivity, false);
            }else {
                ArrayList<MediaItem> mediaList = new ArrayList<>();
                int mStartPosition = 0;

                //媒体类型
                int mediaType = (localImageBean.getFileType() == 0) ? 1 : 2;
                //资源类型
                int sourceTypeTemp = (sourceType == 1 || sourceType == 4 || localImageBean.getFileType() == 1)?
                        2:3;
                //来源类型
                int videoPathType = (sourceType == 1)?
                        1:2;
                // The playlist holds only entries with a URL and the same fileType as the tapped
                // item. Playback starts at the tapped item's index in this filtered list, so
                // tapping the third file of a list whose second file is a different type starts at
                // index 1.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (!TextUtils.isEmpty(mDataList.get(i).getUrl())) {
                        if (mDataList.get(i).getFileType() == ((LocalImageBean)bean).getFileType()) {
                            MediaItem item = new MediaItem(mediaType, 1,videoPathType,sourceTypeTemp, "",2, mDataList.get(i).getUrl(),0L, 0, 0, mDataList.get(i).getName());
                            mediaList.add(item);
                            if (mDataList.get(i).getUrl().equals(((LocalImageBean) bean).getUrl())) {
                                mStartPosition = mediaList.indexOf(item);
                            }
                        }
                    }
                }

                // For fileType 0 the call also passes the update action matching sourceType as the
                // playlist tag.
                if (((LocalImageBean) bean).getFileType() ==0) {
                    String playlistTag = "com.galnetra.ddd.action.localupdate";
                    if (sourceType == 4) {
                        playlistTag = "com.galnetra.ddd.action.3dcameraupdate";
                    } else if (sourceType == 1) {
                        playlistTag = "com.galnetra.ddd.action.dcimupdate";
                    } else if (sourceType == 0) {
                        playlistTag = "com.galnetra.ddd.action.localupdate";
                    }
                    AppUtils.cacheAndPlay(mActivity, mediaList, mStartPosition, true, playlistTag, true);
                }else {
                    AppUtils.cacheAndPlay(mActivity, mediaList, mStartPosition);
                }
            }
        }

        @Override
        public void onSelect(Object bean, int position) {
            LocalImageBean localBean = (LocalImageBean) bean;
            if (selectedImages != null)
                selectedImages.add(localBean);
            updateSelectionUi();
        }

        /**
         * Despite its name, this callback enters edit mode and shows the selection bar.
         */
        @Override
        public void onRemove(Object bean, int position) {
            // 进入编辑模式
            isEditing = true;
            editBar.setVisibility(View.VISIBLE);
            editBar.bringToFront();
            updateSelectionUi();
        }

        @Override
        public void onMove(Object bean, int position) {
            LocalImageBean localBean = (LocalImageBean) bean;
            if (selectedImages != null)
                selectedImages.remove(localBean);
            updateSelectionUi();
        }
    }

    /**
     * The count shows only file entries (type 1), so selecting [H, a, b] displays 2. The
     * select-all label compares total sizes with headers included.
     */
    public void updateSelectionUi() {
        // 选择元素，只统计非标题头的条目
        if (selectedImages != null) {
            int count = 0;
            for (int i = 0; i < selectedImages.size(); i++) {
                if (selectedImages.get(i).getType() == 1) {
                    count++;
                }
            }
            selectedCountText.setText(String.format(getResourceString(R.string.fragment_local_select) + "(%d)", count));
        }
        if (selectedImages.size() == displayImages.size() && selectedImages.size() != 0) {
            selectAllText.setText(getResourceString(R.string.fragment_local_cancelall));
        } else {
            selectAllText.setText(getResourceString(R.string.fragment_local_all));
        }
    }

    /**
     * Shared entry point for reloads: subclasses load in onStoragePermissionGranted, which runs
     * only when read-storage access is already held.
     */
    public void reloadIfPermitted() {
        if (checkStoragePermission(10000)) {
            onStoragePermissionGranted();
        }
    }

    public void onDataUpdated() {
        // 父类不实现内容
    }

    public void onStoragePermissionGranted() {
        // 父类不实现内容
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (displayImages != null) {
            displayImages.clear();
        }
        if (selectedImages != null) {
            selectedImages.clear();
        }
        if (updateReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
    }

    public void refreshData() {
        // 父类不实现内容
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission of request 10000 is checked, and a denial only shows a toast;
        // nothing reloads here after a grant.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 10000) {
            boolean granted = false;
            switch (permissions[0]) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                    if (!granted) {
                        Toast.makeText(getActivity(), getResourceString(R.string.fragment_local_nopermission),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void loadImages() {
        // 父类不实现内容
    }

    /**
     * Re-sorts sourceImages by the stored sort type, which defaults to 4. Types 1 and 4 sort by
     * modified time (ascending or descending) with day headers. Types 2 and 5 sort by file size
     * with no headers. Types 3 and 6 sort by file type with an image or video header. Any other
     * value leaves the order as it is. Old headers are always stripped first so they are not
     * sorted among files.
     */
    public void sortImages(){
        int sortType = AppUtils.getConfigInt("locallist_sorttype", 4);
        if (sortType == 1 || sortType == 4) {
            removeHeaders();
            try {
                Collections.sort(sourceImages, new Comparator() {
                    public int compare(Object localBean, Object localBean2) {
                        LocalImageBean localBean1 = (LocalImageBean) localBean;
                        LocalImageBean localBean3 = (LocalImageBean) localBean2;
                        return sortType == 1 ? Long.compare(localBean1.getLastModifyTime(), localBean3.getLastModifyTime()) :
                                Long.compare(localBean3.getLastModifyTime(), localBean1.getLastModifyTime());
                    }
                });
            } catch (Exception e) {
            }
            String lastDay = "";
            // The loop walks a snapshot of the list while headers go into the live list before the
            // first file of each new day, so a, a, b from two days becomes [H1, a, a, H2, b].
            for (LocalImageBean localBean : sourceImages) {
                String curDay = localBean.getLastModifyDay();
                if (!curDay.equals(lastDay)) {
                    LocalImageBean headBean = new LocalImageBean();
                    headBean.setLastModifyDay(curDay);
                    headBean.setType(0);
                    //添加标题头
                    int index = sourceImages.indexOf(localBean);
                    if (index < 0) {
                        index = 0;
                    }
                    sourceImages.add(index, headBean);
                    lastDay = curDay;
                }
            }
        } else if ((sortType == 2 || sortType == 5)) {
            removeHeaders();
            try {
                Collections.sort(sourceImages, new Comparator() {
                    public int compare(Object localBean, Object localBean2) {
                        LocalImageBean localBean1 = (LocalImageBean) localBean;
                        LocalImageBean localBean3 = (LocalImageBean) localBean2;
                        return sortType == 2 ? Long.compare(localBean1.getFileSize(), localBean3.getFileSize()) :
                                Long.compare(localBean3.getFileSize(), localBean1.getFileSize());
                    }
                });
            } catch (Exception e) {
            }
        } else if (sortType == 3 || sortType == 6) {
            removeHeaders();
            try {
                Collections.sort(sourceImages, new Comparator() {
                    public int compare(Object localBean, Object localBean2) {
                        LocalImageBean localBean1 = (LocalImageBean) localBean;
                        LocalImageBean localBean3 = (LocalImageBean) localBean2;
                        return sortType == 3 ? localBean1.getFileType() - localBean3.getFileType() :
                                localBean3.getFileType() - localBean1.getFileType();
                    }
                });
            } catch (Exception e) {
            }
            // Header positions are collected first and inserted afterwards, keyed by each group's
            // first index before any insertion.
            HashMap<Integer, LocalImageBean> mhead = new HashMap<>();
            int lastFileType = -1;
            Iterator<LocalImageBean> iterator = sourceImages.iterator();
            while (iterator.hasNext()) {
                LocalImageBean localBean = iterator.next();
                if (lastFileType !=localBean.getFileType()) {
                    lastFileType = localBean.getFileType();
                    LocalImageBean headBean = new LocalImageBean();
                    String title = (lastFileType == 0)?
                            getString(R.string.localtype_image):getString(R.string.localtype_video);
                    headBean.setLastModifyDay(title);
                    headBean.setType(0);
                    int index = sourceImages.indexOf(localBean);
                    if (index < 0) {
                        index = 0;
                    }
                    mhead.put(index, headBean);
                }
            }
            // key_push counts the headers already added and is added to each stored index, because
            // every insert moves later entries down by one.
            int key_push = 0;
            for (HashMap.Entry<Integer, LocalImageBean> entry : mhead.entrySet()) {
                int key = entry.getKey();
                LocalImageBean value = entry.getValue();
                sourceImages.add(key + key_push, value);
                key_push = key_push + 1;
            }
        }
        displayImages.clear();
        displayImages.addAll(sourceImages);
        // The adapter is given the display list again after the rebuild, then message 0 redraws or
        // shows the empty state.
        adapter.setItems(displayImages);
        handler.sendEmptyMessage(0);
    }

    /**
     * Runs loadImages on the executor thread; loadImages reports back through handler messages.
     */
    public void startLoadTask() {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    loadImages();
                }
            });
        }
    }

    @Override
    public void loadData() {
        // 父类不实现内容
    }

    /**
     * Removing while iterating does not throw here, because a CopyOnWriteArrayList iterator walks
     * a snapshot of the list.
     */
    public final void removeHeaders(){
        for (LocalImageBean localBean : sourceImages) {
            if (localBean.getType() == 0) {
                sourceImages.remove(localBean);
            }
        }
    }

    public class ScanAndRemoveTask implements Runnable {

        public List<LocalImageBean> mBeans;

        public ScanAndRemoveTask(List<LocalImageBean> beans) {
            this.mBeans = beans;
        }

        @Override
        public void run() {
            scanAndRemoveFiles(BaseLocalFragment.this, mBeans);
        }
    }

    /**
     * For each file that is deleted, the media scanner is pointed at the storage root and then at
     * the file, the bean is dropped from sourceImages and a scan broadcast is sent. Message 4
     * follows one second later to tidy up the headers and leave edit mode. Beans whose file is not
     * deleted stay in the list.
     */
    public static void scanAndRemoveFiles(BaseLocalFragment fragment,List<LocalImageBean> beans) {
        for (LocalImageBean bean : beans) {
            // 获取文件地址
            String path = bean.getUrl();
            // 删除
            if (FileUtils.deleteFile(path)) {
                if (path != null) {
                    File file = new File(path);
                    FragmentActivity activity = fragment.getActivity();
                    MediaScannerConnection.scanFile(activity, new String[]{Environment.getExternalStorageDirectory().toString()}, null, null);
                    String[] paths = new String[]{file.getAbsolutePath()};
                    MediaScannerConnection.scanFile(activity, paths, null,new ScanCompletedListener());
                    // 更新本地数据源
                    fragment.sourceImages.remove(bean);
                    fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + file)));
                }
            }
        }
        fragment.handler.sendEmptyMessageDelayed(4, 1000);
    }

    /**
     * Adds the given spacing below every item and above only the first, so items sit evenly spaced
     * with no side margins.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = spacing;
            outRect.left = 0;
            outRect.right = 0;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
        }
    }

}
