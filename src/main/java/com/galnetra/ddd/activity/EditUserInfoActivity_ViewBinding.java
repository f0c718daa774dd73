/*
 * Connects EditUserInfoActivity to its layout: the constructor looks up each required view in
 * source, assigns the activity's view fields and attaches debouncing click listeners. Six
 * listeners forward to clickAction, while the activated-list row opens ActivatedListActivity
 * directly. The clickable views are also kept in fields of this object so that unbind can detach
 * their listeners and clear every reference, after which a second unbind throws.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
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

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    public EditUserInfoActivity target;

    @UiThread
    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        // target is stored first; unbind uses it as the marker that the bindings are still live.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.activity_edit_userinfo_image_icon, "field 'imageIcon'", QMUIRadiusImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.activity_edit_userinfo_text_nickname, "field 'textName'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.activity_edit_userinfo_text_phone, "field 'textPhone'", TextView.class);
        target.textWx = Utils.findRequiredViewAsType(source, R.id.activity_edit_userinfo_text_wx, "field 'textWx'", TextView.class);
        target.textFacebook = Utils.findRequiredViewAsType(source, R.id.activity_edit_userinfo_text_facebook, "field 'textFacebook'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
        View view;
        // This row is not in the activity's @OnClick list, so its tap never goes through
        // clickAction.
        view = Utils.findRequiredView(source, R.id.activity_edit_userinfo_layout_activatedlist, "field 'activityEditUserinfoLayoutActivatedlist' and method 'onViewClicked'");
        // castView checks that the row is a RelativeLayout and throws otherwise.
        RelativeLayout activatedListLayout = Utils.castView(view, R.id.activity_edit_userinfo_layout_activatedlist, "field 'activityEditUserinfoLayoutActivatedlist'", RelativeLayout.class);
        activatedListView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap starts ActivatedListActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActivity(new Intent(target,ActivatedListActivity.class));
            }
        });
        // Each remaining row follows the same pattern: the view is kept for unbind, and its click
        // is forwarded to clickAction with the clicked view, whose id picks the branch.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'clickAction'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_edit_userinfo_layout_avatar, "method 'clickAction'");
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_edit_userinfo_layout_nickname, "method 'clickAction'");
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_edit_userinfo_layout_phone, "method 'clickAction'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_edit_userinfo_layout_wx, "method 'clickAction'");
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_edit_userinfo_layout_facebook, "method 'clickAction'");
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_edit_userinfo_logout, "method 'clickAction'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditUserInfoActivity target = this.target;
        // A second call throws, because target is set to null just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the activity's view fields so it no longer references the views after unbinding.
        target.imageIcon = null;
        target.textName = null;
        target.textPhone = null;
        target.textWx = null;
        target.textFacebook = null;
        target.titleTextView = null;

        // Listeners are removed before each view reference is dropped; they capture target, so
        // leaving them set would keep the activity reachable from the views.
        activatedListView.setOnClickListener(null);
        activatedListView = null;

        backView.setOnClickListener(null);
        backView = null;

        avatarView.setOnClickListener(null);
        avatarView = null;

        nicknameView.setOnClickListener(null);
        nicknameView = null;

        phoneView.setOnClickListener(null);
        phoneView = null;

        wxView.setOnClickListener(null);
        wxView = null;

        facebookView.setOnClickListener(null);
        facebookView = null;

        logoutView.setOnClickListener(null);
        logoutView = null;
    }

    /**
     * Kept only for unbind, which detaches their listeners; null after unbind.
     */
    public View backView;
    public View avatarView;
    public View nicknameView;
    public View phoneView;
    public View wxView;
    public View facebookView;
    public View logoutView;
    public View activatedListView;
}
