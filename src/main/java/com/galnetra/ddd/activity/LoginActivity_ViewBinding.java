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

        target.edittextUser = Utils.findRequiredViewAsType(source, 2131296648, "field 'edittextUser'", EditText.class);
        target.edittextPwd = Utils.findRequiredViewAsType(source, 2131296646, "field 'edittextPwd'", EditText.class);
        View view = Utils.findRequiredView(source, 2131296519, "field 'buttonLogin' and method 'onViewClicked'");
        target.buttonLogin = Utils.castView(view, 2131296519, "field 'buttonLogin'", QMUIRoundButton.class);
        this.loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view2 = Utils.findRequiredView(source, 2131297332, "field 'textviewRegister' and method 'onViewClicked'");
        TextView textviewRegister = Utils.castView(view2, 2131297332, "field 'textviewRegister'", TextView.class);
        this.registerView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view3 = Utils.findRequiredView(source, 2131297327, "field 'textviewForgetpwd' and method 'onViewClicked'");
        TextView textviewForgetpwd = Utils.castView(view3, 2131297327, "field 'textviewForgetpwd'", TextView.class);
        this.forgetPwdView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view4 = Utils.findRequiredView(source, 2131296910, "field 'loginWeixin' and method 'onViewClicked'");
        ImageView loginWeixin = Utils.castView(view4, 2131296910, "field 'loginWeixin'", ImageView.class);
        this.weixinView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view5 = Utils.findRequiredView(source, 2131296394, "method 'onViewClicked'");
        this.wechatView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onViewClicked(view2);
            }
        });
        View view6 = Utils.findRequiredView(source, 2131296391, "method 'onViewClicked'");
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
        LoginActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.edittextUser = null;
            target.edittextPwd = null;
            target.buttonLogin = null;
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
