/*
 * Forwards a click on a single-cover post row's like control to the row's PostDataActionListener.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

import app.bridge.PostDataActionListener;

public class DynamicTagLikeListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.SingleCoverViewHolder item;

    public DynamicTagLikeListener(QuanDynamicFragment.PostAdapter.SingleCoverViewHolder singleCoverViewHolder) {
        this.item = singleCoverViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanDynamicFragment.PostAdapter.BasePostViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        if (listener != null) {
            // currentPost is passed together with this row's like icon and like count views.
            listener.onLikeClick(baseViewHolder.currentPost, baseViewHolder.likeIcon, baseViewHolder.likeCountView);
        }
    }
}
