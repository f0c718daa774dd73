/*
 * Turns a click on one of a post's four gallery thumbnails into onImageClick, passing the current
 * post and that thumbnail's index.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

public class QuanDynamicImageClickListener implements View.OnClickListener {
    public final QuanDynamicFragment.PostAdapter.GalleryViewHolder holder;

    public QuanDynamicImageClickListener(QuanDynamicFragment.PostAdapter.GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no listener is set or when the clicked view is not an
        // ImageView.
        if (holder.listener != null && v instanceof ImageView) {
            ImageView p = (ImageView) v;
            // Thumbnails are matched by identity. For example, a click on secondThumb calls
            // onImageClick(currentPost, 1), and any other ImageView matches no branch.
            if (p == holder.firstThumb) {
                holder.listener.onImageClick(holder.currentPost, 0);
            } else if (p == holder.secondThumb) {
                holder.listener.onImageClick(holder.currentPost, 1);
            } else if (p == holder.thirdThumb) {
                holder.listener.onImageClick(holder.currentPost, 2);
            } else if (p == holder.fourthThumb) {
                holder.listener.onImageClick(holder.currentPost, 3);
            }
        }
    }
}
