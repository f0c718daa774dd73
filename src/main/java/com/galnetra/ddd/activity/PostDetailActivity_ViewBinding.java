/*
 * Connects PostDetailActivity's annotated fields and its onClickView handler to the inflated
 * layout. The constructor looks up each required view and fills the activity's back, web
 * container, input, like, save, send and right-hand row fields. It gives the six clickable views a
 * debouncing listener that calls onClickView with the tapped view, and keeps those views here so
 * unbind can detach the listeners. unbind clears the fields and listeners and may run only once.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;
import com.galnetra.android3dplaylibrary.ui.view.CustomLeftImageRightTextView;

public class PostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    public PostDetailActivity target;
    public View viewBack;
    public View viewSetting;
    public View viewLike;
    public View viewSave;
    public View viewShare;
    public View viewSend;

    @UiThread
    public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, so a layout without a back view fails here
        // at bind time.
        View view = Utils.findRequiredView(source, R.id.backView, "field 'backView' and method 'onClickView'");
        target.backView = Utils.castView(view, R.id.backView, "field 'backView'", CustomLeftImageRightTextView.class);
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The title view is looked up only so binding fails if it is missing or not a TextView;
        // nothing keeps it.
        Utils.findRequiredViewAsType(source, R.id.post_detail_title, "field 'titleView'", TextView.class);
        View view0 = Utils.findRequiredView(source, R.id.post_detail_setting, "field 'settingView' and method 'onClickView'");
        // The setting view must be an ImageView but is not stored on the activity; it keeps only
        // its click listener, which lets onClickView see its id.
        Utils.castView(view0, R.id.post_detail_setting, "field 'settingView'", ImageView.class);
        this.viewSetting = view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.weblayout = Utils.findRequiredViewAsType(source, R.id.post_detail_web, "field 'weblayout'", LinearLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.post_detail_edit, "field 'editText'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.post_detail_like, "field 'likeButton' and method 'onClickView'");
        target.likeButton = Utils.castView(view1, R.id.post_detail_like, "field 'likeButton'", CustomLeftImageRightTextView.class);
        this.viewLike = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.post_detail_save, "field 'saveButton' and method 'onClickView'");
        target.saveButton = Utils.castView(view2, R.id.post_detail_save, "field 'saveButton'", CustomLeftImageRightTextView.class);
        this.viewSave = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.post_detail_share, "field 'shareButton' and method 'onClickView'");
        // Share is checked as a CustomLeftImageRightTextView but, like setting, is not stored on
        // the activity.
        Utils.castView(view3, R.id.post_detail_share, "field 'shareButton'", CustomLeftImageRightTextView.class);
        this.viewShare = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.post_detail_send, "field 'sendButton' and method 'onClickView'");
        target.sendButton = Utils.castView(view4, R.id.post_detail_send, "field 'sendButton'", Button.class);
        this.viewSend = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // rightLayout has no listener; it is bound last and is what onLayoutChange shows and
        // hides.
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.post_detail_right, "field 'rightLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostDetailActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            // Nulls six of the activity's view fields.
            target.weblayout = null;
            target.editText = null;
            target.likeButton = null;
            target.saveButton = null;
            target.sendButton = null;
            target.rightLayout = null;
            // Each listener captures target, so removing it breaks the view's path back to the
            // activity before the view reference is dropped.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewSetting.setOnClickListener(null);
            this.viewSetting = null;
            this.viewLike.setOnClickListener(null);
            this.viewLike = null;
            this.viewSave.setOnClickListener(null);
            this.viewSave = null;
            this.viewShare.setOnClickListener(null);
            this.viewShare = null;
            this.viewSend.setOnClickListener(null);
            this.viewSend = null;
        }
    }
}
