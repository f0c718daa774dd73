/*
 * Binds LogActivity's title and uuid text views and its back view, found by id in the root view.
 * The back view closes the activity through a debounced click listener. unbind drops those fields
 * and the listener and throws if called again.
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

public class LogActivity_ViewBinding implements Unbinder {
    public LogActivity target;

    public View backView;

    @UiThread
    public LogActivity_ViewBinding(final LogActivity target, View source) {
        this.target = target;

        // The back view is looked up once and kept in backView so unbind can remove its click
        // listener later.
        View view = Utils.findRequiredView(source, R.id.backTextView, "field 'backTextView' and method 'onViewClicked'");
        target.backTextView = Utils.castView(view, R.id.backTextView, "field 'backTextView'", TextView.class);
        this.backView = view;
        // The debounced listener drops a repeated tap that arrives before the earlier click has
        // finished, so finish() isn't triggered twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.finish();
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.uuid = Utils.findRequiredViewAsType(source, R.id.uuid, "field 'uuid'", TextView.class);
        // The lookup is required, so the layout must contain a RecyclerView with this id or the
        // constructor throws, even though the result is not stored.
        RecyclerView recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogActivity logActivity = this.target;
        if (logActivity != null) {
            this.target = null;
            logActivity.titleTextView = null;
            logActivity.uuid = null;
            // Removing the listener stops the view from holding the anonymous class, which in turn
            // holds the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
