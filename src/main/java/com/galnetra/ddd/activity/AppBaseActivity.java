/*
 * Base activity that the other screens extend. It wraps the base context with AppUtils2's locale
 * context, hides the action bar, sets status-bar styling, and provides resource-string and toast
 * helpers. Status-bar padding and color are applied only in the first onResume, guarded by
 * statusBarApplied. A subclass can set statusBarTintEnabled or statusBarColor before that first
 * resume to change the result.
 */
package com.galnetra.ddd.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.kit.util.StatusBarHelper;
import app.helper.AppUtils2;

import com.galnetra.ddd.R;

public class AppBaseActivity extends AppCompatActivity {
    public boolean statusBarTintEnabled = true;
    public boolean statusBarApplied = false;
    /**
     * -1 means no color has been chosen, and onResume then uses white.
     */
    public int statusBarColor = -1;
    public Toast toast = null;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppUtils2.wrapLocaleContext(newBase));
    }

    public final int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's own status_bar_height dimension. If the lookup finds nothing the
        // result is 0, and no top padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public String getResString(int res) {
        return getResources().getString(res);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        StatusBarHelper.setColor(this, getResources().getColor(R.color.white));

        // If light status-bar mode cannot be set, the status bar falls back to black.
        if (!StatusBarHelper.setLightMode(this)) {
            StatusBarHelper.setColor(this, getResources().getColor(R.color.black));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag limits this block to the first resume.
        if (!statusBarApplied) {
            statusBarApplied = true;

            if (this.statusBarTintEnabled) {
                ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                // Top padding equal to the status-bar height keeps the content below the status
                // bar.
                contentView.setPadding(0, getStatusBarHeight(), 0, 0);
                if (this.statusBarColor == -1) {
                    statusBarColor = getResources().getColor(R.color.white);
                }
                getWindow().setStatusBarColor(statusBarColor);
            }
        }
    }

    public void showToast(final String txt) {
        // Posted to the UI thread, so it may be called from any thread. A single Toast is reused,
        // so a new message replaces the one shown instead of stacking.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    toast = android.widget.Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(txt);
                }
                toast.show();
            }
        });

    }
}
