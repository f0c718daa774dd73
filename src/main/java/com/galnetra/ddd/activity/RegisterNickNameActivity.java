/*
 * Lets the user create a nickname or edit the current one, depending on the boolean "type" intent
 * extra. In edit mode the screen is prefilled from the stored user info. On the button click, the
 * trimmed nickname is checked for blankness and then sent with the stored token in a signed
 * request. NickNameDoneCallback handles the outcome.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnetra.ddd.R;

import app.data.store.UserInfoStore;
import app.helper.ApiClient;
import app.helper.AppUtils2;
import app.ui.listener.NickNameDoneCallback;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.HashMap;

public class RegisterNickNameActivity extends LoginBaseActivity  {
    @BindView(R.id.text1)
    public TextView text1;
    @BindView(R.id.text2)
    public TextView text2;
    @BindView(R.id.edittext_nickname)
    public EmojiconEditText edittextNickname;
    @BindView(R.id.button_login)
    public QMUIRoundButton buttonLogin;
    /**
     * Set from the "type" extra in onCreate; false means create mode.
     */
    public boolean isEdit=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_nickname);
        // Binding must follow setContentView because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        navLayout=findViewById(R.id.toolbar);
        setupStatusBarMargin();

        // An absent extra defaults to false, so a plain launch opens create mode.
        isEdit=getIntent().getBooleanExtra("type",false);
        if(isEdit){
            text1.setText(getResString(R.string.register_nickname_edit));
            text2.setVisibility(View.INVISIBLE);
            buttonLogin.setText(getResString(R.string.page_editname_clear));
            // Prefills the field with the current stored nickname so the user edits it rather than
            // retyping it.
            String nickname = UserInfoStore.getInstance(this).getUserInfo().getNickname();
            edittextNickname.setText(nickname);
        }else{
            text1.setText(getResString(R.string.tip_page_editname_create_nickname));
        }

    }

    @OnClick({R.id.button_login})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.button_login) {
            // Trimming runs before both the blank check and the request, so surrounding spaces are
            // never sent.
            String nickname = edittextNickname.getText().toString().trim();
            if (AppUtils2.isBlank(nickname)) {
                showToast(getResString(R.string.tip_page_editname_create_nickname2));
                return;
            }
            String tk2 = UserInfoStore.getInstance(this).getToken();
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("token",tk2);
            map.put("nickname",nickname);
            // The request carries two keys, token and nickname; its result goes to
            // NickNameDoneCallback, which is built with this activity.
            ApiClient.getSigned(this,"https://cdn.example/api/v1/member/nickname",map,new NickNameDoneCallback(this));
        }
    }

}
