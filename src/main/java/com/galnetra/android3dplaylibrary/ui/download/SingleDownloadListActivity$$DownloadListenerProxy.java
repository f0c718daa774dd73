/*
 * Keeps a SingleDownloadListActivity in step with download events. Resume and stop events ask
 * DownloadManager whether none of the adapter's items is running and set the start-all button's
 * selected state from that answer; completion, cancellation and failure refresh the space text.
 * setListener must store the activity first, since every callback reads obj.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import app.download.DownloadManager;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.galnetra.android3dplaylibrary.ui.download.adapter.SingleDownloadListAdapter;

/**
 * 自动生成的下载监听代理类，该类不能被主动new或被继承。
 */
public final class SingleDownloadListActivity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  public SingleDownloadListActivity obj;

  @Override
  public void setListener(Object targetListener) {
    obj = (SingleDownloadListActivity) targetListener;
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    BaseDownloadListActivity obj = this.obj;
    // The cast holds because SingleDownloadListActivity.createAdapter returns a
    // SingleDownloadListAdapter.
    SingleDownloadListAdapter adapter = (SingleDownloadListAdapter) obj.adapter;
    boolean selected = DownloadManager.getInstance().hasNoRunningTasks(adapter.items);
    obj.startAllButton.applySelectedState(selected);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    BaseDownloadListActivity obj = this.obj;
    SingleDownloadListAdapter adapter = (SingleDownloadListAdapter) obj.adapter;
    boolean selected = DownloadManager.getInstance().hasNoRunningTasks(adapter.items);
    obj.startAllButton.applySelectedState(selected);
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
