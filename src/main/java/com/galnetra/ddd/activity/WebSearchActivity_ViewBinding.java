/*
 * ButterKnife binding for WebSearchActivity. The constructor looks up each required view under the
 * given root and assigns it to the matching activity field, and unbind sets those fields back to
 * null. findRequiredViewAsType fails binding when a view is missing or has the wrong type, and
 * uses the field description passed to it in the error.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.R;

public class WebSearchActivity_ViewBinding implements Unbinder {
    public WebSearchActivity target;

    @UiThread
    public WebSearchActivity_ViewBinding(WebSearchActivity webSearchActivity, View view) {
        this.target = webSearchActivity;
        webSearchActivity.btn_back = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btn_back'", TextView.class);
        webSearchActivity.tx_delete = Utils.findRequiredViewAsType(view, R.id.tx_delete, "field 'tx_delete'", TextView.class);
        webSearchActivity.layout_empty = Utils.findRequiredViewAsType(view, R.id.layout_empty, "field 'layout_empty'", QMUIEmptyView.class);
        // layout_list is looked up but not stored, so a layout without that id still fails
        // binding.
        Utils.findRequiredViewAsType(view, R.id.layout_list, "field 'layout_list'", RelativeLayout.class);
        webSearchActivity.editText = Utils.findRequiredViewAsType(view, R.id.editText, "field 'editText'", EditText.class);
        webSearchActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebSearchActivity webSearchActivity = this.target;
        // target is cleared on the first unbind, so any later call reaches this check and throws.
        if (webSearchActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears exactly the fields the constructor assigned.
        webSearchActivity.btn_back = null;
        webSearchActivity.tx_delete = null;
        webSearchActivity.layout_empty = null;
        webSearchActivity.editText = null;
        webSearchActivity.recyclerView = null;
    }
}
