/*
 * Connects ScanWebActivity to its layout. Each id is looked up as a required view, and webLayout,
 * backImage and forwardImage are assigned on the activity. Clicks on back, forward, close, refresh
 * and load-URL are all routed to the activity's onClickView, and the five views are kept in this
 * object. unbind reverses this by clearing the activity fields, detaching every listener and
 * dropping the references. It can succeed only once.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class ScanWebActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the guard against a second call.
   */
  public ScanWebActivity target;

  public View backImageView;

  public View forwardImageView;

  public View closeImageView;

  public View refreshTextView;

  public View loadUrlTextView;

  @UiThread
  public ScanWebActivity_ViewBinding(final ScanWebActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, and the quoted text names the field or
    // method in that error.
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClickView'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so a fast double tap runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_image, "field 'forwardImage' and method 'onClickView'");
    target.forwardImage = Utils.castView(view, R.id.forward_image, "field 'forwardImage'", ImageView.class);
    forwardImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Close, refresh and load-URL have no field on the activity; only their click listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.close_image, "method 'onClickView'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_text, "method 'onClickView'");
    refreshTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loadUrl_text, "method 'onClickView'");
    loadUrlTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanWebActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webLayout = null;
    target.backImage = null;
    target.forwardImage = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listener classes.
    backImageView.setOnClickListener(null);
    backImageView = null;
    forwardImageView.setOnClickListener(null);
    forwardImageView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    refreshTextView.setOnClickListener(null);
    refreshTextView = null;
    loadUrlTextView.setOnClickListener(null);
    loadUrlTextView = null;
  }
}
