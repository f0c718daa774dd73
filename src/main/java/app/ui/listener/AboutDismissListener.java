package app.ui.listener;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.AboutActivity;

public class AboutDismissListener implements h_2.a {
    public AboutDismissListener(AboutActivity aboutActivity) {
    }

    @Override
    public void a(e_2 dialog, int index) {
        // Closes the dialog whatever index was tapped; nothing else happens.
        dialog.dismiss();
    }
}
