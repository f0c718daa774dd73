/*
 * Connects an AppUpdatePopView to its inflated content. The constructor stores the version text
 * view on the target and routes both buttons' clicks to the target's onViewClicked through
 * debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.galnetra.ddd.views.updateview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class AppUpdatePopView_ViewBinding implements Unbinder {
  public AppUpdatePopView target;

  public View btnCancel;

  public View btnSure;

  @UiThread
  public AppUpdatePopView_ViewBinding(AppUpdatePopView target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the source, naming the field or method
    // in the message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppUpdatePopView target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnSure.setOnClickListener(null);
    btnSure = null;
  }
}
