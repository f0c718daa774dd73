package app.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.galnetra.android3dplaylibrary.core.download.OKDownloadProxy$$DownloadListenerProxy;

/**
 * Aria's listener proxy for DownloadManager under the name Aria looks up (target class name +
 * "$$DownloadListenerProxy"); it hands the events to the given OKDownloadProxy proxy.
 */
public final class DownloadManager$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private final OKDownloadProxy$$DownloadListenerProxy proxy = new OKDownloadProxy$$DownloadListenerProxy();

    @Override
    public void setListener(Object target) {
        proxy.setListener(target);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        proxy.onTaskComplete(task);
    }
}
