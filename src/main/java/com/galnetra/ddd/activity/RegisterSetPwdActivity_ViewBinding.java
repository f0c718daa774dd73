/*
 * Connects RegisterSetPwdActivity to its layout. The constructor assigns five view fields and
 * attaches debounced click listeners to the next button and the go-to-login text, both forwarding
 * to onViewClicked. unbind works once: it nulls this.target, clears the five activity fields, and
 * then removes both listeners. A repeated call throws IllegalStateException.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RegisterSetPwdActivity_ViewBinding implements Unbinder {
    public RegisterSetPwdActivity target;
    /**
     * Held only so unbind can detach the two listeners after the activity fields are cleared.
     */
    public View buttonNextView;
    public View textviewGologinView;

    @UiThread
    public RegisterSetPwdActivity_ViewBinding(RegisterSetPwdActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, raises an exception whose message names the
        // field in the description string.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.edittextPwd = Utils.findRequiredViewAsType(source, R.id.edittext_pwd, "field 'edittextPwd'", EditText.class);
        target.edittextRepwd = Utils.findRequiredViewAsType(source, R.id.edittext_repwd, "field 'edittextRepwd'", EditText.class);
        // A single lookup supplies both the typed activity field and the view that receives the
        // listener.
        View view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'onViewClicked'");
        target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", QMUIRoundButton.class);
        buttonNextView = view;
        // Both listeners forward to the same onViewClicked, which tells the two views apart by id.
        // Debouncing drops a repeat tap on the next button that arrives before the previous click
        // has been dispatched, so a single tap cannot send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_gologin, "field 'textviewGologin' and method 'onViewClicked'");
        target.textviewGologin = Utils.castView(view, R.id.textview_gologin, "field 'textviewGologin'", TextView.class);
        textviewGologinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable for clearing after this.target is nulled,
        // which is what marks the binding as released.
        RegisterSetPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.text1 = null;
        target.edittextPwd = null;
        target.edittextRepwd = null;
        target.buttonNext = null;
        target.textviewGologin = null;

        // Listeners are removed before the references are dropped, so neither view keeps a path
        // back to the activity.
        buttonNextView.setOnClickListener(null);
        buttonNextView = null;
        textviewGologinView.setOnClickListener(null);
        textviewGologinView = null;
    }
}
