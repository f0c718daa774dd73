package app.ui.listener;

import android.content.Intent;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.ScanActivity;
import com.galnetra.ddd.activity.SettingsActivity;

/**
 * Settings dialog button handler that closes the dialog and opens ScanActivity.
 */
public class SettingsScanClickListener implements h_2.a {
    public final SettingsActivity activity;

    public SettingsScanClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e_2 dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ScanActivity.class);
        // Same "type" extra as the one LoginSuccessCallback sends.
        intent.putExtra("type", true);
        activity.startActivity(intent);
    }
}
