package app.ui.common;

import android.view.View;

/**
 * Sticky-header helper of StickyItemDecoration: a list item is a header when its view is tagged
 * true (as LocalImageAdapter's title holders are); headers have view type 0.
 */
public class CommonBase {
    public static final int HEAD_TYPE = 0;

    public boolean mayStickyHead(View view) {
        return Boolean.TRUE.equals(view.getTag());
    }

    public int getHeadType() {
        return HEAD_TYPE;
    }
}
