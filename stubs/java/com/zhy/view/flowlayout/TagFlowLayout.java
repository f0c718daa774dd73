// Stand-in for com.zhy:flowlayout-lib's TagFlowLayout (not served): a FlowLayout filled from a
// TagAdapter, reporting taps on its tags and keeping at most maxSelectCount of them selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public TagAdapter adapter;
    public OnTagClickListener onTagClickListener;
    public int maxSelectCount = -1;
    public Set<Integer> selected = new LinkedHashSet<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public Set<Integer> getSelectedList() {
        return selected;
    }

    void rebuild() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tag, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    void toggle(View tag, int position) {
        if (selected.remove(position)) {
            tag.setSelected(false);
        } else if (maxSelectCount != 0) {
            if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
                Integer first = selected.iterator().next();
                selected.remove(first);
                getChildAt(first).setSelected(false);
            }
            selected.add(position);
            tag.setSelected(true);
        }
    }
}
