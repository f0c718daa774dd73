/*
 * Connects FloatActivity's four @BindView fields to views found by id in the given root view, and
 * clears them again on unbind. unbind may run once; a second call throws.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galnetra.ddd.R;

public class FloatActivity_ViewBinding implements Unbinder {
    public FloatActivity target;

    @UiThread
    public FloatActivity_ViewBinding(FloatActivity activity, View view) {
        this.target = activity;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so the layout must contain all four ids with matching types.
        activity.btn_add = Utils.findRequiredViewAsType(view, R.id.float_btn_add, "field 'btn_add'", ImageButton.class);
        activity.editText = Utils.findRequiredViewAsType(view, R.id.float_edit, "field 'editText'", EditText.class);
        activity.btn_back = Utils.findRequiredViewAsType(view, R.id.float_btn_back, "field 'btn_back'", ImageButton.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.float_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatActivity activity = this.target;
        // target is cleared first, so this branch runs only on the first call; any later call
        // reaches the throw below.
        if (activity != null) {
            this.target = null;
            activity.btn_add = null;
            activity.editText = null;
            activity.btn_back = null;
            activity.recyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
