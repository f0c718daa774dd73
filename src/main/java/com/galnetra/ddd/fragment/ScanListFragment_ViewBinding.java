/*
 * Wires ScanListFragment's views for ButterKnife. The scan image gets a debounced click listener
 * that forwards to onClickView, and the recycler view and empty view are looked up by id into the
 * fragment's fields. unbind clears those fields and the click listener, and it throws if called a
 * second time.
 */
package com.galnetra.ddd.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ScanListFragment_ViewBinding implements Unbinder {
  public ScanListFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View scanImageView;

  @UiThread
  public ScanListFragment_ViewBinding(final ScanListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_fragment_scan_img, "field 'scanImage' and method 'onClickView'");
    // castView checks the type and returns the view as an ImageView, which fills scanImage.
    target.scanImage = Utils.castView(view, R.id.iv_fragment_scan_img, "field 'scanImage'", ImageView.class);
    scanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_scan_recyclerview, "field 'recyclerView'", SwipeRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanListFragment target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    scanImageView.setOnClickListener(null);
    scanImageView = null;
  }
}
