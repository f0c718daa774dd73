package app.ui.listener;

import c.o.a.c.d_2;
import c.o.a.e.a;

import com.galnetra.ddd.activity.LoginForgetActivity;

public class CountryCodePickListener implements d_2 {
    public final LoginForgetActivity activity;

    public CountryCodePickListener(LoginForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void a(int position, a other) {
        // Stores the picked code and shows it with a leading plus, e.g. 44 is shown as "+44".
        activity.countryCode = other.d;
        activity.countrytext.setText(new StringBuilder("+").append(activity.countryCode).toString());
    }
}
