// Stand-in for hgdendi's ExpandableRecyclerAdapter (com.hgdendi.expandablerecycleradapter, not served):
// the producer of the view shown when an adapter has no groups.
package com.hgdendi.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Makes and binds the holder of an extra view, here the empty view of an expandable adapter. */
public interface ViewProducer {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder);

    /** A holder that only holds its view. */
    class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {
        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
