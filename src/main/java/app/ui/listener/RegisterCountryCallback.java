package app.ui.listener;

import app.common.TextUtils2;
import c.o.a.c.d_2;
import c.o.a.e.a;

import com.galnetra.ddd.activity.RegisterActivity;

public class RegisterCountryCallback implements d_2 {
    public final RegisterActivity registerActivity;

    public RegisterCountryCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    /**
     * Cancelling the picker leaves the previous country code and label unchanged.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void a(int index, a country) {
        // Shows the picked code after a plus sign, so a code of 86 shows as "+86".
        registerActivity.countryCode = country.d;
        registerActivity.countrytext.setText(TextUtils2.newBuilder("+").append(registerActivity.countryCode).toString());
    }
}
