/*
 * Routes download task callbacks from the download scheduler to one SingleLoadingItem row.
 * setListener must run before any callback, since every callback reads obj and its item. Each
 * callback first compares the task's URL with the row's taskUrl, so a row reacts only to its own
 * download. Start, resume, stop and wait rebind the whole entity through bindEntity, while running
 * ticks only push percent and formatted speed.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import app.util.AppUtils;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class SingleLoadingItem$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  public SingleLoadingItem obj;

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException if anything other than a SingleLoadingItem is passed in.
    this.obj = (SingleLoadingItem) obj;
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    // A null taskUrl on the row makes the comparison false, so the callback is ignored.
    if (task.getDownloadEntity().getUrl().equals(this.obj.item.taskUrl)) {
      this.obj.bindEntity(task.getDownloadEntity());
    }
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    if (task.getDownloadEntity().getUrl().equals(this.obj.item.taskUrl)) {
      // Running ticks skip bindEntity, so the speed text colour and bar mode stay as the last
      // bindEntity call left them.
      this.obj.progressBar.setProgress(task.getPercent());
      this.obj.speedView.setText(AppUtils.formatSpeed(task.getSpeed()));
    }
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    if (task.getDownloadEntity().getUrl().equals(this.obj.item.taskUrl)) {
      this.obj.bindEntity(task.getDownloadEntity());
    }
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    if (task.getDownloadEntity().getUrl().equals(this.obj.item.taskUrl)) {
      this.obj.bindEntity(task.getDownloadEntity());
    }
  }

  @Override
  public void onWait(DownloadTask task) {
    if (task.getDownloadEntity().getUrl().equals(this.obj.item.taskUrl)) {
      this.obj.bindEntity(task.getDownloadEntity());
    }
  }
}
