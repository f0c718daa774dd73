/*
 * Gallery view-holder touch listener that keeps no state from its holder argument and lets every
 * touch pass through.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.galnetra.ddd.fragment.QuanDynamicFragment;

public class DynamicFragmentTouchListenerAlt implements View.OnTouchListener {
    public DynamicFragmentTouchListenerAlt(QuanDynamicFragment.PostAdapter.GalleryViewHolder holder) { }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // False means the touch is not consumed, so the view handles it as usual.
        return false;
    }
}
