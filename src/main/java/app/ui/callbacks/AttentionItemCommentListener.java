/*
 * Forwards a click on a gallery row's comment control to that row's PostDataActionListener,
 * passing the row's bean.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

import app.bridge.PostDataActionListener;

public class AttentionItemCommentListener implements View.OnClickListener {
    public final QuanAttentionFragment.AttentionAdapter.GalleryViewHolder item;

    public AttentionItemCommentListener(QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder) {
        this.item = galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        // listener and bean are read through the BaseViewHolder type, so they come from that base
        // holder.
        QuanAttentionFragment.AttentionAdapter.BaseViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        // A row with no listener ignores the click.
        if (listener != null) {
            listener.onCommentClick(baseViewHolder.bean);
        }
    }
}
