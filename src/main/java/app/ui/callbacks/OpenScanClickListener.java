/*
 * Opens the scan screen from the browser fragment, starting ScanActivity with an explicit intent
 * built on the fragment's context.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.galnetra.ddd.activity.ScanActivity;
import com.galnetra.ddd.fragment.BrowserFragment;

public class OpenScanClickListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public OpenScanClickListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        new ScanActivity();
        Intent intent = new Intent();
        intent.setClass(this.fragment.getContext(), ScanActivity.class);
        this.fragment.startActivity(intent);
    }
}
