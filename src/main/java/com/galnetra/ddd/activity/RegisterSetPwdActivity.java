/*
 * Sets the account password. The int "type" extra selects between registration (1) and password
 * reset (any other value). The username and verification code come from the launching intent. On
 * the button click, both password fields must be non-blank and equal. The password is then
 * MD5-hashed and sent in a signed request to the register or reset endpoint, each with its own
 * callback. The "go to login" link closes the screen.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnetra.ddd.R;

import app.common.TextUtils2;
import app.helper.ApiClient;
import app.helper.AppUtils2;
import app.ui.listener.RegisterSetPwdCallback;
import app.ui.listener.SetPwdDoneCallback;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;

public class RegisterSetPwdActivity extends LoginBaseActivity {

    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.edittext_pwd)
    public EditText edittextPwd;
    @BindView(R.id.edittext_repwd)
    public EditText edittextRepwd;
    @BindView(R.id.button_next)
    public QMUIRoundButton buttonNext;
    @BindView(R.id.textview_gologin)
    public TextView textviewGologin;
    /**
     * True for registration; false for reset mode, which also changes labels and hides the login
     * link.
     */
    public boolean isRegister=true;
    /**
     * username and code are both read from the intent and sent unchanged in the request.
     */
    public String username;
    public String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_setpwd);

        Intent intent=getIntent();
        if(intent==null){
            finish();
        }

        // Defaults to 1, so an intent without the extra opens registration; a value such as 2
        // selects reset mode.
        int type=intent.getIntExtra("type",1);
        isRegister= type==1;
        username=intent.getStringExtra("username");
        code=intent.getStringExtra("code");

        // Binding comes after setContentView and before any use of text1 or buttonNext, since
        // those fields stay null until it runs.
        ButterKnife.bind(this);
        if(isRegister){
            text1.setText(getResString(R.string.page_register_setpwd));
            buttonNext.setText(getResString(R.string.register_finish));
        }else{
            text1.setText(getResString(R.string.retrieve_finish));
            buttonNext.setText(R.string.page_editname_clear);
            // Reset mode removes the login link entirely; GONE also frees its layout space.
            textviewGologin.setVisibility(View.GONE);
        }

        navLayout=findViewById(R.id.toolbar);
        setupStatusBarMargin();

        String textXY=getResString(R.string.page_register_setpwd_goto);
        // Colours everything after the first "?" to the end of the string, e.g. "Have an account?
        // Log in" colours " Log in". If there is no "?", x is -1, so the span starts at 0 and
        // covers the whole text.
        int x=textXY.indexOf("?");
        SpannableStringBuilder builder=new SpannableStringBuilder(textXY);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_blue)),x+1,textXY.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textviewGologin.setText(builder);
    }

    @OnClick({R.id.button_next,R.id.textview_gologin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_next:
                String pwd= TextUtils2.getText(edittextPwd);
                String repwd= TextUtils2.getText(edittextRepwd);
                // Blank input is rejected before the equality check, so an empty pair such as ""
                // and "" never counts as a match.
                if(AppUtils2.isNullOrBlank(pwd)||AppUtils2.isNullOrBlank(repwd)){
                    showToast(getResources().getString(R.string.tip_page_setpwd_create_pwd2));
                    return;
                }
                if(!pwd.equals(repwd)){
                    showToast(getResources().getString(R.string.tip_page_setpwd_create_pwd3));
                    return;
                }
                // Only the hash is placed in the request map. Both branches send the same three
                // keys and differ only in endpoint and callback.
                String md5pwd=AppUtils2.md5(pwd);
                if(isRegister){
                    HashMap<String,Object> map=new HashMap<String,Object>();
                    map.put("username",username);
                    map.put("code",code);
                    map.put("password",md5pwd);
                    ApiClient.getSigned(this,"https://cdn.example/api/v1/member/register",map,new RegisterSetPwdCallback(this));
                }else{
                    HashMap<String,Object> map=new HashMap<String,Object>();
                    map.put("username",username);
                    map.put("code",code);
                    map.put("password",md5pwd);
                    ApiClient.getSigned(this,"https://cdn.example/api/v1/member/forgetpwd",map,new SetPwdDoneCallback(this));
                }

                break;
            case R.id.textview_gologin:
                // The login link simply closes this screen.
                finish();
                break;
        }
    }
}
