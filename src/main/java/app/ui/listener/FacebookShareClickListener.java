package app.ui.listener;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.EditUserInfoActivity;

public class FacebookShareClickListener implements h_2.a {
    public final EditUserInfoActivity activity;

    public FacebookShareClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e_2 dialog, int index) {
        // Binds facebook before dismissing; the tapped index is ignored.
        EditUserInfoActivity.bindPlatform(this.activity, "facebook");
        dialog.dismiss();
    }
}
