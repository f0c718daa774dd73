/*
 * Forwards the download library's task callbacks (cancel, complete, fail, pre and wait) to a
 * TotalDownloadListAdapter, passing each argument through unchanged. setListener must run before
 * any callback arrives, since every forwarding method dereferences obj.
 */
package com.galnetra.android3dplaylibrary.ui.download.adapter;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class TotalDownloadListAdapter$$DownloadListenerProxy extends AptNormalTaskListener<com.arialyy.aria.core.task.DownloadTask> {
    public TotalDownloadListAdapter obj;

    @Override
    public void setListener(Object obj) {
        // Throws ClassCastException if given anything other than a TotalDownloadListAdapter.
        this.obj = (TotalDownloadListAdapter) obj;
    }

    @Override
    public void onTaskCancel(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskCancel(task);
    }

    @Override
    public void onTaskComplete(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskComplete(task);
    }

    @Override
    public void onTaskFail(com.arialyy.aria.core.task.DownloadTask task, Exception e) {
        obj.onTaskFail(task, e);
    }

    @Override
    public void onTaskPre(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onTaskPre(task);
    }

    @Override
    public void onWait(com.arialyy.aria.core.task.DownloadTask task) {
        obj.onWait(task);
    }
}
