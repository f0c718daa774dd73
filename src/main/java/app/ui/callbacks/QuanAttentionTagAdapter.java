/*
 * Renders the tag strings of an attention post in a flow layout. Each tag is its own post_tags
 * view, inflated with the holder's context.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnetra.ddd.R;
import com.galnetra.ddd.fragment.QuanAttentionFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class QuanAttentionTagAdapter extends TagAdapter {

    public final QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder;

    /**
     * The list is handed to TagAdapter, which supplies the items that getView receives.
     */
    public QuanAttentionTagAdapter(QuanAttentionFragment.AttentionAdapter.VideoViewHolder holder, List list) {
        super(list);
        this.holder = holder;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object item) {
        // Every item must be a String, and the post_tags root must be a TextView, or the casts
        // throw.
        String ts = (String) item;
        // Inflating against the parent without attaching it gives the view layout params, which
        // the margin change below depends on.
        View tv = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.post_tags, parent, false);
        ((TextView) tv).setText(ts);
        // Only the first tag loses its start margin, so the row lines up with the parent's edge.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) tv.getLayoutParams()).setMarginStart(0);
        }
        return tv;
    }
}
