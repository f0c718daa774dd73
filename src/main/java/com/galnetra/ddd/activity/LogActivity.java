/*
 * Shows a Log screen whose only content is a uuid read from a fixed path under external storage.
 * If reading fails, the stack trace is printed and the screen still opens.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.FileUtils;
import com.galnetra.ddd.R;

public class LogActivity extends AppBaseActivity {

    @BindView(R.id.backTextView)
    public TextView backTextView;

    @BindView(R.id.titleTextView)
    public TextView titleTextView;

    @BindView(R.id.uuid)
    public TextView uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        titleTextView.setText("Log");
        // The path is built from the external storage root plus a fixed relative part, so the file
        // is only found where that storage is mounted and readable.
        String uPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/3DFan/.uuid";
        String u = null;
        try {
            u = FileUtils.readTextFile(uPath, null, null, 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reading threw, u is still null and Java string concatenation shows the text
        // "uuid:null".
        uuid.setText("uuid:"+u);
    }
}
