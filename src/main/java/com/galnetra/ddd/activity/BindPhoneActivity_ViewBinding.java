/*
 * Connects BindPhoneActivity's five text and input fields and routes taps on four views to
 * clickAction, which switches on the view id. The back and submit views have no field in the
 * activity, so they are held only here for unbind. unbind nulls every field, removes every
 * listener, and throws if it is called a second time.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    public BindPhoneActivity target;

    public View viewQuHao;

    public View viewGetCode;

    public View viewBack;

    public View viewSubmit;

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup names its field and method in the failure message, which is
        // reported if the id is missing.
        view = Utils.findRequiredView(source, R.id.textQuHao, "field 'textQuHao' and method 'clickAction'");
        target.textQuHao = Utils.castView(view, R.id.textQuHao, "field 'textQuHao'", TextView.class);
        viewQuHao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAction(v);
            }
        });
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textGetCode, "field 'textGetCode' and method 'clickAction'");
        target.textGetCode = Utils.castView(view, R.id.textGetCode, "field 'textGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAction(v);
            }
        });
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // Bound only for its click; no field of the activity receives this view.
        view = Utils.findRequiredView(source, R.id.bind_phone_back, "method 'clickAction'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_phone_submit, "method 'clickAction'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAction(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the original target reachable, so its fields can still be cleared
        // after this.target is set to null.
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textQuHao = null;
        target.edPhone = null;
        target.textGetCode = null;
        target.edPassword = null;
        target.edCode = null;

        viewQuHao.setOnClickListener(null);
        viewQuHao = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
