/*
 * Implements ScanListActivity.ScanCallback by holding the activity, which HistoryLongClickListener
 * reads after a cast.
 */
package app.ui.listener;

import com.galnetra.ddd.activity.ScanListActivity;

public class ScanListCallback implements ScanListActivity.ScanCallback {
    public final ScanListActivity activity;

    public ScanListCallback(ScanListActivity activity) {
        this.activity = activity;
    }
}
