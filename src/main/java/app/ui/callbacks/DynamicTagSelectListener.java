/*
 * Receives tag clicks in a single-cover post row's TagFlowLayout and answers every one of them in
 * the same way.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DynamicTagSelectListener implements TagFlowLayout.OnTagClickListener {
    public final QuanDynamicFragment.PostAdapter.SingleCoverViewHolder item;

    public DynamicTagSelectListener(QuanDynamicFragment.PostAdapter.SingleCoverViewHolder singleCoverViewHolder) {
        this.item = singleCoverViewHolder;
    }

    // Tag clicks are consumed without further action
    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        return true;
    }
}
