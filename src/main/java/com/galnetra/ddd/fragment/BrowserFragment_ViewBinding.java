/*
 * Looks up, by id inside a source view, the four views BrowserFragment uses and stores them in its
 * fields, failing if any is missing or has the wrong type. unbind sets those fields back to null
 * and may run only once per binding.
 */
package com.galnetra.ddd.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class BrowserFragment_ViewBinding implements Unbinder {
  public BrowserFragment target;

  /**
   * Runs on the UI thread; each lookup throws with the named field if its id is absent from
   * source.
   */
  @UiThread
  public BrowserFragment_ViewBinding(BrowserFragment target, View source) {
    this.target = target;

    target.historyButton = Utils.findRequiredViewAsType(source, R.id.history_button, "field 'historyButton'", ImageButton.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", RelativeLayout.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id.my_scan, "field 'scanView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_browser_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyButton = null;
    target.searchView = null;
    target.scanView = null;
    target.recyclerView = null;
  }
}
