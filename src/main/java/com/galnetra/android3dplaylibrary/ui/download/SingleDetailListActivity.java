/*
 * Lists the completed downloads of one named group. start puts the group name into the intent, and
 * handleIntent reads it back before the base class builds the views, so getListTitle and loadData
 * can both use it. loadData reads the matching rows from the cache database, drops any whose Aria
 * entity is missing or not complete, then fills the adapter and reports the remaining count to the
 * base toolbar.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import app.init.Callback;
import app.cache.CacheDatabase;
import app.playlist.item.CacheTask;
import app.download.DownloadManager;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.galnetra.android3dplaylibrary.ui.download.adapter.BaseDownloadListAdapter;
import com.galnetra.android3dplaylibrary.ui.download.adapter.SingleDetailListAdapter;

import java.util.ArrayList;

/**
 * SingleDetailListActivity
 *
 * 这是一个继承自 BaseDownloadListActivity 的单一详情下载列表活动类。
 * 该类用于显示特定组的详细下载列表信息。
 */
public class SingleDetailListActivity extends BaseDownloadListActivity {

    /**
     * Null when the activity is started without the extra.
     */
    public String groupName;

    /**
     * 启动 SingleDetailListActivity
     *
     * 启动单一详情下载列表活动，传递所需的组名。
     *
     * @param context   上下文
     * @param groupName 组名，用于标识要显示详情的下载组
     */
    public static void start(Context context, @NonNull String groupName) {
        Intent intent = new Intent(context, SingleDetailListActivity.class);
        // The key must match the one read in handleIntent.
        intent.putExtra("INTENT_KEY_GROUP_NAME", groupName);
        context.startActivity(intent);
    }

    /**
     * 创建适配器
     *
     * 创建适配器以显示详情列表的内容。
     *
     * @return 创建的适配器实例
     */
    @Override
    public BaseDownloadListAdapter createAdapter() {
        return new SingleDetailListAdapter(this);
    }

    /**
     * 获取列表标题
     *
     * 获取单一详情下载列表的标题。
     *
     * @return 列表的标题
     */
    @Override
    public String getListTitle() {
        return groupName;
    }

    /**
     * 加载数据
     *
     * 从缓存数据库查询该组的任务，只保留已下载完成的项并显示在列表中。
     */
    @Override
    public void loadData() {
        SingleDetailListAdapter adapter = (SingleDetailListAdapter) this.adapter;
        DownloadManager downloadManager = DownloadManager.getInstance();
        String groupName = this.groupName;
        // 确保缓存数据库已初始化
        CacheDatabase.getInstance();
        SQLiteDatabase readableDatabase = CacheDatabase.getInstance().getReadableDatabase();
        ArrayList<CacheTask> tempTasks = new ArrayList<>();
        // The group name is bound as a query parameter on episodeName; String.valueOf turns a null
        // name into the text "null".
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM cache_info WHERE episodeName = ?",
                new String[]{String.valueOf(groupName)});
        while (cursor.moveToNext()) {
            tempTasks.add(CacheTask.fromCursor(cursor));
        }
        cursor.close();
        readableDatabase.close();
        // Removing at i shifts the next task into slot i, so i-- makes the loop check that slot
        // again; with three tasks where only the first is incomplete, index 0 is checked twice and
        // both remaining tasks are kept.
        for (int i = 0; i < tempTasks.size(); i++) {
            AbsEntity task = downloadManager.findEntity(tempTasks.get(i).taskUrl);
            if (task == null || task.getState() != IEntity.STATE_COMPLETE) {
                tempTasks.remove(i);
                i--;
            }
        }
        adapter.items.clear();
        adapter.items.addAll(tempTasks);
        adapter.notifyDataSetChanged();
        // The count is reported after filtering, so only complete tasks decide whether the editor
        // and bottom bar show.
        Callback<Integer> callback = adapter.countListener;
        if (callback != null) {
            callback.onResult(tempTasks.size());
        }
    }

    /**
     * 处理意图
     *
     * 从意图中提取组名（groupName）。
     *
     * @param intent 意图
     */
    @Override
    public void handleIntent(Intent intent) {
        groupName = intent.getStringExtra("INTENT_KEY_GROUP_NAME");
    }
}
