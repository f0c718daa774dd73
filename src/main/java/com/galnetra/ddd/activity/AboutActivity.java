/*
 * Shows the help-and-about screen with a title, a back button and two tappable icons. Its binding
 * class reads the public clickTimes and debugMode fields to detect a five-tap gesture on the
 * content area, so those fields are state shared between the two classes. debugMode is read from
 * preferences once, in onCreate, so a change to the stored flag takes effect only when the screen
 * is created again. startTask hands the activity to a DemoResourceCopier on a separate thread, off
 * the UI thread.
 */
package com.galnetra.ddd.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.listener.DemoResourceCopier;
import app.helper.PreferenceHelper;

import com.galnetra.ddd.R;

/**
 * “关于”页面
 */

public class AboutActivity extends UserBaseActivity {

    /**
     * Timestamps of the last five taps on the content area, oldest first. The binding shifts and
     * refills this array, and replaces it with zeros after the gesture fires.
     */
    public long[] clickTimes = new long[5];
    public @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    public boolean debugMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        backTextView = findViewById(R.id.backTextView);
        titleTextView = findViewById(R.id.titleTextView);

        titleTextView.setText(getResString(R.string.string_hint_help_and_about));

        // Read once here; the binding's tap handler checks this field to choose between opening
        // the debug page and asking for a debug code.
        debugMode = PreferenceHelper.getInstance(this).getBoolean("isDebugMode");

        super.initBackButton();
    }

    public static final int resIdList[] = {
            R.raw.adjust00,
            R.raw.adjust01,
            R.raw.adjust02,
            R.raw.test5,
            R.raw.test6,
            R.raw.test7
    };

    /**
     * Each call starts a new plain thread, so two calls run two copiers at the same time.
     */
    public static void startTask(AboutActivity activity) {
        Thread thread = new Thread(new DemoResourceCopier(activity));
        thread.start();
    }

    @Override
    public void initBackButton() {
        super.initBackButton();
    }

    @OnClick({R.id.imageviewAboutWechatapp, R.id.imageviewAboutSinaapp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageviewAboutWechatapp:
                // If the target app is missing, ActivityNotFoundException is swallowed, so the
                // account name stays copied to the clipboard and the tap does nothing else.
                try {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText("sample_official_account");
                    // Starts another app's launcher activity by its explicit package and class
                    // name; FLAG_ACTIVITY_NEW_TASK opens it in its own task.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {

                }
                break;
            // The second icon falls through to default and has no action.
            case R.id.imageviewAboutSinaapp:
            default:
                break;
        }
    }


}
