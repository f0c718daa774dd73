/*
 * Hands a click on its view to the holder's listener as onSubscribeClick with the holder's bean;
 * without a listener the click does nothing.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

public class QuanAttentionSubscribeListener implements View.OnClickListener {
    public final QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder;

    public QuanAttentionSubscribeListener(QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder's listener and bean are read at click time, so later changes to either take
        // effect.
        if(holder.listener != null) {
            holder.listener.onSubscribeClick(holder.bean);
        }
    }
}
