/*
 * Forwards a click on a single-cover post row's subscribe control to the row's
 * PostDataActionListener, passing currentPost.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

import app.bridge.PostDataActionListener;

public class DynamicTagSubscribeListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.SingleCoverViewHolder item;

    public DynamicTagSubscribeListener(QuanDynamicFragment.PostAdapter.SingleCoverViewHolder singleCoverViewHolder) {
        this.item = singleCoverViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanDynamicFragment.PostAdapter.BasePostViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        // When the row has no listener, the click is dropped and nothing else is done.
        if (listener != null) {
            listener.onSubscribeClick(baseViewHolder.currentPost);
        }
    }
}
