/*
 * Connects RegisterActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners. Three of the
 * clickable views forward to the activity's onViewClicked. The country text instead opens a
 * country selection dialog. unbind reverses this once: it clears the activity fields, then
 * detaches each listener. A second call throws.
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

import com.galnetra.ddd.R;

import app.ui.listener.RegisterCountryCallback;
import app.picker.dialog.OptionsDialog;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    public RegisterActivity target;
    /**
     * The four clickable views are kept here only so unbind can remove their listeners after the
     * activity fields are cleared.
     */
    public View textviewCodeView;
    public View buttonNextView;
    public View textviewLoginView;
    public View countrytextView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when the id is missing
        // from source or has the wrong type.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        // looked up only to make sure the view exists
        Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.edittextUser = Utils.findRequiredViewAsType(source, R.id.edittext_user, "field 'edittextUser'", EditText.class);
        target.edittextCode = Utils.findRequiredViewAsType(source, R.id.edittext_code, "field 'edittextCode'", EditText.class);
        // One lookup serves three uses: the activity field, the listener, and the later detach in
        // unbind.
        View view = Utils.findRequiredView(source, R.id.textview_code, "field 'textviewCode' and method 'onViewClicked'");
        target.textviewCode = Utils.castView(view, R.id.textview_code, "field 'textviewCode'", TextView.class);
        textviewCodeView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous click
        // has been dispatched, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
        // The cast result is discarded: the button's type is checked, but the activity receives no
        // reference to it.
        Utils.castView(view, R.id.button_next, "field 'buttonNext'", QMUIRoundButton.class);
        buttonNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_login, "field 'textviewLogin' and method 'onViewClicked'");
        target.textviewLogin = Utils.castView(view, R.id.textview_login, "field 'textviewLogin'", TextView.class);
        textviewLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.countrytext, "field 'countrytext' and method 'onViewClicked'");
        target.countrytext = Utils.castView(view, R.id.countrytext, "field 'countrytext'", TextView.class);
        countrytextView = view;
        // Unlike the other three views, this click does not reach onViewClicked; it builds and
        // shows a dialog directly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // opens the country selection dialog
                OptionsDialog dialog = new OptionsDialog(target);
                dialog.cancelable = false;
                dialog.styleResId = R.style.OptionsDialogTheme;
                dialog.title = null;
                dialog.setItems(null);
                // The selection result goes to RegisterCountryCallback, which is built with the
                // activity.
                dialog.listener = new RegisterCountryCallback(target);
                dialog.show();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the activity fields be cleared after this.target is nulled.
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edittextUser = null;
        target.edittextCode = null;
        target.textviewCode = null;
        target.textviewLogin = null;
        target.countrytext = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // listeners that point back at the activity.
        textviewCodeView.setOnClickListener(null);
        textviewCodeView = null;
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;
        textviewLoginView.setOnClickListener(null);
        textviewLoginView = null;
        countrytextView.setOnClickListener(null);
        countrytextView = null;
    }
}
