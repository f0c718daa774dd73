/*
 * Tells a SingleDownloadListAdapter to drop a task's row when that task completes, is cancelled or
 * fails, all through removeTask. setListener must run first, since obj starts null.
 */
package com.galnetra.android3dplaylibrary.ui.download.adapter;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * DownloadListener's proxy
 */
public final class SingleDownloadListAdapter$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  public SingleDownloadListAdapter obj;

  @Override public void setListener(Object obj) {
    this.obj = (SingleDownloadListAdapter) obj;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.removeTask(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.removeTask(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.removeTask(task);
  }
}
