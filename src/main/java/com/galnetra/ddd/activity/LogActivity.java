package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.FileUtils;

public class LogActivity extends AppBaseActivity {

    @BindView(2131296465)
    public TextView backTextView;

    @BindView(2131297347)
    public TextView titleTextView;

    @BindView(2131297391)
    public TextView uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492918);
        ButterKnife.bind(this);
        titleTextView.setText("Log");
        String uPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/.uuid";
        String u = null;
        try {
            u = FileUtils.readTextFile(uPath, null, null, 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        uuid.setText("uuid:"+u);
    }
}
