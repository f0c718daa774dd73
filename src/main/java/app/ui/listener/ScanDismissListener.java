package app.ui.listener;

import c.j.a.h.g.e_2;
import c.j.a.h.g.h_2;

import com.galnetra.ddd.activity.ScanListActivity;

/**
 * Closes the dialog whatever index was tapped; nothing else happens.
 */
public class ScanDismissListener implements h_2.a {
    public ScanDismissListener(ScanListActivity scanListActivity) {
    }

    @Override
    public void a(e_2 dialog, int index) {
        dialog.dismiss();
    }
}
