/*
 * Supplies the empty-state view for the scan list's expandable adapter. Each time one is needed it
 * inflates R.layout.empty_float into a DefaultEmptyViewHolder, and binding sets nothing.
 */
package app.ui.listener;

import app.common.TextUtils2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hgdendi.expandablerecycleradapter.ViewProducer;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.ScanListActivity;

public class ScanEmptyViewProducer implements ViewProducer {
    public ScanEmptyViewProducer(ScanListActivity scanListActivity) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Uses the same layout as the floating screen's empty view.
        return new DefaultEmptyViewHolder(
            TextUtils2.inflate(
                viewGroup,
                R.layout.empty_float,
                viewGroup,
                false
            )
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
    }
}
