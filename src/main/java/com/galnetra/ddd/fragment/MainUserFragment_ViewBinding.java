/*
 * Connects MainUserFragment to its inflated layout: the constructor, run by ButterKnife.bind,
 * looks up views by id in source, stores four of them on the fragment and gives nine of them a
 * click listener that forwards to onViewClicked. References to the nine clickable views are kept
 * here so unbind can detach their listeners and drop them. unbind also clears the fragment's view
 * fields and marks this binding spent, so a second call on the same instance throws.
 */
package com.galnetra.ddd.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.galnetra.ddd.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MainUserFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public MainUserFragment target;
    /**
     * These view references are kept only so unbind can remove each click listener.
     */
    public View viewIconImage;
    public View viewUserLayout;
    public View viewMyFollowLayout;
    public View viewMyFansLayout;
    public View viewMyCollectLayout;
    public View viewMyHistoryLayout;
    public View viewMyIdeaLayout;
    public View viewSettingsLayout;
    public View viewDownloadLayout;

    /**
     * findRequiredView throws if the id is missing from source, with the description string naming
     * the field or method in the message; castView throws if the view has the wrong type.
     */
    @UiThread
    public MainUserFragment_ViewBinding(MainUserFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.icon_image_view, "field 'iconImageView' and method 'onViewClicked'");
        target.iconImageView = Utils.castView(view, R.id.icon_image_view, "field 'iconImageView'", QMUIRadiusImageView.class);
        this.viewIconImage = view;
        // DebouncingOnClickListener filters clicks that arrive back to back before doClick passes
        // the view to the fragment's single handler, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nickNmaeTextView = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNmaeTextView'", EmojiconTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onViewClicked'");
        // The cast only checks that the layout is a RelativeLayout; the result is not kept, since
        // the fragment declares no field for it.
        RelativeLayout userLayout = Utils.castView(view2, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
        this.viewUserLayout = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.followSizeText = Utils.findRequiredViewAsType(source, R.id.follow_size_text, "field 'followSizeText'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.my_follow_layout, "field 'myFollowLayout' and method 'onViewClicked'");
        RelativeLayout myFollowLayout = Utils.castView(view3, R.id.my_follow_layout, "field 'myFollowLayout'", RelativeLayout.class);
        this.viewMyFollowLayout = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fansTextSizeText = Utils.findRequiredViewAsType(source, R.id.fans_text_size_text, "field 'fansTextSizeText'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.my_fans_layout, "field 'myFansLayout' and method 'onViewClicked'");
        RelativeLayout myFansLayout = Utils.castView(view4, R.id.my_fans_layout, "field 'myFansLayout'", RelativeLayout.class);
        this.viewMyFansLayout = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.my_collect_layout, "field 'myCollectLayout' and method 'onViewClicked'");
        RelativeLayout myCollectLayout = Utils.castView(view5, R.id.my_collect_layout, "field 'myCollectLayout'", RelativeLayout.class);
        this.viewMyCollectLayout = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.my_history_layout, "field 'myHistoryLayout' and method 'onViewClicked'");
        RelativeLayout myHistoryLayout = Utils.castView(view6, R.id.my_history_layout, "field 'myHistoryLayout'", RelativeLayout.class);
        this.viewMyHistoryLayout = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.my_idea_layout, "field 'myIdeaLayout' and method 'onViewClicked'");
        RelativeLayout myIdeaLayout = Utils.castView(view7, R.id.my_idea_layout, "field 'myIdeaLayout'", RelativeLayout.class);
        this.viewMyIdeaLayout = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.settings_layout, "field 'settingsLayout' and method 'onViewClicked'");
        RelativeLayout settingsLayout = Utils.castView(view8, R.id.settings_layout, "field 'settingsLayout'", RelativeLayout.class);
        this.viewSettingsLayout = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The download entry has no field on the fragment, so it is only looked up and given a
        // listener.
        View view9 = Utils.findRequiredView(source, R.id.download_layout, "method 'onViewClicked'");
        this.viewDownloadLayout = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls target first so any repeated call hits the exception, then clears the fragment's four
     * view fields and removes every listener; each listener captures the fragment, so removing
     * them stops the views from holding on to it.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MainUserFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.iconImageView = null;
        target.nickNmaeTextView = null;
        target.followSizeText = null;
        target.fansTextSizeText = null;
        this.viewIconImage.setOnClickListener(null);
        this.viewIconImage = null;
        this.viewUserLayout.setOnClickListener(null);
        this.viewUserLayout = null;
        this.viewMyFollowLayout.setOnClickListener(null);
        this.viewMyFollowLayout = null;
        this.viewMyFansLayout.setOnClickListener(null);
        this.viewMyFansLayout = null;
        this.viewMyCollectLayout.setOnClickListener(null);
        this.viewMyCollectLayout = null;
        this.viewMyHistoryLayout.setOnClickListener(null);
        this.viewMyHistoryLayout = null;
        this.viewMyIdeaLayout.setOnClickListener(null);
        this.viewMyIdeaLayout = null;
        this.viewSettingsLayout.setOnClickListener(null);
        this.viewSettingsLayout = null;
        this.viewDownloadLayout.setOnClickListener(null);
        this.viewDownloadLayout = null;
    }
}
