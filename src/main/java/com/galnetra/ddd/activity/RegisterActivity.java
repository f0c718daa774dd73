/*
 * First screen of sign-up by verification code. The user enters a user name, requests a code,
 * types it, and on a passing check moves on to RegisterSetPwdActivity with the name and code.
 * Sending and checking the code, the status bar margin and the country code come from
 * LoginBaseActivity, and all clicks go through onViewClicked. The login link is partly colored and
 * simply closes this screen.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnetra.ddd.R;

import app.common.TextUtils2;
import app.helper.AppUtils2;

public class RegisterActivity extends LoginBaseActivity {
    @BindView(R.id.countrytext)
    public TextView countrytext;
    @BindView(R.id.edittext_code)
    public EditText edittextCode;
    @BindView(R.id.edittext_user)
    public EditText edittextUser;
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.textview_code)
    public TextView textviewCode;
    @BindView(R.id.textview_login)
    public TextView textviewLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        navLayout = findViewById(R.id.navLayout);
        setupStatusBarMargin();
        String text = getResString(R.string.activity_register_accoutexstis);
        // Highlight the text after the question mark
        int pos = text.indexOf("?") + 1;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Example: in "Have an account?Log in" the '?' is at index 15, so pos is 16 and only "Log
        // in" is colored; with no '?' indexOf gives -1, pos becomes 0 and the whole text is
        // colored.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(2131099800)), pos, text.length(), 33);
        this.textviewLogin.setText(style);
    }

    @OnClick({R.id.textview_code, R.id.button_next, R.id.textview_login})
    public void onViewClicked(View view) {
        // Read once for all branches, even the login tap, where it is unused.
        String username = TextUtils2.textOf(this.edittextUser);
        int id = view.getId();
        if (id != R.id.button_next) {
            if (id != R.id.textview_code) {
                if (id == R.id.textview_login) {
                    finish();
                }
            } else if (AppUtils2.isNullOrBlank(username)) {
                showToast(getResString(R.string.register_empty_tel));
            } else {
                // Focus moves to the code field before the request is sent; the trailing 1 is the
                // same type value that checkCaptcha gets below.
                this.edittextCode.requestFocus();
                sendCaptcha(this.nationCode, this.edittextUser, this.textviewCode, 1);
            }
        } else {
            String code = TextUtils2.textOf(this.edittextCode);
            // Both fields must be non-blank; a blank code shows the same register_empty_tel
            // message as a blank user name.
            if (AppUtils2.isNullOrBlank(username) || AppUtils2.isNullOrBlank(code)) {
                showToast(getResString(R.string.register_empty_tel));
                return;
            }
            // username and code are effectively final, so the listener can capture them.
            checkCaptcha(username, code, 1, new LoginBaseActivity.CaptchaListener() {
                @Override // com.galnetra.ddd.activity.LoginBaseActivity.CaptchaListener
                public void onCaptchaPassed() {
                    Intent intent = new Intent(RegisterActivity.this, RegisterSetPwdActivity.class);
                    // type 1 matches the type used for both code calls on this screen.
                    intent.putExtra("type", 1);
                    intent.putExtra("username", username);
                    intent.putExtra("code", code);
                    RegisterActivity.this.startActivity(intent);
                    // Finishing means Back from the password screen skips this one.
                    RegisterActivity.this.finish();
                }

                @Override // com.galnetra.ddd.activity.LoginBaseActivity.CaptchaListener
                public void onCaptchaFailed() {
                }
            });
        }
    }
}
