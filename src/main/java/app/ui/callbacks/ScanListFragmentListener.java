package app.ui.callbacks;

import com.galnetra.ddd.fragment.ScanListFragment;

import c.m.a.k;

/**
 * Holds the scan list fragment and declares no methods of its own.
 */
public class ScanListFragmentListener implements k {
    public final ScanListFragment fragment;

    public ScanListFragmentListener(ScanListFragment scanListFragment) {
        this.fragment = scanListFragment;
    }
}
