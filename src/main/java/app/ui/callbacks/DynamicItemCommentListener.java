/*
 * Forwards a click on a post row's comment control to the row's PostDataActionListener, passing
 * the post currently bound to that row.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

import app.bridge.PostDataActionListener;

public class DynamicItemCommentListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.GalleryViewHolder item;

    public DynamicItemCommentListener(QuanDynamicFragment.PostAdapter.GalleryViewHolder galleryViewHolder) {
        this.item = galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanDynamicFragment.PostAdapter.BasePostViewHolder baseViewHolder = this.item;
        // The listener is read from the holder when the click happens, so a row without one
        // ignores the click.
        PostDataActionListener listener = baseViewHolder.listener;
        if (listener != null) {
            listener.onCommentClick(baseViewHolder.currentPost);
        }
    }
}
