/*
 * Turns a click on one of a gallery row's four thumbnails into an onImageClick call that carries
 * the row's bean and the thumbnail's position.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

import app.bridge.PostDataActionListener;

public class AttentionImageClickListener implements View.OnClickListener {
    public final QuanAttentionFragment.AttentionAdapter.GalleryViewHolder item;

    public AttentionImageClickListener(QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder) {
        this.item = galleryViewHolder;
    }

    @Override
    public void onClick(View view) {
        QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder = this.item;
        PostDataActionListener listener = galleryViewHolder.listener;
        // Nothing happens when the row has no listener or the clicked view is not an ImageView.
        if (listener != null && (view instanceof ImageView)) {
            ImageView imageView = (ImageView) view;
            // Report which of the four thumbnails was clicked
            if (imageView == galleryViewHolder.thumbOne) {
                listener.onImageClick(galleryViewHolder.bean, 0);
            } else if (imageView == galleryViewHolder.thumbTwo) {
                listener.onImageClick(galleryViewHolder.bean, 1);
            } else if (imageView == galleryViewHolder.thumbThree) {
                listener.onImageClick(galleryViewHolder.bean, 2);
            } else if (imageView == galleryViewHolder.thumbFour) {
                // Positions run 0 to 3 for thumbOne to thumbFour and are matched by reference
                // identity. An ImageView that matches none of the four is ignored.
                listener.onImageClick(galleryViewHolder.bean, 3);
            }
        }
    }
}
