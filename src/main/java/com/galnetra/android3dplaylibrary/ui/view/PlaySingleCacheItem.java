/*
 * Binds one media item into a row inflated from td_layout_single_cache. setData fills in the
 * title, the thumbnail and the stored download state. setDownloadInfo later applies progress from
 * a running task. Both paths end in showState, which maps a state code to the state text, and
 * setDownloadInfo checks each task's URL against the mediaItem kept by setData.
 */
package com.galnetra.android3dplaylibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.DownloadManager;
import app.playlist.item.MediaItem;
import app.util.AppUtils;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.galnetra.android3dplaylibrary.R;

/**
 * Row of the cache popup for a single item: thumbnail, title and the download state of the item.
 */
public class PlaySingleCacheItem extends FrameLayout {
    public ImageView imageView;
    public TextView titleText;
    public TextView stateText;
    public MediaItem mediaItem;

    public PlaySingleCacheItem(Context context) {
        this(context, null);
    }

    public PlaySingleCacheItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.td_layout_single_cache, this);
        imageView = findViewById(R.id.single_cache_image);
        titleText = findViewById(R.id.single_cache_title);
        stateText = findViewById(R.id.single_cache_state);
    }

    public void setData(MediaItem item) {
        mediaItem = item;
        titleText.setText(item.name);
        AppUtils.loadThumbnail(getContext(), imageView, item);
        DownloadEntity entity = DownloadManager.getInstance().resolveEntity(item);
        // With no stored entity, the state is -1 and the percent 0, which lands in the default
        // branch.
        showState(entity != null ? entity.getState() : -1, entity != null ? entity.getPercent() : 0);
    }

    public void setDownloadInfo(DownloadTask task) {
        if (task == null || task.getDownloadEntity() == null) {
            return;
        }
        // Tasks for another URL are dropped, so a progress callback meant for another download
        // does not overwrite this row. If no item or no URL is set yet, every task is shown.
        if (mediaItem != null && mediaItem.mediaUrl != null
                && !mediaItem.mediaUrl.equals(task.getDownloadEntity().getUrl())) {
            return;
        }
        showState(task.getState(), task.getPercent());
    }

    private void showState(int state, int percent) {
        switch (state) {
            case 1:
                stateText.setText("已缓存");
                break;
            case 4:
                // The percent is appended as given; for example, 42 gives the td_downloading text,
                // a space and "42%".
                stateText.setText(getContext().getString(R.string.td_downloading) + " " + percent + "%");
                break;
            // Codes 3, 5 and 6 share one text.
            case 3:
            case 5:
            case 6:
                stateText.setText(R.string.td_wait_download);
                break;
            case 2:
                stateText.setText(R.string.td_paused);
                break;
            case 0:
                stateText.setText(R.string.td_re_download);
                break;
            default:
                stateText.setText("缓存");
                break;
        }
    }
}
