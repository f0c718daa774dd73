/*
 * Feedback screen whose contact text opens a mail app. onCreate sets the layout, binds the back
 * and title views, sets the title and then calls initBackButton. initBackButton runs the inherited
 * setup, changes the VM policy and adds the click listener. A tap first tries a mailto
 * ACTION_SENDTO intent. If that throws, it falls back to a plain-text share chooser.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetra.ddd.R;

import java.util.List;

public class UserIdeaActivity extends UserBaseActivity {

    @Override
    public void initBackButton() {
        super.initBackButton();
        // Installs a VM policy built with no detections, which replaces any VM policy set earlier.
        android.os.StrictMode.setVmPolicy((new android.os.StrictMode.VmPolicy.Builder())
                .build());
        android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
        builder.detectFileUriExposure();
        TextView contact = findViewById(R.id.email_feed_back);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_SENDTO with a mailto URI only matches activities that handle mail
                    // addresses.
                    Uri uri = Uri.parse("mailto:feedback@mail.example");
                    Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                    i.putExtra(Intent.EXTRA_EMAIL, "contact@mail.example");
                    i.putExtra(Intent.EXTRA_CC, "");
                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    i.putExtra(Intent.EXTRA_TEXT, "");
                    final PackageManager packageManager = getPackageManager();
                    // Querying with flags 0 confirms that some activity accepts the intent before
                    // starting it, because startActivity throws ActivityNotFoundException when
                    // none does. With no match, a short toast is shown instead.
                    final List<ResolveInfo> list =
                            packageManager.queryIntentActivities(i, 0);
                    if (list.size() > 0) {
                        startActivity(i);
                    } else {
                        Toast.makeText(UserIdeaActivity.this,
                                "\u60a8\u7684\u624b\u673a\u4e2d\u6ca1\u6709\u53d1\u9001\u90ae\u4ef6\u7684\u7a0b\u5e8f,\u8bf7\u5b89\u88c5\u540e\u518d\u4f7f\u7528\u6b64\u529f\u80fd!",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception in the block above lands here and switches to an ACTION_SEND
                    // intent inside a chooser. Because setType clears the data set just before it,
                    // the chooser lists apps that accept plain text.
                    e.printStackTrace();
                    //调出分享界面
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri data = Uri.parse("mailto:");
                    intent.setData(data);
                    intent.putExtra(Intent.EXTRA_EMAIL, "contact@mail.example");
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, "\u5206\u4eab\u4e00\u4e0b"));
                }
            }
        });
  }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_user_idea);
        this.backTextView = findViewById(R.id.back);
        this.titleTextView = findViewById(R.id.fragment_title_view);
        // The title is a fixed literal, not a string resource.
        this.titleTextView.setText("\u610f\u89c1\u53cd\u9988");
        initBackButton();
    }
}
