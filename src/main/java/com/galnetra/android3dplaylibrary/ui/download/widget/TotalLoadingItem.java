/*
 * Aggregate row for all downloads in progress. setItems picks the first running Aria task to name
 * and picture the row, shows the item count as a badge and the overall percent, then calls
 * setPaused. refreshContent registers the row with DownloadManager and resetContent unregisters
 * it. In between, the listener proxy keeps the paused state and the progress current.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.cache.CacheDatabase;
import app.playlist.item.CacheTask;
import app.download.DownloadManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.galnetra.android3dplaylibrary.R;

import java.util.List;

public class TotalLoadingItem extends BaseLoadingItem {

    public TotalLoadingItem(@NonNull View itemView, Context context) {
        super(itemView, context, ItemType.TYPE_TOTAL_DOWNLOAD);
    }

    @Override
    public void setItems(List<CacheTask> itemList) {
        this.items = itemList;

        DownloadManager instance = DownloadManager.getInstance();

        DownloadEntity downloadEntity = null;
        CacheTask show = null;
        // Takes the first running download and looks up its CacheTask by the entity's getStr
        // value; show stays null when nothing is running or the lookup finds nothing.
        List<DownloadEntity> allTask = Aria.download(instance).getDRunningTask();
        if (allTask != null && allTask.size() != 0) {
            downloadEntity = allTask.get(0);
            show = CacheDatabase.getInstance().getTask(downloadEntity.getStr());
        }

        // The badge shows the item count and is hidden when the list is empty, for example "3" for
        // three tasks.
        cacheImage.setCornerTxVisible(itemList.size() > 0);
        int size = itemList.size();
        cacheImage.cornerText.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        cacheImage.cornerText.setText("" + size);
        if (show != null) {
            cacheNameView.setText(show.media.name);
            cacheImage.loadImage(show.media);
        } else {
            cacheNameView.setText("");

            if (itemList.size() > 0) {
                cacheImage.loadImage(itemList.get(0).media);
            }
        }
        int percent = DownloadManager.getInstance().getProgressPercent();
        progressBar.setProgress(percent);

        // The row counts as paused when DownloadManager reports none of these items running.
        boolean noneRunning = DownloadManager.getInstance().hasNoRunningTasks(this.items);
        this.setPaused(noneRunning);

    }

    @Override
    public void resetContent() {
        DownloadManager.getInstance().unregisterListener(this);
    }

    @Override
    public void refreshContent() {
        DownloadManager.getInstance().registerListener(this);
    }

    /**
     * True stores loading, shows the pause label, icon and paused speed text. False shows the
     * downloading label and the current speed. The bar stays determinate, so running ticks show.
     */
    public void setPaused(boolean paused) {
        // The proxy reads this field to decide whether to apply running ticks.
        this.loading = paused;
        boolean running = !paused;
        // The label string comes from the image view's context, while the colours below use the
        // row's context.
        String stateText = this.cacheImage.context.getString(running ? R.string.td_downloading : R.string.td_pause_download);
        this.cacheImage.stateText.setText(stateText);
        this.cacheImage.cacheStateIcon.setImageResource(running ? R.mipmap.cache005 : R.mipmap.cache006);
        this.progressBar.setIndeterminate(false);
        if (paused) {
            speedView.setTextColor(context.getResources().getColor(R.color.td_main_buttomcolor));
            speedView.setText(context.getString(R.string.td_paused));
        } else {
            speedView.setTextColor(context.getResources().getColor(R.color.td_speed_text));
            String text = DownloadManager.getInstance().getSpeedText();
            speedView.setText(text);
        }
    }
}
