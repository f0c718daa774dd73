package app.ui.listener;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.EditUserInfoActivity;

/**
 * Closes the dialog whatever index was tapped; nothing else happens.
 */
public class AboutShareDismissListener implements h_2.a {
    public AboutShareDismissListener(EditUserInfoActivity editUserInfoActivity) {
    }

    @Override
    public void a(e_2 dialog, int index) {
        dialog.dismiss();
    }
}
