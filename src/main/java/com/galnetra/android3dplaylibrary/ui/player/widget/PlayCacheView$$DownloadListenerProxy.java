/*
 * Forwards each Aria download lifecycle event it receives (cancel, complete, fail, pre-start,
 * wait) to a PlayCacheView, which redraws that task's state. setListener must bind the view before
 * any event arrives, because every callback dereferences obj.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/** Task Lifecycle proxy */
public final class PlayCacheView$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  public PlayCacheView obj;

  @Override public void setListener(Object obj) {
    this.obj = (PlayCacheView) obj;
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.updateDownloadState(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.updateDownloadState(task);
  }

  /**
   * The exception is dropped; the view reads the outcome from the task's own state.
   */
  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.updateDownloadState(task);
  }

  @Override public void onTaskPre(DownloadTask task) {
    obj.updateDownloadState(task);
  }

  @Override public void onWait(DownloadTask task) {
    obj.updateDownloadState(task);
  }

}
