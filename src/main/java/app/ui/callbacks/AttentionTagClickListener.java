/*
 * Receives clicks on the tags of a gallery row's TagFlowLayout and gives the same answer for each
 * tag, whatever its position or view.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AttentionTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final QuanAttentionFragment.AttentionAdapter.GalleryViewHolder item;

    public AttentionTagClickListener(QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder) {
        this.item = galleryViewHolder;
    }

    // Tag clicks are consumed without further action
    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        return true;
    }
}
