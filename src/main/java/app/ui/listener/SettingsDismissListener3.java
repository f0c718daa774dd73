package app.ui.listener;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.SettingsActivity;

/**
 * Only dismisses the dialog; the activity argument is not kept.
 */
public class SettingsDismissListener3 implements h_2.a {
    public SettingsDismissListener3(SettingsActivity activity) {
    }

    @Override
    public void a(e_2 dialog, int which) {
        dialog.dismiss();
    }
}
