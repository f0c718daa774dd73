/*
 * Popup showing a grid of numbered items through a CacheGridAdapter. It registers with
 * DownloadManager when built and unregisters in onDestroy, so download callbacks reach it only in
 * between. Those callbacks match finished tasks against its numbers list. A tapped cell is handed
 * to the listener as a MediaItem and becomes the highlighted one. It slides in from the right and
 * back out to the right.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;

import app.download.DownloadManager;
import app.playlist.item.MediaItem;
import app.player.cache.CacheGridAdapter;
import app.player.cache.CachePopupWindow;

import com.galnetra.android3dplaylibrary.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class SelectNumberView extends BasePopupWindow{
    public Context context;

    public GridView gridView;
    public CacheGridAdapter adapter;

    /**
     * Positions here must match adapter positions, since a match's index in this list is used as
     * the grid position.
     */
    public List<String> numbers = new ArrayList<>();

    public interface OnNumberSelectListener {
        void onNumberSelected(MediaItem mediaItem);
    }

    public OnNumberSelectListener listener;

    public SelectNumberView(Context context) {
        super(context);

        this.context = context;

        DownloadManager.getInstance().registerListener(this);

        setContentView(createPopupById(R.layout.td_play_select_number));
        setBackgroundColor(context.getResources().getColor(R.color.td_color_trans));
        gridView = findViewById(R.id.select_number_list);

        adapter = new CacheGridAdapter(context, 1, CachePopupWindow.DisplayType.DISPLAY_TYPE_BLACK);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            // With no listener set, a tap is ignored entirely, including the highlight.
            if (listener != null) {
                MediaItem mediaItem = (MediaItem) adapter.getItem(i);
                listener.onNumberSelected(mediaItem);

                adapter.selectedPosition = i;
                // Rebinds the visible cells so the new selectedPosition takes effect.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder set = AnimationHelper.asAnimation();
        TranslationConfig slideLeftBottom1 = new TranslationConfig();
        slideLeftBottom1.from(new Direction[]{Direction.IDLE});
        slideLeftBottom1.to(new Direction[]{Direction.RIGHT});
        set.withTranslation(slideLeftBottom1);
        return set.toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder set = AnimationHelper.asAnimation();
        TranslationConfig slideRightBottom = new TranslationConfig();
        slideRightBottom.from(new Direction[]{Direction.RIGHT});
        set.withTranslation(slideRightBottom);
        return set.toShow();
    }

    @Override
    public void onDestroy() {
        DownloadManager.getInstance().unregisterListener(this);
        // Clearing the listener after unregistering means a later tap cannot call back into the
        // owner.
        listener = null;
        super.onDestroy();
    }
}
