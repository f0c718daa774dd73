package app.ui.listener;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.SettingsActivity;

/**
 * Closes the dialog whatever index was tapped; nothing else happens.
 */
public class SettingsDismissListener2 implements h_2.a {
    public SettingsDismissListener2(SettingsActivity settingsActivity) {
    }

    @Override
    public void a(e_2 dialog, int index) {
        dialog.dismiss();
    }
}
