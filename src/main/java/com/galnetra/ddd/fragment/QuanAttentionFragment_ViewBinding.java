/*
 * Binds QuanAttentionFragment's recycler view, refresh layout, empty view and reload button to
 * views found in source by id. unbind sets all four fields back to null and drops the target. A
 * second unbind call throws IllegalStateException because target is already null.
 */
package com.galnetra.ddd.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galnetra.ddd.R;

public class QuanAttentionFragment_ViewBinding implements Unbinder {
  public QuanAttentionFragment target;

  @UiThread
  public QuanAttentionFragment_ViewBinding(QuanAttentionFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must hold every one of these ids with the matching
    // view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quan_list_recycler, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.quan_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.quan_empty_view, "field 'emptyview'", RelativeLayout.class);
    target.emptyreload = Utils.findRequiredViewAsType(source, R.id.quan_empty_reload, "field 'emptyreload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyview = null;
    target.emptyreload = null;
  }
}
