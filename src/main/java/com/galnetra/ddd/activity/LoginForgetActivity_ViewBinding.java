/*
 * Binds LoginForgetActivity's views and click handlers the way ButterKnife bindings do. Each view
 * is looked up in the source view, cast to its field type and kept, so unbind can detach its
 * listener later. The code button and the next button forward clicks to onViewClicked. The country
 * text instead opens an options dialog whose listener is built from the activity. unbind may run
 * only once; a second call throws.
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

import app.ui.listener.CountryCodePickListener;
import app.picker.dialog.OptionsDialog;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.galnetra.ddd.R;

public class LoginForgetActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that is how a repeated unbind is detected.
     */
    public LoginForgetActivity target;

    public View textviewCodeView;
    public View buttonNextView;
    public View countrytextView;

    @UiThread
    public LoginForgetActivity_ViewBinding(final LoginForgetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the description string names the field in that error.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.edittextUser = Utils.findRequiredViewAsType(source, R.id.edittext_user, "field 'edittextUser'", EditText.class);
        target.edittextCode = Utils.findRequiredViewAsType(source, R.id.edittext_code, "field 'edittextCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.textview_code, "field 'textviewCode' and method 'onViewClicked'");
        target.textviewCode = Utils.castView(view, R.id.textview_code, "field 'textviewCode'", TextView.class);
        textviewCodeView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap doesn't send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
        // The cast only checks the view's type, since the activity has no field for this button.
        Utils.castView(view, R.id.button_next, "field 'buttonNext'", QMUIRoundButton.class);
        buttonNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This click isn't routed to onViewClicked. The dialog is built here, can't be cancelled,
        // and has no title or message.
        view = Utils.findRequiredView(source, R.id.countrytext, "field 'countrytext' and method 'onViewClicked'");
        target.countrytext = Utils.castView(view, R.id.countrytext, "field 'countrytext'", TextView.class);
        countrytextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Country code picker
                OptionsDialog dialog = new OptionsDialog(target);
                dialog.cancelable = false;
                dialog.themeResId = R.style.OptionsDialogTheme;
                dialog.title = null;
                dialog.setMessage(null);
                dialog.listener = new CountryCodePickListener(target);
                dialog.show();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginForgetActivity target = this.target;
        // Each binding serves one target; once unbind has cleared it, any further call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text1 = null;
        target.edittextUser = null;
        target.edittextCode = null;
        target.textviewCode = null;
        target.countrytext = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold callbacks into the activity.
        textviewCodeView.setOnClickListener(null);
        textviewCodeView = null;
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;
        countrytextView.setOnClickListener(null);
        countrytextView = null;
    }
}
