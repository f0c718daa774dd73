/*
 * Listens for finished downloads and adds them to a SingleDetailListAdapter. A completed task is
 * mapped to its CacheTask through DownloadManager and appended only if its media episode name
 * matches that of the adapter's first item, after which the insertion and the new count are
 * reported. setListener must run before any callback, since obj starts null.
 */
package com.galnetra.android3dplaylibrary.ui.download.adapter;

import android.text.TextUtils;

import app.playlist.item.CacheTask;
import app.download.DownloadManager;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * DownloadListener's proxy
 */
public final class SingleDetailListAdapter$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  public SingleDetailListAdapter obj;

  @Override public void setListener(Object obj) {
    this.obj = (SingleDetailListAdapter) obj;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    SingleDetailListAdapter obj = this.obj;
    // An empty list has no episode name to compare, so completions are ignored until the adapter
    // holds at least one item.
    if (obj.items.size() == 0) {
      return;
    }
    CacheTask cacheTask = DownloadManager.getInstance().getTaskOf(task);
    String episodeName = obj.items.get(0).media.episodeName;
    // Both names must be non-empty, so a task without an episode name is never appended.
    if (!TextUtils.isEmpty(cacheTask.media.episodeName) && !TextUtils.isEmpty(episodeName)) {
      if (cacheTask.media.episodeName.equals(episodeName)) {
        obj.items.add(cacheTask);
        obj.notifyItemInserted(obj.items.size() - 1);
        if (obj.countListener != null) {
          obj.countListener.onResult(obj.items.size());
        }
      }
    }
  }
}
