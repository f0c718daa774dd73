/*
 * Sort item click listener for the local image sort pop-up. It only keeps the fragment and window
 * passed to its constructor and declares no methods of its own.
 */
package app.ui.callbacks;

import com.galnetra.ddd.fragment.LocalFragment;
import com.galnetra.ddd.views.LocalImageSortPopWindow;

public class LocalImageSortListener implements LocalImageSortPopWindow.SortItemClickListener {

    public final LocalFragment fragment;
    public final LocalImageSortPopWindow window;

    public LocalImageSortListener(LocalFragment fragment, LocalImageSortPopWindow window) {
        this.fragment = fragment;
        this.window = window;
    }
}
