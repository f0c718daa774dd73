/*
 * Binds QuanAttentionFragmentTotal's tabLayout and viewPager fields to views found in source by
 * id. unbind clears both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.galnetra.ddd.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galnetra.ddd.R;

public class QuanAttentionFragmentTotal_ViewBinding implements Unbinder {
  public QuanAttentionFragmentTotal target;

  @UiThread
  public QuanAttentionFragmentTotal_ViewBinding(QuanAttentionFragmentTotal target, View source) {
    this.target = target;

    // A "required" lookup fails if the id is absent from source or the view is of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.quan_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.quan_tab_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanAttentionFragmentTotal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
