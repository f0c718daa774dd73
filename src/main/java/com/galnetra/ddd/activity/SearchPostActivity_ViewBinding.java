/*
 * Connects SearchPostActivity to its layout. It assigns cancelTextView and searchInput, makes a
 * tap on cancel finish the activity, and requires that the layout contains top_layout. unbind
 * clears searchInput and detaches the cancel listener, and a second call throws.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

public class SearchPostActivity_ViewBinding implements Unbinder {
  public SearchPostActivity target;

  public View cancelView;

  @UiThread
  public SearchPostActivity_ViewBinding(final SearchPostActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_text, "field 'cancelTextView' and method 'onViewClicked'");
    target.cancelTextView = Utils.castView(view, R.id.cancel_text, "field 'cancelTextView'", TextView.class);
    cancelView = view;
    // The cancel tap closes the search screen by calling finish() on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finish();
      }
    });
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    // 只校验布局中存在该视图，结果不保存
    RelativeLayout topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPostActivity target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
