/*
 * Keeps the space summary of a SingleDetailListActivity current: after setListener stores the
 * activity, each completed, cancelled or failed download calls its updateSpaceText; other task
 * events are not overridden here.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 自动生成的下载监听代理类，该类不能被主动new或被继承。
 */
public final class SingleDetailListActivity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  public SingleDetailListActivity obj;

  @Override
  public void setListener(Object targetListener) {
    obj = (SingleDetailListActivity) targetListener;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.updateSpaceText();
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.updateSpaceText();
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.updateSpaceText();
  }
}
