package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.galnetra.ddd.activity.ScanListActivity;
import com.galnetra.ddd.fragment.BrowserFragment;

public class OpenScanListClickListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public OpenScanListClickListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        // The explicit intent names ScanListActivity directly and uses the fragment's context, so
        // the fragment starts the activity itself.
        Intent intent = new Intent(this.fragment.getContext(), ScanListActivity.class);
        this.fragment.startActivity(intent);
    }
}
