package app.ui.listener;

import android.os.Build;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.SettingsActivity;

public class SettingsDismissListener implements h_2.a {
    public final SettingsActivity activity;

    public SettingsDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e_2 dialog, int index) {
        dialog.dismiss();
        // Unknown-sources settings open only on API 26 and later; older devices just dismiss.
        if (Build.VERSION.SDK_INT >= 26) {
            SettingsActivity.openUnknownSourcesSettings(this.activity);
        }
    }
}
