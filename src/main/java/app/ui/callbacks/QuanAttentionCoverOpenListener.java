package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

/**
 * Forwards the click to onOpenPost with the holder's bean; it does nothing when no listener
 * is set.
 */
public class QuanAttentionCoverOpenListener implements View.OnClickListener {
    public final QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder;

    public QuanAttentionCoverOpenListener(QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null)
            holder.listener.onOpenPost(holder.bean);
    }
}
