/*
 * Binds LocalFragment's three view fields by id in the ButterKnife manner: the constructor fills
 * them from the source view, and unbind sets them and its own target back to null.
 */
package com.galnetra.ddd.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galnetra.ddd.R;

public class LocalFragment_ViewBinding implements Unbinder {
  public LocalFragment target;

  @UiThread
  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name in the message when the id is missing or the view has
    // another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.moreset = Utils.findRequiredViewAsType(source, R.id.moreset, "field 'moreset'", ImageView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.moreset = null;
    target.tabView = null;
  }
}
