/*
 * Card that shows a task thumbnail with overlays: a loading layout, an error layout and a corner
 * text, switched by setState. Both constructors inflate the same layout and start in TYPE_INIT,
 * and loadImage fills the image through AppUtils.loadThumbnail.
 */
package com.galnetra.android3dplaylibrary.ui.download.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playlist.item.MediaItem;
import app.util.AppUtils;

import com.galnetra.android3dplaylibrary.R;

public class CacheItemImage extends CardView {
    public enum ImageState {
        TYPE_INIT,
        TYPE_LOAD,
        TYPE_FAIL,
        TYPE_SUCESS
    }

    public Context context;

    public ImageView imageView;
    public ConstraintLayout loadingLayout;
    public ImageView cacheStateIcon;
    public TextView numberText;
    public TextView stateText;
    public ConstraintLayout errorLayout;
    public TextView cornerText;

    public CacheItemImage(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CacheItemImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Must run before setState or any other method, since they all use the views found here.
     */
    public final void initViews(Context context){
        this.context = context;
        inflate(context, R.layout.td_view_cache_item_image, this);
        imageView = findViewById(R.id.cacheimage_image);
        loadingLayout = findViewById(R.id.cacheimage_loading);
        cacheStateIcon = findViewById(R.id.cacheimage_cache_state);
        numberText = findViewById(R.id.cacheimage_number_text);
        stateText = findViewById(R.id.cacheimage_state_text);
        errorLayout = findViewById(R.id.cacheimage_error);
        cornerText = findViewById(R.id.cacheimage_corner_text);
        setState(ImageState.TYPE_INIT, false);
    }

    /**
     * TYPE_INIT and TYPE_FAIL replace the image with the placeholder, while TYPE_LOAD and
     * TYPE_SUCESS keep whatever thumbnail is shown. complete controls the corner text in every
     * state except TYPE_INIT, which always hides it; for example, setState(TYPE_FAIL, true) shows
     * the error layout and the corner text.
     */
    public void setState(ImageState state, boolean complete) {
        switch (state) {
            case TYPE_FAIL:
                imageView.setImageResource(R.mipmap.loading001);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                cornerText.setVisibility(complete ? View.VISIBLE: View.GONE);
                break;
            case TYPE_INIT:
                imageView.setImageResource(R.mipmap.loading001);
                loadingLayout.setVisibility(View.GONE);
                cornerText.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            case TYPE_LOAD:
                // Shows only the loading overlay and hides the error overlay, leaving the image as
                // it is.
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                cornerText.setVisibility(complete ? View.VISIBLE: View.GONE);
                break;
            // Clears both overlays over the current image.
            case TYPE_SUCESS:

                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                cornerText.setVisibility(complete ? View.VISIBLE: View.GONE);
                break;
        }
    }

    /**
     * Sets the corner text's visibility directly; a later setState call overrides it.
     */
    public void setCornerTxVisible(boolean show) {
        cornerText.setVisibility(show ? View.VISIBLE: View.GONE);
    }

    public void loadImage(MediaItem item) {
        AppUtils.loadThumbnail(context, imageView, item);
    }
}
