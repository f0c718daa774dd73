/*
 * Wires LoginActivity's two edit texts and login button by id, and attaches debounced click
 * listeners to six views that all forward to onViewClicked. Each clickable view is kept in a field
 * so unbind can remove its listener. unbind clears the activity's fields and those views once, and
 * throws on a second call.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.galnetra.ddd.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public View loginView;

    public View forgetPwdView;

    public View registerView;

    public View wechatView;

    public View facebookView;

    public View weixinView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Required lookups: the constructor throws if either edit text id is missing from the
        // layout or has another type.
        target.edittextUser = Utils.findRequiredViewAsType(source, R.id.login_edittext_user, "field 'edittextUser'", EditText.class);
        target.edittextPwd = Utils.findRequiredViewAsType(source, R.id.login_edittext_pwd, "field 'edittextPwd'", EditText.class);
        // One lookup serves both the buttonLogin field and the click wiring, so the same view
        // object gets both.
        View view = Utils.findRequiredView(source, R.id.login_button, "field 'buttonLogin' and method 'onViewClicked'");
        target.buttonLogin = Utils.castView(view, R.id.login_button, "field 'buttonLogin'", QMUIRoundButton.class);
        this.loginView = view;
        // Every listener forwards the clicked view to onViewClicked, which switches on its id; the
        // debounce drops a repeated tap before the earlier click has finished.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.login_textview_register, "field 'textviewRegister' and method 'onViewClicked'");
        // The cast result is not stored; castView still throws if the view isn't a TextView, so
        // the type is checked.
        TextView textviewRegister = Utils.castView(view2, R.id.login_textview_register, "field 'textviewRegister'", TextView.class);
        this.registerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.login_textview_forgetpwd, "field 'textviewForgetpwd' and method 'onViewClicked'");
        TextView textviewForgetpwd = Utils.castView(view3, R.id.login_textview_forgetpwd, "field 'textviewForgetpwd'", TextView.class);
        this.forgetPwdView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
        ImageView loginWeixin = Utils.castView(view4, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
        this.weixinView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        // The wechat and facebook buttons are only looked up and wired for clicks; they are
        // checked for existence but not for type.
        View view5 = Utils.findRequiredView(source, R.id.login_wechat_button, "method 'onViewClicked'");
        this.wechatView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.login_facebook_button, "method 'onViewClicked'");
        this.facebookView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is set to null first, so this branch runs only once; later calls reach the throw
        // below.
        LoginActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.edittextUser = null;
            target.edittextPwd = null;
            target.buttonLogin = null;
            // Each stored view has its listener removed before its field is nulled, so no view
            // keeps a listener that holds the activity.
            this.loginView.setOnClickListener(null);
            this.loginView = null;
            this.registerView.setOnClickListener(null);
            this.registerView = null;
            this.forgetPwdView.setOnClickListener(null);
            this.forgetPwdView = null;
            this.weixinView.setOnClickListener(null);
            this.weixinView = null;
            this.wechatView.setOnClickListener(null);
            this.wechatView = null;
            this.facebookView.setOnClickListener(null);
            this.facebookView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
