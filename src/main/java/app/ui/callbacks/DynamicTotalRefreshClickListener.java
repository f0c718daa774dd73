/*
 * Click listener that makes the total dynamics fragment reload its hot tags through loadHotTags.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragmentTotal;

public class DynamicTotalRefreshClickListener implements View.OnClickListener {
    public final QuanDynamicFragmentTotal total;

    public DynamicTotalRefreshClickListener(QuanDynamicFragmentTotal quanDynamicFragmentTotal) {
        this.total = quanDynamicFragmentTotal;
    }

    @Override
    public void onClick(View view) {
        this.total.loadHotTags();
    }
}
