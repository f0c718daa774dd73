/*
 * Click listener that opens one scan history item, chosen by the adapter and an index set when the
 * listener is built.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.ScanListFragment;

public class ScanListTagClickListener implements View.OnClickListener {
    public final ScanListFragment.ScanHistoryAdapter holder;
    public final int position;
    public final int index;

    public ScanListTagClickListener(ScanListFragment.ScanHistoryAdapter holder, int position, int index) {
        this.holder = holder;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ScanListFragment.ScanHistoryAdapter scanHistoryAdapter = this.holder;
        // The item is picked by index, not by position, and is opened through the adapter's
        // fragment. The index must lie within the adapter's items.
        ScanListFragment.openHistoryItem(scanHistoryAdapter.fragment, scanHistoryAdapter.items.get(this.index));
    }
}
