/*
 * Adapter for finished downloads of one episode group, binding CacheTask rows to
 * SingleCompleteItem holders. A full bind sets image, title, status, select mode and selection;
 * payload 0 refreshes status only, while payloads 1 and 2 are handled by the base class. onRemoved
 * re-queues a failed download or starts playback from a completed row, and deletions remove tasks
 * from both the list and DownloadManager before reporting the new count. loadProgress reads watch
 * progress for every row from the cache database in one query, then triggers a payload-0 refresh.
 */
package com.galnetra.android3dplaylibrary.ui.download.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.item.CacheTask;
import app.playlist.item.MediaItem;
import app.download.DownloadManager;
import app.cache.CacheDatabase;
import app.util.AppUtils;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.widget.BaseCacheItem;
import com.galnetra.android3dplaylibrary.ui.download.widget.SingleCompleteItem;

import java.util.ArrayList;
import java.util.List;

public class SingleDetailListAdapter extends BaseDownloadListAdapter {

  /**
   * Filled by callers and by the listener proxy, which appends completed tasks with the same
   * episode name.
   */
  public List<CacheTask> items = new ArrayList<>();

  public SingleDetailListAdapter(Context context) {
    super(context);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);

    // Empty payloads mean a full bind; the base call has already handled payloads 1 and 2, so only
    // 0 matters here.
    if (payloads.size() == 0) {
      SingleCompleteItem item = (SingleCompleteItem) holder;
      CacheTask cacheTask = items.get(position);
      item.item = cacheTask;

      AppUtils.getPath(cacheTask.media);
      item.cacheImage.loadImage(cacheTask.media);
      item.titleView.setText(cacheTask.media.name);

      item.updateStatus();
      item.setSelectMode(selectMode);
      item.setSelected(selectedItems.contains(items.get(position)));
    } else {
      int state = (int) payloads.get(0);
      if (state == 0) {
        SingleCompleteItem item = (SingleCompleteItem) holder;
        item.updateStatus();
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    BaseCacheItem item = new SingleCompleteItem(
        inflater.inflate(R.layout.td_item_total_cache, parent, false), context);
    item.itemListener = this;
    item.deleteListener = this;
    return item;
  }

  /**
   * A failed entity is removed and its media downloaded again, dropping the row from this list; a
   * complete entity starts playback of all listed media. Other states, or no entity, do nothing.
   */
  @Override public void onRemoved(Object value) {
    CacheTask cacheTask = (CacheTask) value;
    AbsEntity entity = DownloadManager.getInstance().findEntity(cacheTask.taskUrl);
    if (entity != null && entity.getState() == IEntity.STATE_FAIL) {
      DownloadManager.getInstance().removeTask(cacheTask);
      DownloadManager.getInstance().startDownload(cacheTask.media);
      int i = items.indexOf(value);
      items.remove(value);
      notifyItemRemoved(i);
    }else if (entity != null && entity.getState() == IEntity.STATE_COMPLETE) {
      ArrayList<MediaItem> mediaList = new ArrayList<>();
      for (CacheTask cacheTask1 : items) {
        mediaList.add(cacheTask1.media);
      }
      // mediaList is built in items order, so the index lines up; for example, the third row
      // starts playback at index 2.
      AppUtils.cacheAndPlay(context, mediaList, items.indexOf(cacheTask));
    }
  }

  /**
   * Values not in items are ignored; notifyDataSetChanged rebinds every row after the removal.
   */
  @Override public void onItem(Object value) {
    if (items.contains(value)) {
      items.remove(value);
      DownloadManager.getInstance().removeTask((CacheTask) value);
      notifyDataSetChanged();
      if (countListener != null) {
        countListener.onResult(items.size());
      }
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
    // Removal shifts later rows down, so i-- rechecks the same index: with A, B, C and A, B
    // selected, i=0 removes A, then i=0 again removes B, leaving C.
    for (int i = 0; i < items.size(); i++) {
      CacheTask item = items.get(i);
      if (selectedItems.contains(item)) {
        items.remove(item);
        DownloadManager.getInstance().removeTask(item);
        i--;
      }
    }
    notifyDataSetChanged();
    selectedItems.clear();
    if (countListener != null) {
      countListener.onResult(items.size());
    }
  }

  @Override public void loadProgress() {
    int[] p = null;
    CacheDatabase.getInstance();
    SQLiteDatabase db = CacheDatabase.getInstance().getReadableDatabase();
    // one bound placeholder per cache id
    String placeholders = "";
    // One "?" per item, joined by commas, so three items give "?,?,?" with the three cache ids as
    // arguments.
    String[] args = new String[items.size()];
    for (int i = 0; i < items.size(); i++) {
      placeholders = placeholders + "?";
      args[i] = String.valueOf(items.get(i).cacheId);
      if (i < items.size()-1) {
        placeholders = placeholders + ",";
      }
    }
    Cursor cursor =
        db.rawQuery("SELECT lookProgress FROM cache_info WHERE cacheID IN (" + placeholders + ")",
            args);
    if (cursor != null) {
      p = new int[cursor.getCount()];
      int index = 0;
      while (cursor.moveToNext()) {
        p[index] = cursor.getInt(0);
        index++;
      }
      cursor.close();
      db.close();
    }
    if (p == null) {
      return;
    }
    // Progress is applied only when the row count equals the item count, taking values in cursor
    // order; otherwise no item changes.
    if (p.length == items.size()) {
      int index = 0;
      for (CacheTask item : items) {
        item.lookProgress = p[index];
        index++;
      }
      // Payload 0 refreshes only each row's status.
      notifyItemRangeChanged(0, items.size(), 0);
    }
  }
}
