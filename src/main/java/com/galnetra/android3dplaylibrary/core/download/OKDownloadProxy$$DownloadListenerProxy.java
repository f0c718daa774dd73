/*
 * Relays download completions to a DownloadManager: setListener must store the target before any
 * callback arrives, because onTaskComplete reads obj, logs the finished task's file path and
 * passes that path to scanMediaFile.
 */
package com.galnetra.android3dplaylibrary.core.download;

import app.download.DownloadManager;
import app.support.util.DebugLog;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 自动生成的下载监听代理类，该类不能被主动new或被继承。
 */
public final class OKDownloadProxy$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  public DownloadManager obj;

  @Override
  public void setListener(Object targetListener) {
    obj = (DownloadManager) targetListener;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    DownloadManager obj = this.obj;
    DebugLog.d("下载完成，通知相册刷新！" + task.getFilePath());
    obj.scanMediaFile(task.getFilePath());
  }
}
