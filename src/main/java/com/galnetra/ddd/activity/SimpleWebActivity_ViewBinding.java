/*
 * Binds SimpleWebActivity's back, title and web views from a layout and makes a tap on the back
 * view finish the activity. unbind clears the target and the back listener, and throws if it is
 * called a second time.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class SimpleWebActivity_ViewBinding implements Unbinder {
    public SimpleWebActivity target;

    public View backTextViewView;

    @UiThread
    public SimpleWebActivity_ViewBinding(SimpleWebActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_text_view, "field 'backTextView' and method 'onViewClicked'");
        target.backTextView = Utils.castView(view, R.id.back_text_view, "field 'backTextView'", TextView.class);
        backTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back tap calls finish directly instead of going through a handler method on
                // the target.
                target.finish();
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SimpleWebActivity t = target;
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        t.titleTextView = null;
        t.webView = null;
        // Removing the listener drops the anonymous class that captured the activity.
        backTextViewView.setOnClickListener(null);
        backTextViewView = null;
    }
}
