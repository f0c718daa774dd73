package app.ui.listener;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.EditUserInfoActivity;

public class WeixinShareClickListener implements h_2.a {
    public final EditUserInfoActivity activity;

    public WeixinShareClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e_2 dialog, int index) {
        // Binds weixin before dismissing; the tapped index is ignored.
        EditUserInfoActivity.bindPlatform(this.activity, "weixin");
        dialog.dismiss();
    }
}
