/*
 * Binds QuanDynamicFragment's recycler view, refresh layout and empty view to views found in
 * source by id, and unbind sets those three fields back to null. The reload button is looked up
 * too, so the layout must contain that id, but no field is assigned from it. A second unbind
 * throws IllegalStateException.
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

public class QuanDynamicFragment_ViewBinding implements Unbinder {
  public QuanDynamicFragment target;

  @UiThread
  public QuanDynamicFragment_ViewBinding(QuanDynamicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quan_list_recycler, "field 'recyclerView'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.quan_list_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.quan_empty_view, "field 'emptyview'", RelativeLayout.class);
    // The required lookup still fails if the reload button id is absent or is not a Button.
    Button emptyreload = Utils.findRequiredViewAsType(source, R.id.quan_empty_reload, "field 'emptyreload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanDynamicFragment target = this.target;
    // The target is nulled first, so repeated unbind calls throw here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyview = null;
  }
}
