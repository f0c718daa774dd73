package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

/**
 * Forwards a click to onCommentClick with the holder's bean when a listener is set.
 */
public class QuanAttentionCommentListener implements View.OnClickListener {

    public final QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder;

    public QuanAttentionCommentListener(QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) holder.listener.onCommentClick(holder.bean);
    }
}
