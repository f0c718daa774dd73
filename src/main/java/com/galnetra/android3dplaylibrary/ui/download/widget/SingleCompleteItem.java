/*
 * Row for one finished or failed task in a single-task list. updateStatus reads the task's state
 * from DownloadManager and shows either a re-download prompt or how far the task was watched; item
 * must be set before it is called.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.download.DownloadManager;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.galnetra.android3dplaylibrary.R;

public class SingleCompleteItem extends BaseCacheItem {
    public SingleCompleteItem(@NonNull View itemView, Context context) {
        super(itemView, context, ItemType.TYPE_SINGLE_COMPLETE);
    }

    public void updateStatus() {
        AbsEntity entity = DownloadManager.getInstance().findEntity(item.taskUrl);
        // A value of 0 means not watched; any other value is shown as a percentage, so 40 becomes
        // "40%".
        int progress = item.lookProgress;
        int completeIndex = 0;
        if (entity != null) {
            // With no entity found, the row is treated as not complete and the file size text is
            // left unchanged.
            completeIndex = entity.getState() == IEntity.STATE_COMPLETE ? 1 : 0;
            // 文件大小
            if (!TextUtils.isEmpty(entity.getConvertFileSize())) {
                fileSizeView.setText(entity.getConvertFileSize().toUpperCase());
            } else {
                fileSizeView.setText("");
            }
        }
        // 单集界面，完成后图标
        cacheImage.setState(completeIndex == 1 ? CacheItemImage.ImageState.TYPE_SUCESS : CacheItemImage.ImageState.TYPE_FAIL, false);
        if (completeIndex == 0) {
            speedView.setText(context.getString(R.string.td_re_download));
            newTipView.setVisibility(View.GONE);
        } else if (progress == 0){
            speedView.setText(context.getString(R.string.td_no_watch));
            newTipView.setVisibility(View.VISIBLE);
        } else {
            speedView.setText(String.format(context.getString(R.string.td_watch_to), progress + "%"));
            newTipView.setVisibility(View.GONE);
        }
    }
}
