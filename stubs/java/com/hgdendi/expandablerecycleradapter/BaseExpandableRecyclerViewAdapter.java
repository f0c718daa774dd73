// Stand-in for hgdendi's ExpandableRecyclerAdapter (com.hgdendi.expandablerecycleradapter, not served):
// a RecyclerView adapter of groups that expand to show their children.
package com.hgdendi.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Lists groups, each followed by its children while it is expanded; a tap on an expandable group
 * expands or collapses it. With no group at all, the empty view producer's view is shown.
 */
public abstract class BaseExpandableRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_GROUP = -2;
    private static final int TYPE_CHILD = -3;

    private final Set<BaseGroupBean> expandedGroups = new HashSet<>();
    private ViewProducer emptyViewProducer;

    /**
     * The group bean here is not generic and hands out its children as Object, whereas the
     * library's BaseGroupBean is typed by its child class.
     */
    public interface BaseGroupBean {
        Object getChildAt(int index);

        int getChildCount();

        boolean isExpandable();
    }

    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /** Called when a tap expands (true) or collapses (false) the group. */
        public abstract void onExpandStatusChanged(RecyclerView.Adapter adapter, boolean isExpanding);
    }

    public abstract int getGroupCount();

    public abstract BaseGroupBean getGroupItem(int groupIndex);

    public abstract BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindGroupViewHolder(BaseGroupViewHolder holder, BaseGroupBean groupBean, boolean isExpand);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, BaseGroupBean groupBean, Object childBean);

    public void setEmptyViewProducer(ViewProducer producer) {
        if (emptyViewProducer != producer) {
            emptyViewProducer = producer;
            if (getGroupCount() == 0) {
                notifyDataSetChanged();
            }
        }
    }

    public boolean isGroupExpanding(BaseGroupBean groupBean) {
        return expandedGroups.contains(groupBean);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            BaseGroupBean group = getGroupItem(i);
            count += 1 + (isGroupExpanding(group) ? group.getChildCount() : 0);
        }
        return count == 0 && emptyViewProducer != null ? 1 : count;
    }

    /** {group index, child index or -1 for the group row itself}, or null for the empty view. */
    private int[] locate(int position) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            BaseGroupBean group = getGroupItem(i);
            int children = isGroupExpanding(group) ? group.getChildCount() : 0;
            if (position < children) {
                return new int[]{i, position};
            }
            position -= children;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at == null ? TYPE_EMPTY : at[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return emptyViewProducer.onCreateViewHolder(parent);
        }
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent, viewType);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at == null) {
            emptyViewProducer.onBindViewHolder(holder);
            return;
        }
        final BaseGroupBean group = getGroupItem(at[0]);
        if (at[1] >= 0) {
            onBindChildViewHolder(holder, group, group.getChildAt(at[1]));
            return;
        }
        final BaseGroupViewHolder groupHolder = (BaseGroupViewHolder) holder;
        onBindGroupViewHolder(groupHolder, group, isGroupExpanding(group));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!group.isExpandable()) {
                    return;
                }
                boolean expand = !isGroupExpanding(group);
                if (expand) {
                    expandedGroups.add(group);
                } else {
                    expandedGroups.remove(group);
                }
                groupHolder.onExpandStatusChanged(BaseExpandableRecyclerViewAdapter.this, expand);
                notifyDataSetChanged();
            }
        });
    }
}
