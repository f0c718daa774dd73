/*
 * Abstract row holder that adds a loading flag and resetContent/refreshContent hooks for
 * subclasses, leaving styling to BaseCacheItem.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

abstract public class BaseLoadingItem extends BaseCacheItem {
    public boolean loading = false;

    public abstract void resetContent();
    public abstract void refreshContent();

    public BaseLoadingItem(@NonNull View itemView, Context context, BaseCacheItem.ItemType type) {
        super(itemView, context, type);
    }
}
