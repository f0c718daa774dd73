/*
 * Forwards a click on a gallery row's like control to the row's PostDataActionListener.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

import app.bridge.PostDataActionListener;

public class AttentionItemLikeListener implements View.OnClickListener {
    public final QuanAttentionFragment.AttentionAdapter.GalleryViewHolder item;

    public AttentionItemLikeListener(QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder) {
        this.item = galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanAttentionFragment.AttentionAdapter.BaseViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        if (listener != null) {
            // The row's like icon and like count views are handed over together with the bean, so
            // the handler receives this row's own views.
            listener.onLikeClick(baseViewHolder.bean, baseViewHolder.likeIcon, baseViewHolder.likeCountView);
        }
    }
}
