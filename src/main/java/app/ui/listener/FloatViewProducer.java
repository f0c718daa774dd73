/*
 * Supplies the empty-state view for an expandable list on the floating screen. Each holder wraps a
 * fresh inflation of R.layout.empty_float, and binding sets nothing.
 */
package app.ui.listener;

import app.common.TextUtils2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hgdendi.expandablerecycleradapter.ViewProducer;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.FloatActivity;

public class FloatViewProducer implements ViewProducer {
    public FloatViewProducer(FloatActivity floatActivity) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new DefaultEmptyViewHolder(TextUtils2.inflate(viewGroup, R.layout.empty_float, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
    }
}
