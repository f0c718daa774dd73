/*
 * Shows every download in two parts: unfinished tasks as single items and ended tasks as grouped
 * lists. loadData fills singleItems and notifies first, then gathers Aria's completed tasks and
 * its failed unfinished ones, looks each up in CacheDatabase by the entity's getStr value, and
 * groups them by episode name, or by media URL when the name is empty. The count callback runs
 * once per stage, so the toolbar follows both.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import android.text.TextUtils;

import app.init.Callback;
import app.cache.CacheDatabase;
import app.playlist.item.CacheTask;
import app.playlist.item.MediaItem;
import app.download.DownloadManager;
import app.support.util.DebugLog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.adapter.BaseDownloadListAdapter;
import com.galnetra.android3dplaylibrary.ui.download.adapter.TotalDownloadListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TotalDownloadListActivity
 *
 * 这是一个继承自 BaseDownloadListActivity 的总下载列表活动类。
 * 该类用于显示所有的下载任务列表。
 */
public class TotalDownloadListActivity extends BaseDownloadListActivity {

    /**
     * 创建适配器
     *
     * 创建适配器以显示下载列表的内容。
     *
     * @return 创建的适配器实例
     */
    @Override
    public BaseDownloadListAdapter createAdapter() {
        return new TotalDownloadListAdapter(this);
    }

    /**
     * 获取列表标题
     *
     * 获取下载列表的标题。
     *
     * @return 列表的标题
     */
    @Override
    public String getListTitle() {
        return getString(R.string.td_my_download);
    }

    /**
     * 加载数据
     *
     * 从下载管理器获取所有的下载任务并将它们显示在适配器中，
     * 其中已结束的任务按剧集名（为空时按媒体地址）分组。
     */
    @Override
    public void loadData() {
        TotalDownloadListAdapter adapter = (TotalDownloadListAdapter)this.adapter;
        List<CacheTask> singleDownloadList = DownloadManager.getInstance().getUnfinishedTasks();
        adapter.singleItems.clear();
        if (singleDownloadList != null) {
            adapter.singleItems.addAll(singleDownloadList);
        }
        Callback<Integer> callback = adapter.countListener;
        if (callback != null) {
            // groupedItems still holds the previous load's groups here, so this first count adds
            // the new singles to the old groups.
            callback.onResult(adapter.singleItems.size() + adapter.groupedItems.size());
        }
        adapter.notifyDataSetChanged();

        DownloadManager downloadManager = DownloadManager.getInstance();
        List<CacheTask> completeList = new ArrayList<>();
        List<DownloadEntity> downloadList = Aria.download(downloadManager).getAllCompleteTask();
        if(downloadList != null && downloadList.size() > 0) {
            for (DownloadEntity entity : downloadList){
                DebugLog.d("完成任务状态：" + entity.getState());
                // Entities with no matching cache row are skipped, so they appear in neither
                // section.
                CacheTask task = CacheDatabase.getInstance().getTask(entity.getStr());
                if(task != null){
                    completeList.add(task);
                }
            }
        }

        List<DownloadEntity> list = Aria.download(downloadManager).getAllNotCompleteTask();
        if(list != null && list.size() > 0) {
            for (DownloadEntity entity : list){
                // Of the unfinished entities only failed ones are added, which places them in the
                // grouped section beside completed downloads.
                if(entity.getState() == IEntity.STATE_FAIL) {
                    DebugLog.d("完成任务状态：" + entity.getState());
                    CacheTask task = CacheDatabase.getInstance().getTask(entity.getStr());
                    if (task != null) {
                        completeList.add(task);
                    }
                }
            }
        }

        adapter.groupedItems.clear();
        List<List<CacheTask>> groupedItems = adapter.groupedItems;
        ConcurrentHashMap<String, List<CacheTask>> hashedMap = new ConcurrentHashMap<>();
        for(CacheTask task : completeList) {
            MediaItem mediaItem = task.media;
            // Two tasks of episode "A" and one task with an empty episode name give two groups:
            // "A" with two tasks, and the media URL of the third task with one.
            String key = !TextUtils.isEmpty(mediaItem.episodeName) ? mediaItem.episodeName : mediaItem.mediaUrl;
            if(hashedMap.containsKey(key)) {
                hashedMap.get(key).add(task);
            } else {
                CopyOnWriteArrayList<CacheTask> tasks = new CopyOnWriteArrayList<>();
                tasks.add(task);
                hashedMap.put(key, tasks);
            }
        }
        // Group order follows the map's iteration, not the order in which the tasks arrived.
        ArrayList<List<CacheTask>> arrayList = new ArrayList<>(hashedMap.values());
        groupedItems.addAll(arrayList);

        callback = adapter.countListener;
        if (callback != null) {
            // This second count reflects the new groups, replacing the interim value sent above.
            callback.onResult(adapter.singleItems.size() + adapter.groupedItems.size());
        }
        adapter.notifyDataSetChanged();
    }
}
