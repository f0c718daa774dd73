/*
 * Click handler in the browser fragment that turns off collect mode, depending on the adapter's
 * second section.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.bean.SaveHistoryBean;
import com.galnetra.ddd.fragment.BrowserFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteToggleListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public FavoriteToggleListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<HashMap<String, ArrayList<SaveHistoryBean>>> list = this.fragment.adapter.sections;
        // With fewer than two sections nothing is checked and collect mode keeps its state.
        if (list != null && list.size() >= 2) {
            int size = this.fragment.adapter.sections.get(1).get("个人收藏").size();
            // Collect mode is turned off when that section's list is empty or its first entry has
            // isFavorite set. If the first entry has isFavorite false, the mode stays as it is.
            if (size <= 0 || (size > 0 && this.fragment.adapter.sections.get(1).get("个人收藏").get(0).isFavorite)) {
                this.fragment.adapter.setCollectMode(false);
            }
        }
    }
}
