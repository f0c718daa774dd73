/*
 * Keeps the download screen's list in step with download task events. Tasks still downloading sit
 * in singleItems and show as one combined row at position 0, while finished or failed tasks are
 * grouped in groupedItems, one row per group. Pre and wait events add tasks to singleItems through
 * addTask, fail and complete events move them into a group through updateTask and addToGroup, and
 * cancel events drop them. Swipe-delete, click, select-all and delete-selected callbacks from the
 * row holders change the same two lists and DownloadManager, then redraw and report counts to
 * countListener.
 */
package com.galnetra.android3dplaylibrary.ui.download.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadManager;
import app.playlist.item.CacheTask;
import app.support.util.DebugLog;
import app.util.AppUtils;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.SingleDetailListActivity;
import com.galnetra.android3dplaylibrary.ui.download.SingleDownloadListActivity;
import com.galnetra.android3dplaylibrary.ui.download.widget.BaseCacheItem;
import com.galnetra.android3dplaylibrary.ui.download.widget.TotalCompleteItem;
import com.galnetra.android3dplaylibrary.ui.download.widget.TotalLoadingItem;

import java.util.ArrayList;
import java.util.List;

public class TotalDownloadListAdapter extends BaseDownloadListAdapter {

    /**
     * Downloading tasks, all shown together in the row at position 0; holders and selectedItems
     * refer to this list object itself, so this class clears it rather than replacing it.
     */
    public List<CacheTask> singleItems = new ArrayList<>();
    /**
     * Finished or failed tasks; each inner list is one row, and new groups are inserted at the
     * front.
     */
    public List<List<CacheTask>> groupedItems = new ArrayList<>();


    public TotalDownloadListAdapter(Context context) {
        super(context);
    }

    /**
     * Skips a task whose cacheId already appears in any group. A task with an empty episodeName
     * becomes its own new group at index 0; otherwise it joins the first group whose first task
     * has the same non-empty episodeName, or starts a new group at index 0. For example, adding
     * episode "A" to groups [[x], [A1]] gives [[x], [A1, task]].
     */
    public void addToGroup(CacheTask task) {
        boolean add = false;
        for (List<CacheTask> group : groupedItems) {
            for (CacheTask item : group) {
                if (item.cacheId.equals(task.cacheId)) {
                    add = true;
                    break;
                }
            }
        }
        if (add) return;
        if (TextUtils.isEmpty(task.media.episodeName)) {  // single movie
            List<CacheTask> single = new ArrayList<>();
            single.add(task);
            groupedItems.add(0, single);
            return;
        } else {                                            // multi movies
            // Only each group's first task is compared, because tasks are only added to a group
            // when their episodeName matches that first task.
            for (List<CacheTask> group : groupedItems) {
                CacheTask firstTask = group.get(0);
                if (!TextUtils.isEmpty(firstTask.media.episodeName)
                        && firstTask.media.episodeName.equals(task.media.episodeName)) {
                    group.add(task);
                    return;
                }
            }
            List<CacheTask> multi = new ArrayList<>();
            multi.add(task);
            groupedItems.add(0, multi);
        }

    }

