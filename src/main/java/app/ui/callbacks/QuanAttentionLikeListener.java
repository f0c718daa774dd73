package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

/**
 * Passes the bean together with the holder's like icon and like count views to onLikeClick.
 */
public class QuanAttentionLikeListener implements View.OnClickListener {

    public final QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder;

    public QuanAttentionLikeListener(QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null)
            holder.listener.onLikeClick(holder.bean, holder.likeIcon, holder.likeCountView);
    }
}
