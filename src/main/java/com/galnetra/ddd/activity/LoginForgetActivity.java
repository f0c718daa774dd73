/*
 * Runs the reset-password entry screen: the user enters an account name, requests a code through
 * sendCaptcha, and then checks that code through checkCaptcha. Type 3 is used for both requests.
 * When the check passes, the same type is passed on to RegisterSetPwdActivity together with the
 * username and code.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.TextUtils2;

import app.helper.AppUtils2;

import com.galnetra.ddd.R;

public class LoginForgetActivity extends LoginBaseActivity {
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.edittext_user)
    public EditText edittextUser;
    @BindView(R.id.edittext_code)
    public EditText edittextCode;
    @BindView(R.id.textview_code)
    public TextView textviewCode;
    @BindView(R.id.countrytext)
    public TextView countrytext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views inside
        // it.
        setContentView(R.layout.login_forget_layout);
        ButterKnife.bind(this);

        // navLayout is found by hand because setupStatusBarMargin uses it right after.
        navLayout = findViewById(R.id.nav_layout);
        setupStatusBarMargin();
        text1.setText(getResString(R.string.reset_password));
    }

    @OnClick({R.id.textview_code, R.id.button_next})
    public void onViewClicked(View view) {
        // The username is read once and serves both buttons.
        final String username = TextUtils2.getText(edittextUser);
        switch (view.getId()) {
            case R.id.textview_code:
                // This check also rejects a blank name made of whitespace; the check inside
                // sendCaptcha only tests for null or empty.
                if (AppUtils2.isNullOrBlank(username)) {
                    showToast(getResString(R.string.error_empty_username));
                    return;
                }
                // Focus moves to the code field before the request goes out, ready for the code
                // the user receives.
                edittextCode.requestFocus();
                sendCaptcha(
                        nationCode,
                        edittextUser,
                        textviewCode,
                        3);

                break;
            case R.id.button_next:
                final String code = TextUtils2.getText(edittextCode);
                // Both fields are required, and the empty-username message is shown even when only
                // the code is missing.
                if (AppUtils2.isNullOrBlank(username) || AppUtils2.isNullOrBlank(code)) {
                    showToast(getResString(R.string.error_empty_username));
                    return;
                }

                // Navigation happens only in onCaptchaPassed. A failed check leaves the user on
                // this screen, and checkCaptcha has already toasted any server message.
                checkCaptcha(username, code, 3, new CaptchaListener() {
                    @Override
                    public void onCaptchaPassed() {
                        Intent ownIntent2 = new Intent(LoginForgetActivity.this, RegisterSetPwdActivity.class);
                        ownIntent2.putExtra("type", 3);
                        ownIntent2.putExtra("username", username);
                        ownIntent2.putExtra("code", code);
                        startActivity(ownIntent2);
                        // finish removes this screen, so pressing back on the next screen doesn't
                        // return here.
                        finish();
                    }

                    @Override
                    public void onCaptchaFailed() {

                    }
                });

                break;
        }
    }

}
