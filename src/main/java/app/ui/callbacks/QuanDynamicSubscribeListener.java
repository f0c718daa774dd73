package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

/**
 * Forwards a click to onSubscribeClick with the holder's current post when a listener is set.
 */
public class QuanDynamicSubscribeListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.GalleryViewHolder holder;

    public QuanDynamicSubscribeListener(QuanDynamicFragment.PostAdapter.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null)
            holder.listener.onSubscribeClick(holder.currentPost);
    }
}
