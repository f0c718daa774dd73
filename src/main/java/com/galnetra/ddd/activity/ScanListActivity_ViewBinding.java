/*
 * Binds ScanListActivity's back button, search field and history list, and routes taps on the back
 * and clear buttons to clickAction, which tells them apart by view id. Both buttons use
 * ButterKnife's debouncing listener, so rapid repeat taps collapse into one. unbind nulls the
 * bound fields and removes both listeners. A second call to unbind throws, because the first one
 * sets target to null.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class ScanListActivity_ViewBinding implements Unbinder {
    public ScanListActivity target;
    public View viewBack;
    public View viewClear;

    @UiThread
    public ScanListActivity_ViewBinding(final ScanListActivity target, View source) {
        this.target = target;
        View findRequiredView = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'clickAction'");
        target.btn_back = Utils.castView(findRequiredView, R.id.btn_back, "field 'btn_back'", ImageButton.class);
        this.viewBack = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
        findRequiredView = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'clickAction'");
        // btn_clear is only checked to be an ImageButton; the activity has no field for it.
        ImageButton clearButton = Utils.castView(findRequiredView, R.id.btn_clear, "field 'btn_clear'", ImageButton.class);
        this.viewClear = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
        // Search field and list are bound after the buttons but before onCreate's code uses them,
        // because ButterKnife.bind runs first there.
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_browser_search, "field 'editText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.favorites_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.editText = null;
            target.recyclerView = null;
            // Clearing both listeners stops the buttons from reaching the destroyed activity.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewClear.setOnClickListener(null);
            this.viewClear = null;
        }
    }
}