    /**
     * Looks up the CacheTask for the event through DownloadManager and appends it to singleItems
     * unless its cacheId is already there; the count is reported only on a real insert, but the
     * list is redrawn either way.
     */
    public final void addTask(DownloadTask downloadTask) {
        CacheTask task = DownloadManager.getInstance().getTaskOf(downloadTask);
        if (task == null) return;
        boolean already = false;
        for (CacheTask item : singleItems) {
            if (item.cacheId.equals(task.cacheId)) {
                already = true;
                break;
            }
        }
        if (!already) {
            singleItems.add(task);
            if (countListener != null) {
                // The count treats every downloading task as one and every group as one, so 2
                // downloading tasks and 3 groups report 5, while getItemCount gives 4.
                countListener.onResult(singleItems.size() + groupedItems.size());
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Moves a finished or failed task out of singleItems into its group. If it is not in
     * singleItems, the CacheTask is fetched from DownloadManager and grouped directly, and
     * addToGroup ignores it if a group already holds it.
     */
    public final void updateTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        DownloadEntity entity = task.getDownloadEntity();
        CacheTask target = null;
        for (CacheTask item : singleItems) {
            // Tasks are matched by comparing cacheId with the entity's getStr() value.
            if (item.cacheId.equals(entity.getStr())) {
                target = item;
                break;
            }
        }
        if (target != null) {
            singleItems.remove(target);
            addToGroup(target);
            notifyDataSetChanged();
            // Once the last downloading task leaves, the downloading row disappears, so if it was
            // selected it is dropped from selectedItems and the new selection is reported.
            if (singleItems.size() == 0 && selectedItems.contains(singleItems)) {
                selectedItems.remove(singleItems);
                if (selectionListener != null) {
                    selectionListener.onResult(selectedItems);
                }
            }
        } else { // 已经不在正在下载列表，跳入下载完成列表
            CacheTask completeTask = DownloadManager.getInstance().getTaskOf(task);
            if (completeTask != null) {
                addToGroup(completeTask);
                notifyDataSetChanged();
            }
        }
        if (countListener != null) {
            countListener.onResult(singleItems.size() + groupedItems.size());
        }
    }

    @Override
    public void loadProgress() {
        // Payload 0 makes onBindViewHolder refresh only the completed rows' views instead of
        // rebinding every row.
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    /**
     * One row for all downloading tasks when there are any, plus one per group; for example, 2
     * downloading tasks and 3 groups give 4 rows.
     */
    @Override
    public int getItemCount() {
        int itemSize = 0;
        if (singleItems != null && singleItems.size() > 0) {
            itemSize++;
        }
        if (groupedItems != null) {
            itemSize += groupedItems.size();
        }
        return itemSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the downloading row, which exists only at position 0 and only when singleItems
        // is non-empty; every other row is a group row of type 1.
        if (position == 0 && singleItems != null && singleItems.size() > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind: pick the row's task list, then reset select
        // mode and the selected state from selectedItems.
        if (payloads.size() == 0) {
            BaseCacheItem baseCacheItem = (BaseCacheItem) holder;
            List<CacheTask> items = null;
            if (holder instanceof TotalLoadingItem) {
                items = singleItems;
            } else if (holder instanceof TotalCompleteItem) {
                // Group rows shift down by one when the downloading row occupies position 0; with
                // 2 downloading tasks, position 2 binds groupedItems.get(1).
                items = singleItems.size() > 0 ? groupedItems.get(position - 1) : groupedItems.get(position);
            }
            baseCacheItem.setItems(items);
            baseCacheItem.setSelectMode(selectMode);
            // This must come after setSelectMode, which clears the holder's selected flag;
            // setSelected also reports the state back through itemListener.
            baseCacheItem.setSelected(selectedItems.contains(items));
            return;
        }
        // Partial bind: the first payload is read as an int flag, and only flag 0 (progress) acts
        // here, refreshing completed rows.
        int flag = (int) payloads.get(0);
        if (flag == 0 && holder instanceof TotalCompleteItem) { // progress
            ((TotalCompleteItem) holder).refreshView(true);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Both row types use the same layout and register this adapter as the click and delete
            // listener; they differ only in holder class.
            TotalLoadingItem loadingItem = new TotalLoadingItem(inflater.inflate(R.layout.td_item_total_cache, parent, false), context);
            loadingItem.itemListener = this;
            loadingItem.deleteListener = this;
            return loadingItem;
        } else if (viewType == 1) {
            TotalCompleteItem completeItem = new TotalCompleteItem(inflater.inflate(R.layout.td_item_total_cache, parent, false), context);
            completeItem.itemListener = this;
            completeItem.deleteListener = this;
            return completeItem;
        }
        return null;
    }

    @Override
    public void onItem(Object item) {
        // Swipe-delete callback. The downloading row is recognised by identity, and deleting it
        // clears all active downloads; a group is matched with contains (list equality), and its
        // tasks are removed from DownloadManager.
        if (singleItems == item) {
            singleItems.clear();
            DownloadManager.getInstance().removeActiveTasks();
            notifyDataSetChanged();
        } else if (groupedItems.contains(item)) {
            groupedItems.remove(item);
            DownloadManager.getInstance().removeTasks((List<CacheTask>) item);
            notifyDataSetChanged();
        }
        if (countListener != null) {
            countListener.onResult(singleItems.size() + groupedItems.size());
        }
    }

    @Override
    public void onRemoved(Object item) {
        // Row click callback: the downloading row opens the full downloading list.
        if (item == singleItems) {
            SingleDownloadListActivity.start(context);
        } else {
            CacheTask firstTask = ((List<CacheTask>) item).get(0);
            // The row position is computed before any removal, adding 1 when the downloading row
            // sits at position 0.
            int index = groupedItems.indexOf(item);
            index = singleItems.size() > 0 ? index + 1 : index;
            // A failed single-movie group is dropped from the list and handed back to
            // DownloadManager.updateTask; a completed one is played; other states do nothing.
            if (TextUtils.isEmpty(firstTask.media.episodeName)) { // if single movie
                AbsEntity entity = DownloadManager.getInstance().findEntity(firstTask.taskUrl);
                if (entity != null && entity.getState() == IEntity.STATE_FAIL) {
                    groupedItems.remove(item);
                    notifyItemRemoved(index);
                    DownloadManager.getInstance().updateTask(firstTask);
                } else if (entity != null && entity.getState() == IEntity.STATE_COMPLETE) {
                    AppUtils.cacheSingleAndPlay(context, firstTask.media);
                }
            } else { // if multi movies
                // An episode group opens a detail list for its episodeName.
                SingleDetailListActivity.start(context, firstTask.media.episodeName);
            }
        }
    }

    @Override
    public void deleteSelected() {
        // Selection is stored as whole lists, so the downloading row and each group are deleted as
        // units.
        if (selectedItems.contains(singleItems)) {
            singleItems.clear();
            DownloadManager.getInstance().removeActiveTasks();
        }
        for (int i = 0; i < groupedItems.size(); i++) {
            List<CacheTask> group = groupedItems.get(i);
            if (selectedItems.contains(group)) {
                groupedItems.remove(group);
                DownloadManager.getInstance().removeTasks(group);
                // Steps back after a removal so the element shifted into index i is not skipped.
                i--;
            }
        }
        notifyDataSetChanged();
        selectedItems.clear();
        if (countListener != null) {
            countListener.onResult(singleItems.size() + groupedItems.size());
        }
    }

    @Override
    public void selectAll() {
        selectedItems.clear();
        // the downloading list is selected as one entry, like each group
        if (singleItems.size() > 0) {
            selectedItems.add(singleItems);
        }
        selectedItems.addAll(groupedItems);
        if (selectionListener != null) {
            selectionListener.onResult(selectedItems);
        }
        // Payload 1 requests a partial rebind of every row; this class's onBindViewHolder does
        // nothing for flag 1 beyond the call to super.
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    @Download.onTaskFail
    public void onTaskFail(DownloadTask task, Exception e) {
        // Failed tasks are moved to the completed groups the same way as finished ones.
        updateTask(task);
    }

    @Download.onWait
    void onWait(DownloadTask task) {
        addTask(task);
    }
    @Download.onTaskCancel
    void onTaskCancel(DownloadTask task) {
        // Removes the cancelled task from singleItems and from the first group that holds it. A
        // group is dropped only once it is empty, and the list is redrawn only when singleItems
        // changed or a group was dropped, so a group that shrinks without emptying is not redrawn.
        DownloadEntity taskEntity = task.getDownloadEntity();
        boolean invalidate = false;
        // single
        CacheTask single = null;
        for (CacheTask item : singleItems) {
            if (item.cacheId.equals(taskEntity.getStr())) {
                single = item;
                break;
            }
        }
        if (single != null) {
            singleItems.remove(single);
            invalidate = true;
        }
        // multi
        List<CacheTask> multi = null;
        for (List<CacheTask> group : groupedItems) {
            CacheTask item = null;
            for (CacheTask task1 : group) {
                if (task1.cacheId.equals(taskEntity.getStr())) {
                    item = task1;
                    break;
                }
            }
            if (item != null) {
                group.remove(item);
                if (group.size() == 0) {
                    multi = group;
                }
                break;
            }
        }
        if (multi != null) {
            groupedItems.remove(multi);
            invalidate = true;
        }
        if (invalidate) {
            notifyDataSetChanged();
        }
        if (countListener != null) {
            countListener.onResult(singleItems.size() + groupedItems.size());
        }
    }

    @Download.onTaskComplete
    void onTaskComplete(DownloadTask task){
        // 任务完成回调
        DebugLog.d("Download-------------onTaskComplete-------------" + task.getFilePath());
        // Finished tasks leave the downloading row and join their group.
        updateTask(task);
    }


    @Download.onTaskPre
    void onTaskPre(DownloadTask task){
        // A task about to start is added to the downloading row, as onWait also does.
        addTask(task);
    }

}
