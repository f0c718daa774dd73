/*
 * Wires FeedbackActivity to its views. The back and submit views are looked up, type-checked and
 * given debouncing listeners that both call onViewClicked, and the title and text field are
 * assigned to the activity. unbind throws if called twice, clears the activity fields it lists and
 * detaches both listeners.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.galnetra.ddd.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is cast to TextView for the field
    // and also stored in backView for unbind.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'backTextView' and method 'onViewClicked'");
    target.backTextView = Utils.castView(view, R.id.image_back, "field 'backTextView'", TextView.class);
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.contentEdittext = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEdittext'", EditText.class);
    // castView checks that the submit view is a QMUIRoundButton; only the View is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'onViewClicked'");
    QMUIRoundButton submitButton = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", QMUIRoundButton.class);
      submitView = view;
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
    FeedbackActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentEdittext = null;

    // The listeners hold target, so they are removed before the view references are dropped.
    backView.setOnClickListener(null);
    backView = null;
      submitView.setOnClickListener(null);
      submitView = null;
  }
    public View backView;
    public View submitView;
}
