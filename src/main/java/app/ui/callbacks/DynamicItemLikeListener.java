/*
 * Forwards a click on a post row's like control to the row's PostDataActionListener.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

import app.bridge.PostDataActionListener;

public class DynamicItemLikeListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.GalleryViewHolder item;

    public DynamicItemLikeListener(QuanDynamicFragment.PostAdapter.GalleryViewHolder galleryViewHolder) {
        this.item = galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanDynamicFragment.PostAdapter.BasePostViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        if (listener != null) {
            // The like icon and like count views of this row are passed together with currentPost,
            // so the handler receives the views of the clicked row.
            listener.onLikeClick(baseViewHolder.currentPost, baseViewHolder.likeIcon, baseViewHolder.likeCountView);
        }
    }
}
