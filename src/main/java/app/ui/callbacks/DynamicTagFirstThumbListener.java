/*
 * Opens the post shown in a single-cover row when its first thumbnail is clicked, by calling
 * onOpenPost with the row's currentPost.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

import app.bridge.PostDataActionListener;

public class DynamicTagFirstThumbListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.SingleCoverViewHolder item;

    public DynamicTagFirstThumbListener(QuanDynamicFragment.PostAdapter.SingleCoverViewHolder singleCoverViewHolder) {
        this.item = singleCoverViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanDynamicFragment.PostAdapter.BasePostViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        if (listener != null) {
            // No image position is passed, so this thumbnail opens the whole post just as the
            // second thumbnail does.
            listener.onOpenPost(baseViewHolder.currentPost);
        }
    }
}
