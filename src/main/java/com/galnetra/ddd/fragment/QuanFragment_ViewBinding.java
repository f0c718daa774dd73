/*
 * Wires QuanFragment's views for ButterKnife. It looks up the tab layout and view pager by id into
 * the fragment's fields. It also puts debounced click listeners on the search and camera views,
 * and both forward to onViewClicked. unbind clears those fields and listeners, and it throws if
 * called a second time.
 */
package com.galnetra.ddd.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galnetra.ddd.R;
import com.galnetra.ddd.views.NoScrollViewPager;

public class QuanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  public QuanFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View searchView;

  public View cameraView;

  @UiThread
  public QuanFragment_ViewBinding(final QuanFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method.
    view = Utils.findRequiredView(source, R.id.fragment_quan_search, "field 'fragmentQuanSearch' and method 'onViewClicked'");
    // Only checks that the view is an ImageView; no field receives it.
    Utils.castView(view, R.id.fragment_quan_search, "field 'fragmentQuanSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_quan_camera, "field 'fragmentQuanCamera' and method 'onViewClicked'");
    Utils.castView(view, R.id.fragment_quan_camera, "field 'fragmentQuanCamera'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanFragment target = this.target;
    // A second unbind fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    searchView.setOnClickListener(null);
    searchView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
