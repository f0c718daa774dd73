/*
 * Builds the views of a gallery row's tag flow layout, inflating one TextView per tag string from
 * the shared tag layout.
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

public class AttentionTagAdapter extends TagAdapter {
    public final QuanAttentionFragment.AttentionAdapter.GalleryViewHolder item;

    public AttentionTagAdapter(QuanAttentionFragment.AttentionAdapter.GalleryViewHolder galleryViewHolder, List list) {
        super(list);
        this.item = galleryViewHolder;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, Object obj) {
        String str = (String) obj;
        // Inflating against flowLayout without attaching gives the TextView the layout params that
        // the margin cast below relies on.
        TextView textView = (TextView) LayoutInflater.from(this.item.itemView.getContext()).inflate(R.layout.item_quan_dynamic_tag, flowLayout, false);
        // Only the first tag has its start margin cleared, so it lines up with the row's start
        // edge while the later tags keep their margin.
        if (i == 0) {
            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).setMarginStart(0);
        }
        textView.setText(str);
        return textView;
    }
}
