package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FloatActivity_ViewBinding implements Unbinder {
    public FloatActivity target;

    @UiThread
    public FloatActivity_ViewBinding(FloatActivity activity, View view) {
        this.target = activity;
        activity.btn_add = Utils.findRequiredViewAsType(view, 2131296386, "field 'btn_add'", ImageButton.class);
        activity.editText = Utils.findRequiredViewAsType(view, 2131296388, "field 'editText'", EditText.class);
        activity.btn_back = Utils.findRequiredViewAsType(view, 2131296387, "field 'btn_back'", ImageButton.class);
        activity.recyclerView = Utils.findRequiredViewAsType(view, 2131296389, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatActivity activity = this.target;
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
