/*
 * Opens the post shown in a single-cover row when its second thumbnail is clicked, by calling
 * onOpenPost with the row's currentPost.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

import app.bridge.PostDataActionListener;

public class DynamicTagSecondThumbListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.SingleCoverViewHolder item;

    public DynamicTagSecondThumbListener(QuanDynamicFragment.PostAdapter.SingleCoverViewHolder singleCoverViewHolder) {
        this.item = singleCoverViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanDynamicFragment.PostAdapter.BasePostViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        if (listener != null) {
            // This has the same effect as the first thumbnail's listener, and neither one passes
            // an image index.
            listener.onOpenPost(baseViewHolder.currentPost);
        }
    }
}
