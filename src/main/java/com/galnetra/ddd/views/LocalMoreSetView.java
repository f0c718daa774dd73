/*
 * Shows a popup list of three actions for the local media pages: sort, switch the list layout, and
 * refresh. When shown, the popup slides in from the right. A tap dismisses the popup through the
 * registered listener, then runs the chosen action. Sort opens the sort dialog. Layout flips the
 * locallist_type config between 0 and 1 and applies the new value to each local fragment that
 * exists. Refresh posts a refresher to the first visible fragment.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.ui.callbacks.LocalFragmentRefresher;
import app.ui.callbacks.MoreSetClickListener;

import com.galnetra.ddd.R;
import com.galnetra.ddd.fragment.BaseLocalFragment;
import com.galnetra.ddd.fragment.LocalFragment;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LocalMoreSetView extends BasePopupWindow implements View.OnClickListener {

    public Context context;
    public RecyclerView recyclerView;

    public int selectedPosition = 0;
    public ItemClickListener itemClickListener;
    public MoreSetAdapter adapter;

    /**
     * The animation starts one parent width to the right and ends in place. Vertically it starts
     * one parent height down for TOP gravity, one up for BOTTOM, and level for any other gravity.
     * It is set before super.showPopupWindow so this show uses it.
     */
    @Override
    public void showPopupWindow(View anchorView) {
        int targetGravity = getPopupGravity();
        float from = 0.0f;
        switch (targetGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                from = 1.0f;
                break;
            case Gravity.BOTTOM:
                from = -1.0f;
                break;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(300);
        setShowAnimation(animation);
        super.showPopupWindow(anchorView);
    }

    public LocalMoreSetView(Context context) {
        super(context);
        setContentView(onCreateContentView());
        // The adapter is created after context is assigned, because its field initializers read
        // context through getResString.
        this.context = context;

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MoreSetAdapter();
        recyclerView.setAdapter(adapter);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_localmoreset);
    }

    @Override
    public void onClick(View v) {

    }

    public class MoreSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These entries fill in when the adapter is constructed and depend on the outer context
         * already being set.
         */
        public String[] itemTitles = {
            getResString(R.string.localmoreset_sorttype),
            getResString(R.string.localmoreset_listtype),
            getResString(R.string.localmoreset_refresh)
        };

        /**
         * Matched to itemTitles by index.
         */
        public int[] itemIcons = {
            R.mipmap.sort_desc2,
            R.mipmap.list_layout,
            R.mipmap.sort_refresh,
        };

        public final String getResString(int resId) {
            return context.getResources().getString(resId);
        }

        @Override
        public int getItemCount() {
            return itemTitles.length;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_localmoreset, parent, false);
            return new MoreSetViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MoreSetViewHolder viewHolder = (MoreSetViewHolder) holder;
            viewHolder.icon.setBackgroundResource(itemIcons[position]);
            viewHolder.icon.setImageResource(itemIcons[position]);
            viewHolder.title.setText(itemTitles[position]);
        }

        public class MoreSetViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public ImageView icon;

            public MoreSetViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.name);
                icon = itemView.findViewById(R.id.icon);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectedItemPosition = getLayoutPosition();
                        if(itemClickListener != null) {
                            // 0：排序；1：切换列表样式；2：刷新当前页
                            MoreSetClickListener listener = (MoreSetClickListener) itemClickListener;
                            BasePopupWindow popupWindow = listener.popupWindow;
                            // Starts at 1; the layout toggle below only changes it to 0.
                            int listType = 1;
                            if (popupWindow != null) {
                                popupWindow.dismiss(true);
                            }
                            if (selectedItemPosition != 0) {
                                int index = 0;
                                if (selectedItemPosition != 1) {
                                    if (selectedItemPosition == 2) {
                                        // Scans the fragment manager's list for the first fragment
                                        // that is non-null, added and visible. The cast requires
                                        // that fragment to be a BaseLocalFragment.
                                        List<Fragment> fragments = listener.owner.fragment.fragmentManager.getFragments();
                                        BaseLocalFragment visibleFragment;
                                        while (true) {
                                            if (index >= fragments.size()) {
                                                visibleFragment = null;
                                                break;
                                            }
                                            Fragment fragment = fragments.get(index);
                                            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                                                visibleFragment = (BaseLocalFragment) fragment;
                                                break;
                                            }
                                            index++;
                                        }
                                        if (visibleFragment != null) {
                                            // Posting to the root view defers the refresh to that
                                            // view's message queue instead of running it inside
                                            // this click.
                                            visibleFragment.rootView.post(new LocalFragmentRefresher(visibleFragment));
                                        }
                                        // Returns early because refresh needs none of the layout
                                        // handling below.
                                        return;
                                    }
                                } else {
                                    // Toggle: a stored nonzero value becomes 0, and a stored 0
                                    // (also the default when absent) becomes 1. The new value is
                                    // saved before any fragment is updated.
                                    if (AppUtils.getConfigInt("locallist_type", 0) != 0) {
                                        listType = 0;
                                    }
                                    AppUtils.putConfigInt("locallist_type", listType);
                                    // Both branches apply the new type to camera3dFragment,
                                    // dcimFragment and imageVideoFragment in that order, skipping
                                    // any that is null.
                                    if (listType == 0) {
                                        BaseLocalFragment thirdFragment = listener.owner.fragment.camera3dFragment;
                                        if (thirdFragment != null) {
                                            thirdFragment.applyLayoutType(listType);
                                        }
                                        BaseLocalFragment secondFragment = listener.owner.fragment.dcimFragment;
                                        if (secondFragment != null) {
                                            secondFragment.applyLayoutType(listType);
                                        }
                                        BaseLocalFragment firstFragment = listener.owner.fragment.imageVideoFragment;
                                        if (firstFragment != null) {
                                            firstFragment.applyLayoutType(listType);
                                        }
                                    } else {
                                        BaseLocalFragment thirdFragment = listener.owner.fragment.camera3dFragment;
                                        if (thirdFragment != null) {
                                            thirdFragment.applyLayoutType(listType);
                                        }
                                        BaseLocalFragment secondFragment = listener.owner.fragment.dcimFragment;
                                        if (secondFragment != null) {
                                            secondFragment.applyLayoutType(listType);
                                        }
                                        BaseLocalFragment firstFragment = listener.owner.fragment.imageVideoFragment;
                                        if (firstFragment != null) {
                                            firstFragment.applyLayoutType(listType);
                                        }
                                    }
                                }
                            } else {
                                // Position 0 opens the sort dialog for the owner's fragment.
                                LocalFragment.showSortDialog(listener.owner.fragment);
                            }
                        }
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Has no methods; the click handler casts it to MoreSetClickListener to reach the popup and
     * the owning fragment.
     */
    public interface ItemClickListener {
    }
}
