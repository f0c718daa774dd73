package app.ui.listener;

import android.app.Activity;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.ActivatedListActivity;

public class ActivatedDismissListener implements h_2.a {
    public final ActivatedListActivity.DeviceAdapter owner;

    public ActivatedDismissListener(ActivatedListActivity.DeviceAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(e_2 dialog, int which) {
        // Dismisses only when the adapter's context is an Activity; otherwise the dialog stays
        // open.
        if (owner.context instanceof Activity) {
            dialog.dismiss();
        }
    }
}
