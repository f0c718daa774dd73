/*
 * Picker listener for the bind-phone screen. It stores the chosen area's dialling code and shows
 * it with a plus, so 44 becomes "+44"; cancelling changes nothing.
 */
package app.ui.listener;

import app.picker.dialog.OptionsDialog;

import com.galnetra.ddd.activity.BindPhoneActivity;

public class PhoneCodePickListener implements OptionsDialog.OnPickListener {
    public final BindPhoneActivity activity;

    public PhoneCodePickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPick(int position, OptionsDialog.Area other) {
        activity.nationCode = other.code;
        activity.textQuHao.setText(new StringBuilder("+").append(activity.nationCode).toString());
    }
}
