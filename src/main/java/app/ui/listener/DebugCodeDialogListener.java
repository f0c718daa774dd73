package app.ui.listener;

import app.common.TextUtils2;

import android.content.Context;
import android.content.Intent;

import app.helper.PreferenceHelper;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.android3dplaylibrary.core.adjust.AJActivity;
import com.galnetra.ddd.activity.AboutActivity;
import com.galnetra.ddd.activity.LogActivity;

public class DebugCodeDialogListener implements h_2.a {
    public final AboutActivity activity;
    public final e_2.b_2 info;

    public DebugCodeDialogListener(AboutActivity activity, e_2.b_2 info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void a(e_2 dialog, int index) {
        // A null code returns here and leaves the dialog open.
        String code = TextUtils2.getText(info.v);
        if (code == null) {
            return;
        }
        // Both codes open AJActivity; isDebugMode is stored true only for the "d" form and false
        // for the other.
        if (code.equals("133220009") || code.equals("d133220009")) {
            this.activity.startActivity(new Intent((Context)this.activity, AJActivity.class));
            PreferenceHelper.getInstance(this.activity).saveBoolean("isDebugMode", code.equals("d133220009"));
            dialog.dismiss();
            AboutActivity.startTask(this.activity);
        } else if (code.equals("uuid")) {
            this.activity.startActivity(new Intent((Context)this.activity, LogActivity.class));
            dialog.dismiss();
        } else if (code.equals("deldebug")) {
            // no action for this code
        }
    }
}
