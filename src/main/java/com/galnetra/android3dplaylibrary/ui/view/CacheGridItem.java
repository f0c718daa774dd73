/*
 * Square grid cell that shows a number with an optional corner badge for cache or local-file
 * state, in a dark or light display style. The constructor applies the light style's rounded
 * background and dark text when the display type is WHITE, then starts with no badge and
 * unselected. updateCornerState turns integer status codes into a CornerState, and setCornerState
 * sets the visibility and image of both badge views.
 */
package com.galnetra.android3dplaylibrary.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtils;
import app.player.cache.CachePopupWindow;

import com.galnetra.android3dplaylibrary.R;

public class CacheGridItem extends SquareConstraintLayout {
    public TextView numberText;
    public ImageView cornerCacheImage;
    public TextView cornerLocalText;
    public ConstraintLayout gridItemLayout;

    /**
     * Fixed at construction, and setSelect reads it again to pick the unselected text color.
     */
    public CachePopupWindow.DisplayType displayType;

    public Context context;

    public enum CornerState{
        CORNER_STATE_NULL,
        CORNER_STATE_DOWNLOADING,
        CORNER_STATE_DOWNLOAD_SUCESS,
        CORNER_STATE_LOCAL,
        CORNER_STATE_FAIL
    }

    public CacheGridItem(@NonNull Context context, CachePopupWindow.DisplayType displayType) {
        super(context);
        this.displayType = displayType;
        this.context = context;

        View.inflate(context, R.layout.td_cache_grid_item, this);
        numberText = findViewById(R.id.cache_grid_number);
        cornerCacheImage = findViewById(R.id.cache_grid_corner_cache);
        cornerLocalText = findViewById(R.id.cache_grid_corner_local);
        gridItemLayout = findViewById(R.id.grid_item);

        if (this.displayType == CachePopupWindow.DisplayType.DISPLAY_TYPE_WHITE) {
            gridItemLayout.setBackground(AppUtils.createRoundedDrawable(AppUtils.dimensionToPx(4, this.context), getColor(R.color.td_f5)));
            numberText.setTextColor(getColor(R.color.td_black_222));
        }

        setCornerState(CornerState.CORNER_STATE_NULL);

        setSelect(false);

    }

    public final int getColor(int color) {
        // Reads through the stored context's resources, so the argument must be a color resource
        // id, not a color value.
        return context.getResources().getColor(color);
    }

    public void setCornerState(CornerState cornerState) {
        // Every case sets both badge views, so nothing from the previous state is left after a
        // change.
        switch (cornerState) {
            case CORNER_STATE_NULL:
                cornerCacheImage.setVisibility(GONE);
                cornerLocalText.setVisibility(GONE);
                break;

            case CORNER_STATE_DOWNLOADING:
                cornerCacheImage.setVisibility(VISIBLE);
                cornerCacheImage.setImageResource(R.mipmap.cache002);
                cornerLocalText.setVisibility(GONE);
                break;

            case CORNER_STATE_DOWNLOAD_SUCESS:
                cornerCacheImage.setVisibility(VISIBLE);
                cornerCacheImage.setImageResource(R.mipmap.cache003);
                cornerLocalText.setVisibility(GONE);
                break;

            case CORNER_STATE_LOCAL:
                cornerCacheImage.setVisibility(GONE);
                cornerLocalText.setVisibility(VISIBLE);
                break;

            case CORNER_STATE_FAIL:
                cornerCacheImage.setVisibility(VISIBLE);
                cornerCacheImage.setImageResource(R.mipmap.cache013);
                cornerLocalText.setVisibility(GONE);
                break;
        }
    }

    public void setNumberTx(String text) {
        numberText.setText(text);
    }

    public void setSelect(boolean select) {
        if (select) {
            // Selection uses the same highlight color in both display types. Only the unselected
            // color depends on the type: white for BLACK, dark for every other type.
            numberText.setTextColor(getColor(R.color.td_main_buttomcolor));
        } else {
            if (displayType == CachePopupWindow.DisplayType.DISPLAY_TYPE_BLACK) {
                numberText.setTextColor(getColor(R.color.td_white));
            } else {
                numberText.setTextColor(getColor(R.color.td_black_222));
            }
        }
    }

    // type 为 0 时按缓存状态显示角标，否则按本地文件显示
    public void updateCornerState(int state, int type) {
        // With type 0, state 4 shows the success badge, states 1 to 3 the downloading badge and 5
        // the failure badge. With any other type, only state 4 shows the local label. Every other
        // code clears the badge, so (2, 0) shows downloading while (2, 1) shows nothing.
        if (type == 0) {
            if (state == 4) {
                setCornerState(CacheGridItem.CornerState.CORNER_STATE_DOWNLOAD_SUCESS);
            } else if (state == 1 || state == 2 || state == 3) {
                setCornerState(CacheGridItem.CornerState.CORNER_STATE_DOWNLOADING);
            } else if (state == 5) {
                setCornerState(CacheGridItem.CornerState.CORNER_STATE_FAIL);
            } else {
                setCornerState(CacheGridItem.CornerState.CORNER_STATE_NULL);
            }

        } else {
            if (state == 4) {
                setCornerState(CacheGridItem.CornerState.CORNER_STATE_LOCAL);
            } else {
                setCornerState(CacheGridItem.CornerState.CORNER_STATE_NULL);
            }
        }
    }
}
