/*
 * Lets the user type feedback and send it. The submit button sends the text under the content key
 * to the feedback endpoint, with FeedbackCallback handling the result, and the back view closes
 * the screen.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.TextUtils2;
import app.ui.listener.FeedbackCallback;
import app.helper.ApiClient;

import com.galnetra.ddd.R;

import java.util.HashMap;

public class FeedbackActivity extends AppBaseActivity {
    @BindView(R.id.image_back)
    public TextView backTextView;
    @BindView(R.id.title_text)
    public TextView titleTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // contentEdittext and the title view are null until this call, so it must come before the
        // two lines below.
        ButterKnife.bind(FeedbackActivity.this);
        contentEdittext.requestFocus();
        titleTextView.setText(getResources().getString(R.string.feedback_title));
    }
    @OnClick({R.id.image_back, R.id.button_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.button_submit:
                String content = TextUtils2.getText(contentEdittext);
                // Null or empty text sends nothing and shows no message.
                if(content == null || content.isEmpty()){
                    break;
                }
                HashMap<String,Object> params = new HashMap<>();
                params.put("content",content);
                // Signed request; the outcome is left to FeedbackCallback, which is given this
                // activity.
                ApiClient.getSigned(FeedbackActivity.this,"https://cdn.vendor.example/api/v1/member/feedback",params,new FeedbackCallback(FeedbackActivity.this));
                break;
        }
    }
    @BindView(R.id.content)
    public EditText contentEdittext;

}
