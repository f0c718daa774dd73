/*
 * Connects RegisterNickNameActivity to its layout. The constructor fills the activity's four view
 * fields and routes clicks on the login button to onViewClicked through a debounced listener.
 * unbind may run only once: it nulls the four activity fields, then detaches and drops the button
 * listener. A second call throws IllegalStateException.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnetra.ddd.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class RegisterNickNameActivity_ViewBinding implements Unbinder {
    public RegisterNickNameActivity target;
    /**
     * Kept only so unbind can remove the click listener after the activity's own field is nulled.
     */
    public View buttonLoginView;

    @UiThread
    public RegisterNickNameActivity_ViewBinding(RegisterNickNameActivity target, View source) {
        this.target = target;

        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.edittextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'edittextNickname'", EmojiconEditText.class);
        // A single lookup supplies both the typed activity field and the view that receives the
        // listener.
        View view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
        target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", QMUIRoundButton.class);
        buttonLoginView = view;
        // Debouncing drops a repeat tap that arrives before the previous click has been
        // dispatched, so one gesture sends at most one nickname request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy so the activity's fields can still be cleared after this.target is set to
        // null.
        RegisterNickNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.text1 = null;
        target.text2 = null;
        target.edittextNickname = null;
        target.buttonLogin = null;

        // The listener is detached before the reference is dropped, so the button no longer points
        // at the activity.
        buttonLoginView.setOnClickListener(null);
        buttonLoginView = null;
    }
}
