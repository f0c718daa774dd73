/*
 * Base view holder for download list rows. It finds the row's views, resets them to a blank
 * downloading look, then styles them by ItemType. A row is bound either to one CacheTask (item) or
 * to a list of tasks (items), and click, delete and selection callbacks pass that bound object to
 * the listeners the adapter sets. In select mode a click toggles selection instead of opening the
 * row, and swiping is turned off.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.item.CacheTask;
import app.ui.callback.ItemCallback;
import app.ui.callback.ItemListener;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.galnetra.android3dplaylibrary.R;

import java.util.List;

public class BaseCacheItem extends RecyclerView.ViewHolder {
    /**
     * Chooses, in the constructor, which views show: total rows versus single-task rows, and
     * downloading versus complete.
     */
    public enum ItemType{
        TYPE_TOTAL_DOWNLOAD,
        TYPE_TOTAL_COMPLETE,
        TYPE_SINGLE_DOWNLOAD,
        TYPE_SINGLE_COMPLETE
    }

    public SwipeMenuLayout swipeLayout;
    public ConstraintLayout contentLayout;
    public TextView deleteButton;

    public ImageView selectIcon;
    public CacheItemImage cacheImage;
    public TextView titleView;
    public TextView cacheNameView;
    public DownloadProgressBar progressBar;
    public TextView speedView;
    public TextView fileSizeView;
    public TextView newTipView;

    /**
     * Set when the row shows one task; click and delete use it in preference to items when it is
     * non-null.
     */
    public CacheTask item;
    /**
     * Set when the row shows a group of tasks; setSelected uses it in preference to item when it
     * is non-null.
     */
    public List<CacheTask> items;

    /**
     * Receives row clicks through onRemoved and selection changes through onResult.
     */
    public ItemCallback itemListener;
    /**
     * Receives the swipe delete button's onItem call.
     */
    public ItemListener deleteListener;

    public Context context;
    public boolean selectMode = false;
    public boolean selected = false;

    public void setItems(List<CacheTask> items) {
        this.items = items;
    }

    public BaseCacheItem(@NonNull View itemView, Context context, ItemType type) {
        super(itemView);
        this.context = context;
        swipeLayout = itemView.findViewById(R.id.layout_total_cache);
        contentLayout = itemView.findViewById(R.id.item_total_cache);
        deleteButton = itemView.findViewById(R.id.btnDelete);
        selectIcon = itemView.findViewById(R.id.item_totalcache_select);
        cacheImage = itemView.findViewById(R.id.item_totalcache_image);
        titleView = itemView.findViewById(R.id.item_totalcache_title);
        cacheNameView = itemView.findViewById(R.id.item_totalcache_cachename);
        progressBar = itemView.findViewById(R.id.item_total_progress);
        speedView = itemView.findViewById(R.id.item_total_speed);
        fileSizeView = itemView.findViewById(R.id.item_total_filesize);
        newTipView = itemView.findViewById(R.id.new_tip);

        // Default state before binding: empty texts, progress 0 out of 100, and the selection icon
        // and new tip hidden.
        fileSizeView.setText("");
        titleView.setText(this.context.getString(R.string.td_downloading));
        selectIcon.setVisibility(View.GONE);
        cacheNameView.setText("");
        speedView.setText("");
        progressBar.setMax(100);
        progressBar.setProgress(0);
        newTipView.setVisibility(View.GONE);

        // override style for base view
        speedView.setTextColor(this.context.getResources().getColor(R.color.td_speed_text));
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        cacheNameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);


        // In select mode a click flips selected and reports it; otherwise it forwards the bound
        // task or list to itemListener.
        contentLayout.setOnClickListener(view -> {
            if (selectMode) {
                selected = !selected;
                setSelected(selected);
            } else if (itemListener != null){
                itemListener.onRemoved(item != null ? item : items);
            }
        });

        // delete option
        deleteButton.setOnClickListener(view -> {
            // Closes the swipe menu before deleting so the row does not stay swiped open.
            swipeLayout.quickClose();
            if (deleteListener != null) {
                deleteListener.onItem(item != null ? item : items );
            }
        });


        // Item UI Style
        if (type == ItemType.TYPE_TOTAL_DOWNLOAD) {
            // Total downloading rows show the name line, keep the title to one line, hide the file
            // size and show the loading overlay.
            cacheNameView.setVisibility(View.VISIBLE);
            titleView.setMaxLines(1);
            fileSizeView.setVisibility(View.GONE);
            cacheImage.setState(CacheItemImage.ImageState.TYPE_LOAD, false);
        } else if (type == ItemType.TYPE_SINGLE_DOWNLOAD) {
            // Single rows hide the name line and allow two-line titles; the complete variants
            // below also hide the progress bar.
            cacheNameView.setVisibility(View.GONE);
            titleView.setMaxLines(2);
            cacheImage.setCornerTxVisible(false);
            cacheImage.setState(CacheItemImage.ImageState.TYPE_INIT, false);
        } else if (type == ItemType.TYPE_SINGLE_COMPLETE) {
            cacheNameView.setVisibility(View.GONE);
            titleView.setMaxLines(2);
            cacheImage.setCornerTxVisible(false);
            cacheImage.setState(CacheItemImage.ImageState.TYPE_INIT, false);
            progressBar.setVisibility(View.GONE);
        } else if (type == ItemType.TYPE_TOTAL_COMPLETE) {
            cacheNameView.setVisibility(View.GONE);
            titleView.setMaxLines(2);
            cacheImage.setCornerTxVisible(true);
            progressBar.setVisibility(View.GONE);
            cacheImage.setState(CacheItemImage.ImageState.TYPE_INIT, false);
        }
    }


    /**
     * Updates the flag and icon, then reports the list (or the single task) with its new state to
     * itemListener.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        selectIcon.setImageResource(selected ? R.mipmap.choose002 : R.mipmap.choose001);
        if (itemListener != null) {
            itemListener.onResult(items != null ? items : item, selected);
        }
    }

    /**
     * Entering or leaving select mode always starts unselected with the unchecked icon, and
     * swiping is disabled while selecting so a swipe menu cannot open mid-selection.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectIcon.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        selectIcon.setImageResource(R.mipmap.choose001);
        this.selected = false;
        swipeLayout.setSwipeEnable(!selectMode);
    }

}
