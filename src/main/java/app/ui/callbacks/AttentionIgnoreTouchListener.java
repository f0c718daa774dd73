/*
 * Touch listener for a gallery row that returns false for every event, so the touch still reaches
 * the view's own click and scroll handling.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

public class AttentionIgnoreTouchListener implements View.OnTouchListener {
    public AttentionIgnoreTouchListener(QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
