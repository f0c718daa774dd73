/*
 * Renders a gallery post's tag strings in a flow layout. Each tag is a post_tags view inflated
 * with the holder's context.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnetra.ddd.R;
import com.galnetra.ddd.fragment.QuanDynamicFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class QuanDynamicTagAdapter extends TagAdapter {

    public final QuanDynamicFragment.PostAdapter.GalleryViewHolder holder;

    /**
     * TagAdapter is given the list, and getView then receives its items one at a time.
     */
    public QuanDynamicTagAdapter(QuanDynamicFragment.PostAdapter.GalleryViewHolder holder, List list) {
        super(list);
        this.holder = holder;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object item) {
        // A non-String item, or a post_tags root that is not a TextView, makes the casts throw.
        String ts = (String) item;
        // Inflating with the parent but not attaching it sets layout params, which the margin step
        // below needs.
        View tv = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.post_tags, parent, false);
        // Only the first tag's start margin is cleared, so the row starts flush with the parent.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) tv.getLayoutParams()).setMarginStart(0);
        }
        ((TextView) tv).setText(ts);
        return tv;
    }
}
