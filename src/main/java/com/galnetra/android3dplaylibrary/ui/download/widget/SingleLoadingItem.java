/*
 * A download-list row for one download task. refreshContent registers the row with DownloadManager
 * and resetContent unregisters it, so the listener proxy updates it only between those two calls.
 * bindEntity turns an Aria DownloadEntity into the row's speed label, label colour, progress and
 * file size.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.AppUtils;
import app.download.DownloadManager;

import com.arialyy.aria.core.download.DownloadEntity;
import com.galnetra.android3dplaylibrary.R;

public class SingleLoadingItem extends BaseLoadingItem {

    public SingleLoadingItem(@NonNull View itemView, Context context) {
        super(itemView, context, ItemType.TYPE_SINGLE_DOWNLOAD);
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
     * Sets text, colour and bar mode by the mapped state level, then always sets percent and size;
     * a null entity returns early and leaves every view as it was.
     */
    public void bindEntity(DownloadEntity entity) {
        if (entity == null) {
            return;
        }
        // The raw entity state goes through AppUtils.mapIndexToLevel first, and the branches below
        // compare against that level, not the raw state.
        int state = AppUtils.mapIndexToLevel(entity.getState());
        if (state == 3) {
            speedView.setTextColor(context.getResources().getColor(R.color.td_main_buttomcolor));
            speedView.setText(context.getString(R.string.td_paused));
            progressBar.setIndeterminate(false);
        } else if (state == 1) {
            progressBar.setIndeterminate(false);
            speedView.setTextColor(context.getResources().getColor(R.color.td_speed_text));

            speedView.setText(context.getString(R.string.td_wait_download));
        } else if (state == 5) {
            progressBar.setIndeterminate(false);
            speedView.setTextColor(context.getResources().getColor(R.color.td_speed_text));
            speedView.setText(context.getString(R.string.td_re_download));
        } else if (state == 2) {
            progressBar.setIndeterminate(false);
            speedView.setTextColor(context.getResources().getColor(R.color.td_speed_text));
            speedView.setText(AppUtils.formatSpeed(entity.getSpeed()));
        } else {
            progressBar.setIndeterminate(false);
        }
        progressBar.setProgress(entity.getPercent());

        // A null or empty size string clears the size text; otherwise it is shown upper-cased.
        if (TextUtils.isEmpty(entity.getConvertFileSize())) {
            fileSizeView.setText("");
        } else {
            fileSizeView.setText(entity.getConvertFileSize().toUpperCase());
        }
    }

}
