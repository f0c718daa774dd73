/*
 * Finds the six views of WebViewActivity under a given root by id and assigns them to the
 * activity's public fields. Utils.findRequiredViewAsType fails when a view is missing or has the
 * wrong type, and unbind later sets the same fields back to null.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error message if the view is
    // absent or mismatched.
    target.btn_rollback = Utils.findRequiredViewAsType(source, R.id.btn_rollback, "field 'btn_rollback'", ImageButton.class);
      target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageButton.class);
      target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
      target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", ImageButton.class);
      target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", ImageButton.class);
      target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_rollback = null;
      target.btn_back = null;
      target.tv_url = null;
      target.btn_update = null;
      target.btn_save = null;
      target.webView = null;

  }
}
