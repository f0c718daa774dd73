/*
 * Connects the activity's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each id in source, checks its type and stores it on the target. For
 * four ids it also installs a debounced listener that forwards to target.onViewClicked. unbind
 * reverses all of this: it nulls the target's fields, removes the four listeners and drops the
 * target, so a second call throws.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;
import com.galnetra.ddd.views.MyGridView;

public class DetailPlayVideoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public DetailPlayVideoActivity target;

    /**
     * The four clickable views are kept so that unbind can remove their listeners.
     */
    public View viewXuanjiNext;

    public View viewCacheImage;

    public View viewNoDevice;

    public View viewXuanjiFinish;

    @UiThread
    public DetailPlayVideoActivity_ViewBinding(final DetailPlayVideoActivity target, View source) {
        this.target = target;

        View view;
        target.videolayout = Utils.findRequiredViewAsType(source, R.id.videolayout, "field 'videolayout'", FrameLayout.class);
        target.textVideotime = Utils.findRequiredViewAsType(source, R.id.text_videotime, "field 'textVideotime'", TextView.class);
        target.textVideotype = Utils.findRequiredViewAsType(source, R.id.text_videotype, "field 'textVideotype'", TextView.class);
        target.textVideocountry = Utils.findRequiredViewAsType(source, R.id.text_videocountry, "field 'textVideocountry'", TextView.class);
        target.textVideouptime = Utils.findRequiredViewAsType(source, R.id.text_videouptime, "field 'textVideouptime'", TextView.class);
        target.textVideolang = Utils.findRequiredViewAsType(source, R.id.text_videolang, "field 'textVideolang'", TextView.class);
        target.textVideores = Utils.findRequiredViewAsType(source, R.id.text_videores, "field 'textVideores'", TextView.class);
        target.textVideodirector = Utils.findRequiredViewAsType(source, R.id.text_videodirector, "field 'textVideodirector'", TextView.class);
        target.textVideoactor = Utils.findRequiredViewAsType(source, R.id.text_videoactor, "field 'textVideoactor'", TextView.class);
        target.textVideoIntroduction = Utils.findRequiredViewAsType(source, R.id.text_video_introduction, "field 'textVideoIntroduction'", TextView.class);
        target.textVideoname = Utils.findRequiredViewAsType(source, R.id.text_videoname, "field 'textVideoname'", TextView.class);
        // Requires this view to exist in the layout, though no target field receives it.
        RecyclerView recyclerviewLinelist = Utils.findRequiredViewAsType(source, R.id.recyclerview_linelist, "field 'recyclerviewLinelist'", RecyclerView.class);
        target.moviesetLayout1 = Utils.findRequiredViewAsType(source, R.id.moviesetLayout1, "field 'moviesetLayout1'", ConstraintLayout.class);
        target.moviesetLayout2 = Utils.findRequiredViewAsType(source, R.id.moviesetLayout2, "field 'moviesetLayout2'", ConstraintLayout.class);
        // The view is fetched once, cast to check the field's type, and kept for unbind before its
        // listener is set.
        view = Utils.findRequiredView(source, R.id.xuanji_next, "field 'xuanjiNext' and method 'onViewClicked'");
        ImageButton xuanjiNext = Utils.castView(view, R.id.xuanji_next, "field 'xuanjiNext'", ImageButton.class);
        viewXuanjiNext = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap yields a
        // single onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.xuanjiGrid1 = Utils.findRequiredViewAsType(source, R.id.xuanji_grid1, "field 'xuanjiGrid1'", GridView.class);
        target.xuanjiGrid2 = Utils.findRequiredViewAsType(source, R.id.xuanji_grid2, "field 'xuanjiGrid2'", MyGridView.class);
        target.normalBottom = Utils.findRequiredViewAsType(source, R.id.normal_bottom, "field 'normalBottom'", LinearLayout.class);
        target.grid1Scroll = Utils.findRequiredViewAsType(source, R.id.grid1_scroll, "field 'grid1Scroll'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.cacheImage, "field 'cacheImage' and method 'onViewClicked'");
        target.cacheImage = Utils.castView(view, R.id.cacheImage, "field 'cacheImage'", ImageView.class);
        viewCacheImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // noDevice and xuanji_finish have no field on the target; they are bound only for the
        // click handler.
        view = Utils.findRequiredView(source, R.id.noDevice, "method 'onViewClicked'");
        viewNoDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xuanji_finish, "method 'onViewClicked'");
        viewXuanjiFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailPlayVideoActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.videolayout = null;
        target.textVideotime = null;
        target.textVideotype = null;
        target.textVideocountry = null;
        target.textVideouptime = null;
        target.textVideolang = null;
        target.textVideores = null;
        target.textVideodirector = null;
        target.textVideoactor = null;
        target.textVideoIntroduction = null;
        target.textVideoname = null;
        target.moviesetLayout1 = null;
        target.moviesetLayout2 = null;
        target.xuanjiGrid1 = null;
        target.xuanjiGrid2 = null;
        target.normalBottom = null;
        target.grid1Scroll = null;
        target.cacheImage = null;
        this.viewXuanjiNext.setOnClickListener(null);
        this.viewXuanjiNext = null;
        this.viewCacheImage.setOnClickListener(null);
        this.viewCacheImage = null;
        this.viewNoDevice.setOnClickListener(null);
        this.viewNoDevice = null;
        this.viewXuanjiFinish.setOnClickListener(null);
        this.viewXuanjiFinish = null;
    }
}
