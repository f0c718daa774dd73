/*
 * Shows a popup grid of sort choices for local media: three text titles, then six icons, with 3
 * passed as the span count. Clicking an icon stores its 1-based index in selectedSort. The click
 * also dismisses the popup through the registered listener, saves the value under
 * locallist_sorttype, and asks each of the listener's local fragments that exists to re-sort. The
 * adapter then rebinds, so only the chosen icon shows the selected_rect background.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.ui.callbacks.LocalImageSortListener;

import com.galnetra.ddd.R;
import com.galnetra.ddd.fragment.BaseLocalFragment;

import razerdp.basepopup.BasePopupWindow;

public class LocalImageSortPopWindow extends BasePopupWindow {

    /**
     * Filled in the constructor from string resources; these entries take the first adapter
     * positions.
     */
    public String[] sortNames = null;
    public Context context;

    /**
     * The sort value is 1-based, so 0 highlights no icon.
     */
    public int selectedSort;

    public RecyclerView recyclerView;

    /**
     * Icons follow the titles in the adapter; index i in this array stands for sort value i + 1.
     */
    public int[] sortIconIds = new int[]{
        R.mipmap.sort_icon_8,
        R.mipmap.sort_icon_6,
        R.mipmap.sort_icon_2_reserve,
        R.mipmap.sort_icon_7,
        R.mipmap.sort_icon_5,
        R.mipmap.sort_icon_1_reserve
    };
    public SortItemClickListener sortItemClickListener;

    public LocalImageSortPopWindow(Context context) {
        super(context);
        // The content must be set before findViewById, because picRv lives in the inflated
        // dialog_localsort layout.
        setContentView(onCreateContentView());
        this.context = context;

        sortNames = new String[]{
            context.getResources().getString(R.string.fragment_local_updatetime),
            context.getResources().getString(R.string.fragment_local_filesize),
            context.getResources().getString(R.string.fragment_local_filetype),
        };
        recyclerView = findViewById(R.id.picRv);
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this.context, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        SortAdapter sortAdapter = new SortAdapter();
        recyclerView.setAdapter(sortAdapter);

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_localsort);
    }


    /**
     * Gives every item zero offsets on all four sides.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = 0;
            }
        }
    }

    public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Three titles plus six icons make 9 items: positions 0 to 2 are text and 3 to 8 are
            // icons.
            return sortNames.length + sortIconIds.length;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is a title and 1 is an icon, split at sortNames.length.
            return position < sortNames.length ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            if (viewType == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_pop_title, parent, false);
                vh = new SortTextViewHolder(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_pop_image, parent, false);
                vh = new SortImageViewHolder(view);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                String text = sortNames[position];
                SortTextViewHolder textViewHolder = (SortTextViewHolder) holder;
                textViewHolder.title.setText(text);
            } else {
                // Subtracting the title count maps adapter position 3 to the first icon.
                int resId = sortIconIds[position - sortNames.length];

                SortImageViewHolder imageViewHolder = (SortImageViewHolder) holder;
                imageViewHolder.icon.setImageResource(resId);

                // The background is cleared first because holders are recycled; otherwise a reused
                // holder could keep an old highlight.
                imageViewHolder.container.setBackground(null);
                // Position 5 is icon index 2, which stands for sort value 3, so it is highlighted
                // only when selectedSort is 3.
                if (position - sortNames.length + 1 - selectedSort == 0) {
                    imageViewHolder.container.setBackground(context.getDrawable(R.drawable.selected_rect));
                }
            }
        }

        public class SortImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public ConstraintLayout container;

            public SortImageViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.image);
                container = itemView.findViewById(R.id.selectedCoverView);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getLayoutPosition();
                        // Only icon positions inside the adapter's range change the sort; title
                        // positions are ignored.
                        if (position < (sortNames.length + sortIconIds.length)) {
                            if(position >= sortNames.length) {
                                selectedSort = position - sortNames.length + 1;
                                if(sortItemClickListener != null) {
                                    // close the popup, store the sort type and reload every local page
                                    LocalImageSortListener listener = (LocalImageSortListener) sortItemClickListener;
                                    listener.window.dismiss(true);
                                    // Stored before any fragment refreshes, so sortImages runs
                                    // after the new value is in place.
                                    AppUtils.putConfigInt("locallist_sorttype", selectedSort);
                                    BaseLocalFragment firstFragment = listener.fragment.imageVideoFragment;
                                    if (firstFragment != null) {
                                        firstFragment.sortImages();
                                    }
                                    BaseLocalFragment secondFragment = listener.fragment.dcimFragment;
                                    if (secondFragment != null) {
                                        secondFragment.sortImages();
                                    }
                                    BaseLocalFragment thirdFragment = listener.fragment.camera3dFragment;
                                    if (thirdFragment != null) {
                                        thirdFragment.sortImages();
                                    }
                                }
                                // Rebinds every item, so the old highlight is cleared and the new
                                // one is drawn.
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }

        public class SortTextViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public SortTextViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
            }
        }
    }

    public void setOnSortItemClickListener(SortItemClickListener sortItemClickListener) {
        this.sortItemClickListener = sortItemClickListener;
    }

    /**
     * Has no methods; the click handler casts it to LocalImageSortListener to reach the popup and
     * the fragments.
     */
    public interface SortItemClickListener {
    }
}
