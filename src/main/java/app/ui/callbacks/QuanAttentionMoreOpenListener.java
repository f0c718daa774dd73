package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

/**
 * Forwards a click on this holder's control to the listener's onOpenPost with the holder's
 * bean.
 */
public class QuanAttentionMoreOpenListener implements View.OnClickListener {
    public final QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder;

    public QuanAttentionMoreOpenListener(QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null)
            holder.listener.onOpenPost(holder.bean);
    }
}
