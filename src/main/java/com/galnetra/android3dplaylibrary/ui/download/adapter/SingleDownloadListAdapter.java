/*
 * Adapter for downloads in progress, binding CacheTask rows to SingleLoadingItem holders with
 * progress read from the matching download entity. onRemoved passes stopped or failed tasks to
 * DownloadManager.updateTask and stops tasks in other states through Aria. When the listener proxy
 * reports a task complete, cancelled or failed, removeTask drops its row and any selection of it.
 * Changes from onItem, removeTask and deleteSelected go to dataChangeListener with the current
 * items, when a row is removed, and to countListener with the size.
 */
package com.galnetra.android3dplaylibrary.ui.download.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.item.CacheTask;
import app.download.DownloadManager;
import app.ui.callback.ListCallback;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.widget.BaseCacheItem;
import com.galnetra.android3dplaylibrary.ui.download.widget.SingleLoadingItem;

import java.util.ArrayList;
import java.util.List;

public class SingleDownloadListAdapter extends BaseDownloadListAdapter {

  public List<CacheTask> items = new ArrayList<>();

  public SingleDownloadListAdapter(Context context) {
    super(context);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);
    if (payloads.size() == 0) {
      SingleLoadingItem loadingItem = (SingleLoadingItem) holder;
      CacheTask cacheTask = items.get(position);
      loadingItem.item = cacheTask;
      DownloadEntity entity = DownloadManager.getInstance().findEntity(cacheTask.taskUrl);
      if (entity != null) {
        loadingItem.bindEntity(entity);
        // A complete entity shows 100 whatever its percent; without an entity the bar keeps
        // whatever value the reused holder last had.
        loadingItem.progressBar.setProgress(
            entity.getState() == IEntity.STATE_COMPLETE ? 100 : entity.getPercent());
      }
      loadingItem.titleView.setText(cacheTask.media.name);
      loadingItem.cacheImage.loadImage(cacheTask.media);
      loadingItem.setSelectMode(selectMode);
      loadingItem.setSelected(selectedItems.contains(items.get(position)));
    }
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    BaseCacheItem item = new SingleLoadingItem(
        inflater.inflate(R.layout.td_item_total_cache, parent, false), context);
    item.itemListener = this;
    item.deleteListener = this;
    return item;
  }

  @Override public void onRemoved(Object value) {
    CacheTask cacheTask = (CacheTask) value;
    AbsEntity entity = DownloadManager.getInstance().findEntity(cacheTask.taskUrl);
    // Without an entity there is no state to act on, so nothing happens.
    if (entity == null) {
      return;
    }
    if (entity.getState() == IEntity.STATE_STOP) {
      DownloadManager.getInstance().updateTask(cacheTask);
    } else if (entity.getState() == IEntity.STATE_FAIL) {
      DownloadManager.getInstance().updateTask(cacheTask);
    } else {
      DownloadManager manager = DownloadManager.getInstance();
      DownloadReceiver receiver = Aria.download(manager);
      String taskUrl = cacheTask.taskUrl;
      AbsEntity firstEntity = Aria.download(manager).getFirstDownloadEntity(taskUrl);
      // Stops the first entity found for the URL, falling back to id -1 when none exists.
      receiver.load(firstEntity == null ? -1L : firstEntity.getId()).stop();
    }
  }

  /**
   * Values not in items are ignored; both listeners receive the list after removal.
   */
  @Override public void onItem(Object value) {
    if (items.contains(value)) {
      items.remove(value);
      DownloadManager.getInstance().removeTask((CacheTask) value);
      notifyDataSetChanged();
      if (dataChangeListener != null) {
        dataChangeListener.onItems(items);
      }
      if (countListener != null) {
        countListener.onResult(items.size());
      }
    }
  }

  /**
   * Rows are matched by comparing each cacheId with the string from the task's download entity;
   * selection and items are searched separately, so a selected task is dropped even when its row
   * is gone.
   */
  public final void removeTask(DownloadTask task) {
    if (task == null) {
      return;
    }
    String id = task.getDownloadEntity().getStr();
    CacheTask itemv = null;
    CacheTask selected = null;
    for (CacheTask item : items) {
      if (item.cacheId.equals(id)) {
        itemv = item;
        break;
      }
    }
    for (Object v : selectedItems) {
      CacheTask item = (CacheTask) v;
      if (item.cacheId.equals(id)) {
        selected = item;
        break;
      }
    }
    // The selection listener receives the list without the finished task.
    if (selected != null) {
      selectedItems.remove(selected);
      if (selectionListener != null) {
        selectionListener.onResult(selectedItems);
      }
    }
    if (itemv != null) {
      int i = items.indexOf(itemv);
      items.remove(itemv);
      notifyItemRemoved(i);
      if (dataChangeListener != null) {
        dataChangeListener.onItems(items);
      }
    }
    // Reported even when no row matched, so the count stays current.
    if (countListener != null) {
      countListener.onResult(items.size());
    }
  }

  @Override
  public void selectAll() {
    selectedItems.clear();
    selectedItems.addAll(items);
    // Payload 1 makes the base bind mark each row selected without a full rebind.
    notifyItemRangeChanged(0, getItemCount(), 1);
  }

  @Override
  public void deleteSelected() {
    // i-- rechecks the index the next row shifts into after a removal, so adjacent selected rows
    // are all deleted.
    for (int i = 0; i < items.size(); i++) {
      CacheTask item = items.get(i);
      if (selectedItems.contains(item)) {
        items.remove(item);
        DownloadManager.getInstance().removeTask(item);
        i--;
      }
    }
    if (dataChangeListener != null) {
      dataChangeListener.onItems(items);
    }
    notifyDataSetChanged();
    selectedItems.clear();
    if (countListener != null) {
      countListener.onResult(items.size());
    }
  }

  /**
   * Receives the whole items list after each removal; when null, no one is told.
   */
  public ListCallback<CacheTask> dataChangeListener;
}
