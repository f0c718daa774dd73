/*
 * Supplies the popup's cache grid with one numbered CacheGridItem cell per MediaItem in items.
 * Each cell's corner state is looked up from the DownloadManager singleton whenever the cell is
 * bound, so notifyDataSetChanged redraws every visible cell with fresh download states.
 */
package app.player.cache;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import app.download.DownloadManager;
import app.playlist.item.MediaItem;
import app.util.AppUtils;

import com.arialyy.aria.core.common.AbsEntity;
import com.galnetra.android3dplaylibrary.ui.view.CacheGridItem;

import java.util.ArrayList;
import java.util.List;

public class CacheGridAdapter extends BaseAdapter {
    public Context context;
    /**
     * Callers fill this list; changes reach the grid only after notifyDataSetChanged.
     */
    public List<MediaItem> items = new ArrayList<>();

    public CachePopupWindow.DisplayType displayType;

    public int colorStyle = 0;
    public int selectedPosition = 0;

    public CacheGridAdapter(@NonNull Context context, int colorStyle, CachePopupWindow.DisplayType displayType) {
        this.context = context;
        this.colorStyle = colorStyle;
        this.displayType = displayType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; the click listeners test for this
        // null.
        if (position >= items.size() || position < 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CacheGridItem view;
        // Recycled views are cast straight to CacheGridItem, so this grid must hold only these
        // cells.
        if (convertView == null) {
            view = new CacheGridItem(context, displayType);
        } else {
            view = (CacheGridItem) convertView;
        }
        MediaItem item = items.get(position);

        // Labels are 1-based: position 0 shows "1".
        view.setNumberTx((position + 1) + "");
        AbsEntity entity = DownloadManager.getInstance().resolveEntity(item);
        // Items with no download entity get state 0; otherwise the entity state is mapped through
        // AppUtils.mapIndexToLevel.
        int state = entity != null ? AppUtils.mapIndexToLevel(entity.getState()) : 0;
        view.updateCornerState(state, colorStyle);
        view.setSelect(selectedPosition == position);
        return view;
    }
}
