package app.ui.listener;

import c.o.a.c.d_2;
import c.o.a.e.a;

import com.galnetra.ddd.activity.BindPhoneActivity;

public class PhoneCodePickListener implements d_2 {
    public final BindPhoneActivity activity;

    public PhoneCodePickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void a(int position, a other) {
        // Stores the picked nation code and shows it with a leading "+" in the area-code field.
        activity.nationCode = other.d;
        activity.textQuHao.setText(new StringBuilder("+").append(activity.nationCode).toString());
    }
}
