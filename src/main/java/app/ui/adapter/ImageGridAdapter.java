/*
 * Adapts a list to a grid of numbered cells, labelling each by its 1-based position and colouring
 * the selected one. A click stores that position as the selection and calls notifyDataSetChanged
 * so visible cells are redrawn with the new colours. It then passes the position and item to the
 * listener if one is set.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnetra.ddd.Fan3dApplication;
import com.galnetra.ddd.R;

import java.util.ArrayList;

public class ImageGridAdapter<T> extends BaseAdapter {
    public static final int selectedColor = Color.parseColor("#24B6D5");
    public static final int normalColor = Color.parseColor("#222222");
    public ArrayList<T> items;
    /**
     * Starts at 0 as an int field, so the first cell is shown as selected until another is
     * clicked.
     */
    public int selectedPosition;
    public ItemClickListener itemClickListener;

    @Override
    public int getCount() {
        // A null list shows an empty grid; getItem and getView expect a non-null list within this
        // count.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = items.get(position);
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(Fan3dApplication.appContext).inflate(R.layout.item_xuanji, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        int res=selectedPosition;
        // Position 0 shows as "1", position 4 as "5".
        String k=position+1+"";
        holder.textView.setText(k);
        holder.textView.setTextColor(position==res?selectedColor:normalColor);
        // The listener is set on every bind so that a recycled view reports the position and item
        // it now shows.
        holder.setOnclick(v -> {
            selectedPosition=position;
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, item);
            }
        });
        return convertView;
    }


    public class ViewHolder {
        public View itemView;
        public TextView textView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            textView = itemView.findViewById(R.id.number_item_layout);
        }

        public void setOnclick(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

    }

    public interface ItemClickListener<T> {
        void onItemClick(int position, T t);
    }
}
