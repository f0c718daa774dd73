/*
 * Passes download callbacks to a TotalLoadingItem row for every task, with no URL filter, since
 * the row summarises all downloads. setListener must run before any callback. Resume and stop
 * recompute the paused state from whether any of the row's items are still running. Running ticks
 * refresh the overall percent and speed text from DownloadManager.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import app.download.DownloadManager;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class TotalLoadingItem$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  public TotalLoadingItem obj;

  @Override
  public void setListener(Object obj) {
    this.obj = (TotalLoadingItem) obj;
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    boolean noneRunning = DownloadManager.getInstance().hasNoRunningTasks(this.obj.items);
    this.obj.setPaused(noneRunning);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    // loading holds the paused flag set by setPaused, so ticks are ignored while the row shows
    // paused.
    if (!this.obj.loading) {
      int percent = DownloadManager.getInstance().getProgressPercent();
      this.obj.progressBar.setProgress(percent);
      String text = DownloadManager.getInstance().getSpeedText();
      this.obj.speedView.setText(text);
    }
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    boolean noneRunning = DownloadManager.getInstance().hasNoRunningTasks(this.obj.items);
    this.obj.setPaused(noneRunning);
  }
}
