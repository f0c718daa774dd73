/*
 * Builds the views of a single-cover post row's tag flow layout, inflating one TextView per tag
 * string.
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

public class DynamicTagAdapter extends TagAdapter {
    public final QuanDynamicFragment.PostAdapter.SingleCoverViewHolder item;

    public DynamicTagAdapter(QuanDynamicFragment.PostAdapter.SingleCoverViewHolder singleCoverViewHolder, List list) {
        super(list);
        this.item = singleCoverViewHolder;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, Object obj) {
        String str = (String) obj;
        // Inflating with flowLayout as parent but not attaching it supplies layout params that can
        // be cast to MarginLayoutParams.
        TextView textView = (TextView) LayoutInflater.from(this.item.itemView.getContext()).inflate(R.layout.item_quan_dynamic_tag, flowLayout, false);
        textView.setText(str);
        // The tag at position 0 has its start margin set to zero so that the first tag is flush
        // with the row's start edge.
        if (i == 0) {
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMarginStart(0);
        }
        return textView;
    }
}
