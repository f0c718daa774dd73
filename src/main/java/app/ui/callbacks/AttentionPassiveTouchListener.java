/*
 * Touch listener for a gallery row that returns false for each event, leaving the touch to be
 * handled by the view itself.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.galnetra.ddd.fragment.QuanAttentionFragment;

public class AttentionPassiveTouchListener implements View.OnTouchListener {
    public AttentionPassiveTouchListener(QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
