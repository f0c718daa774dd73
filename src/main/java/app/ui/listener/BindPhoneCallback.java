/*
 * Captcha listener that holds the phone, password and code entered on the bind screen, and submits
 * the binding once the captcha passes. A failed captcha does nothing.
 */
package app.ui.listener;

import com.galnetra.ddd.activity.BindPhoneActivity;
import com.galnetra.ddd.activity.LoginBaseActivity;

public class BindPhoneCallback extends LoginBaseActivity.CaptchaListener {
    public final BindPhoneActivity activity;
    public final String phone;
    public final String password;
    public final String code;

    public BindPhoneCallback(BindPhoneActivity activity, String phone, String password, String code) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    public void onCaptchaPassed() {
        // Sends the values captured at construction, not whatever the screen holds now.
        BindPhoneActivity.submitBind(activity, phone, password, code);
    }

    @Override
    public void onCaptchaFailed() {
    }
}
