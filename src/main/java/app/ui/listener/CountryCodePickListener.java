/*
 * Picker listener for the forgot-password screen. It stores the chosen area's dialling code and
 * shows it with a leading plus; cancelling keeps the current code.
 */
package app.ui.listener;

import app.picker.dialog.OptionsDialog;

import com.galnetra.ddd.activity.LoginForgetActivity;

public class CountryCodePickListener implements OptionsDialog.OnPickListener {
    public final LoginForgetActivity activity;

    public CountryCodePickListener(LoginForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPick(int position, OptionsDialog.Area other) {
        activity.nationCode = other.code;
        // For example, code 86 is shown as "+86".
        activity.countrytext.setText(new StringBuilder("+").append(activity.nationCode).toString());
    }
}
