/*
 * Forwards a click on a gallery row's subscribe control to that row's PostDataActionListener,
 * passing the row's bean.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

import app.bridge.PostDataActionListener;

public class AttentionItemSubscribeListener implements View.OnClickListener {
    public final QuanAttentionFragment.AttentionAdapter.GalleryViewHolder item;

    public AttentionItemSubscribeListener(QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder) {
        this.item = galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanAttentionFragment.AttentionAdapter.BaseViewHolder baseViewHolder = this.item;
        PostDataActionListener listener = baseViewHolder.listener;
        // When no listener is attached the click is dropped, and nothing else is done here.
        if (listener != null) {
            listener.onSubscribeClick(baseViewHolder.bean);
        }
    }
}
