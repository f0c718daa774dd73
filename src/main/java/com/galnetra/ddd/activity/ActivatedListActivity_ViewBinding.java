/*
 * Connects ActivatedListActivity's annotated fields to views in the layout and makes the back view
 * finish the activity. unbind clears the title and list fields and removes the back listener; the
 * back view itself is held only in viewBack so that its listener can be removed.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class ActivatedListActivity_ViewBinding implements Unbinder {
    public ActivatedListActivity target;

    public View viewBack;

    @UiThread
    public ActivatedListActivity_ViewBinding(final ActivatedListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time if the id is missing from the layout, and the
        // message names the field and method.
        view = Utils.findRequiredView(source, R.id.backTextView, "field 'backTextView' and method 'onViewClicked'");
        target.backTextView = Utils.castView(view, R.id.backTextView, "field 'backTextView'", TextView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the original target reachable, so its fields can still be cleared
        // after this.target is set to null.
        ActivatedListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.listview = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
