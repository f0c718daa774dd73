/*
 * Summary row for a group of completed cache tasks. setItems stores the list, shows the first
 * task's image and title, then calls refreshView. refreshView builds the status line: for a video
 * group (first task has an episode name) it counts watched items with one SQL query on cache_info,
 * otherwise it reports the first task's watch progress. It also asks DownloadManager whether any
 * task's entity has state 1, which picks both the label path and the image state. Both methods
 * read index 0, so the list must hold at least one task.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.cache.CacheDatabase;
import app.playlist.item.CacheTask;
import app.download.DownloadManager;

import com.arialyy.aria.core.common.AbsEntity;
import com.galnetra.android3dplaylibrary.R;

import java.util.List;

public class TotalCompleteItem extends BaseCacheItem {

    public TotalCompleteItem(@NonNull View itemView, Context context) {
        super(itemView, context, ItemType.TYPE_TOTAL_COMPLETE);
    }

    @Override
    public void setItems(List<CacheTask> itemList) {
        this.items = itemList;

        // get(0) throws on an empty list, so callers must pass at least one task.
        CacheTask item = itemList.get(0);
        // A non-empty episode name marks the group as video, which shows the episode name as the
        // title instead of the media name.
        boolean isVideo = !TextUtils.isEmpty(item.media.episodeName);

        cacheImage.loadImage(item.media);

        titleView.setText(isVideo ? item.media.episodeName : item.media.name);

        refreshView(false);
    }

    /**
     * With updateProgress true, the first task's lookProgress is reread from the database and
     * written back onto the task. With false, the value already on the task is used.
     */
    public void refreshView(boolean updateProgress) {
        CacheTask task = items.get(0);

        // The returned instance is discarded; the query below reads the static
        // CacheDatabase.instance field directly.
        CacheDatabase.getInstance();
        int watchCount = 0;
        if (items.size() != 0) {
            SQLiteDatabase readableDatabase = CacheDatabase.instance.getReadableDatabase();
            // Builds one bound placeholder per item, so three items give "?,?,?" with their
            // cacheIds as the arguments.
            StringBuilder placeholders = new StringBuilder();
            String[] cacheIds = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                placeholders.append("?");
                cacheIds[i] = String.valueOf(items.get(i).cacheId);
                if (i < items.size() - 1) {
                    placeholders.append(",");
                }
            }
            // Number of these cached items that were already watched
            Cursor cursor = readableDatabase.rawQuery("SELECT COUNT(*) FROM cache_info WHERE cacheID IN (" + placeholders
                    + ") AND lookProgress > 0", cacheIds);
            // watchCount stays 0 when the cursor is null or has no row.
            if (cursor != null && cursor.moveToFirst()) {
                watchCount = cursor.getInt(0);
                cursor.close();
                readableDatabase.close();
            }
        }
        boolean isVideo = !TextUtils.isEmpty(task.media.episodeName);

        // Set when any task's entity has raw state 1; the state is compared without
        // mapIndexToLevel.
        boolean hasDownloading = false;
        for (CacheTask tk : items) {
            AbsEntity ent = DownloadManager.getInstance().findEntity(tk.taskUrl);
            if (ent != null && ent.getState() == 1) {
                hasDownloading = true;
            }
        }
        int watchProgress = task.lookProgress;
        if (updateProgress) {
            watchProgress = CacheDatabase.getInstance().getLookProgress(task.cacheId);
            task.lookProgress = watchProgress;
        }

        // The new-item tip is hidden first and shown again only by the not-watched branches below.
        newTipView.setVisibility(View.GONE);
        if (!isVideo) {
            // Non-video: with no task at state 1 the re-download label wins over any progress.
            // Zero progress shows not-watched with the tip. Positive progress shows "watched to
            // N%". A negative value leaves the text unchanged.
            if (!hasDownloading) {
                speedView.setText(context.getString(R.string.td_re_download));
            } else if (watchProgress == 0) {
                speedView.setText(context.getString(R.string.td_no_watch));
                newTipView.setVisibility(View.VISIBLE);
            } else if (watchProgress >= 0) {
                speedView.setText(String.format(context.getString(R.string.td_watch_to), watchProgress + "%"));
            }
        } else {
            // Example: 5 items with 3 watched gives the 5-item count text, a dash, then the
            // not-watched text for 2, and shows the tip. When all are watched, only the count is
            // shown.
            String str = String.format(context.getString(R.string.td_number_movie), items.size() + "");
            if (watchCount < items.size()) {
                String notWatch = String.format(context.getString(R.string.td_number_not_watch),
                        (items.size() - watchCount) + "");
                str = str + "-" + notWatch;

                newTipView.setVisibility(View.VISIBLE);
            }
            speedView.setText(str);
        }

        // The image shows the success state only when some task's entity is at state 1.
        cacheImage.setState(hasDownloading ? CacheItemImage.ImageState.TYPE_SUCESS : CacheItemImage.ImageState.TYPE_FAIL, isVideo);
    }

}
