/*
 * Forwards a click on a single-cover post row's comment control to the row's
 * PostDataActionListener, passing currentPost.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

import app.bridge.PostDataActionListener;

public class DynamicTagCommentListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.SingleCoverViewHolder item;

    public DynamicTagCommentListener(QuanDynamicFragment.PostAdapter.SingleCoverViewHolder singleCoverViewHolder) {
        this.item = singleCoverViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanDynamicFragment.PostAdapter.BasePostViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        // If the row has no listener the click is ignored, and no other state is touched.
        if (listener != null) {
            listener.onCommentClick(baseViewHolder.currentPost);
        }
    }
}
