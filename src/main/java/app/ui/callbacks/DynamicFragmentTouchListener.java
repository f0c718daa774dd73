/*
 * Touch listener for a gallery view holder that ignores the holder it is given and never consumes
 * a touch.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

public class DynamicFragmentTouchListener implements View.OnTouchListener {
    public DynamicFragmentTouchListener(QuanDynamicFragment.PostAdapter.GalleryViewHolder holder) { }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the view's other touch and click handling.
        return false;
    }
}
