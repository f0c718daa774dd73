/*
 * Tag click listener for attention post tags. It returns true for every tag and takes no other
 * action.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QuanAttentionTagClickListener implements TagFlowLayout.OnTagClickListener {

    public final QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder;

    public QuanAttentionTagClickListener(QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The view, the position and the holder are not used.
        return true;
    }
}
