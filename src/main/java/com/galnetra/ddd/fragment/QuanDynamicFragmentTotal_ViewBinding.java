/*
 * Binds QuanDynamicFragmentTotal's tab layout, pager, empty view, data view and reload button to
 * views found in source by id. unbind sets all five fields back to null and drops the target. A
 * second call throws IllegalStateException.
 */
package com.galnetra.ddd.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galnetra.ddd.R;

public class QuanDynamicFragmentTotal_ViewBinding implements Unbinder {
  public QuanDynamicFragmentTotal target;

  @UiThread
  public QuanDynamicFragmentTotal_ViewBinding(QuanDynamicFragmentTotal target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must include all five ids with the matching view
    // types.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.quan_tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.quan_tab_pager, "field 'viewPager'", ViewPager.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.quan_empty_view, "field 'emptyview'", RelativeLayout.class);
    target.dataview = Utils.findRequiredViewAsType(source, R.id.quan_data_view, "field 'dataview'", LinearLayout.class);
    target.reloadBtn = Utils.findRequiredViewAsType(source, R.id.quan_empty_reload, "field 'reloadBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanDynamicFragmentTotal target = this.target;
    // The target is nulled before the fields are cleared, so any later unbind call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.emptyview = null;
    target.dataview = null;
    target.reloadBtn = null;
  }
}
