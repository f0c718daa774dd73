/*
 * Tag click listener for gallery post tags. It returns true for every tag and does nothing else.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QuanDynamicTagClickListener implements TagFlowLayout.OnTagClickListener {

    public final QuanDynamicFragment.PostAdapter.GalleryViewHolder holder;

    public QuanDynamicTagClickListener(QuanDynamicFragment.PostAdapter.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The clicked view, the position and the holder are all ignored.
        return true;
    }
}
