/*
 * Applies a picked country to RegisterActivity: the country's code goes into nationCode and the
 * country text shows it after a plus sign, so code 86 shows "+86". Cancelling the picker leaves
 * both unchanged.
 */
package app.ui.listener;

import app.common.TextUtils2;
import app.picker.dialog.OptionsDialog;

import com.galnetra.ddd.activity.RegisterActivity;

public class RegisterCountryCallback implements OptionsDialog.OnPickListener {
    public final RegisterActivity registerActivity;

    public RegisterCountryCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPick(int index, OptionsDialog.Area country) {
        registerActivity.nationCode = country.code;
        registerActivity.countrytext.setText(TextUtils2.newBuilder("+").append(registerActivity.nationCode).toString());
    }
}
