/*
 * Feeds a RecyclerView with local media beans, mixing date header rows (type 0) with media rows
 * (type 1), and shows media either as square grid cells or as list rows depending on the viewType
 * field. Binding loads thumbnails with Glide using shared RequestOptions built in the constructor,
 * shows video badges and durations or formatted sizes, and draws a checkbox while editMode is on.
 * The first long press on a media row turns on editMode, which is shared by all holders; after
 * that, clicks toggle each bean's check flag and report the change through itemClickListener's
 * onSelect, onMove and onItemClick. setItems and clearEditChecks only change data, so callers must
 * notify the adapter themselves.
 */
package com.galnetra.ddd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ItemActionListener;
import app.helper.AppUtils2;
import app.helper.CircleCropTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.LocalImageBean;

import java.util.ArrayList;
import java.util.List;

public class LocalImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows; each bean's getType decides whether it is a date header or a media row.
     */
    public List<LocalImageBean> items = new ArrayList<>();
    public Context context;
    public ItemActionListener itemClickListener;

    /**
     * Turned on by a long press and never turned off in this class; while it is set, rows show
     * checkboxes and clicks toggle selection.
     */
    public boolean editMode = false;
    /**
     * 0 means grid cells, any other value means list rows; it is read both when holders are
     * created and when they are bound, so changing it requires new holders.
     */
    public int viewType = 0;
    /**
     * Side length in pixels for grid cells, grid thumbnail requests and the circle crop.
     */
    public int imageSize;
    /**
     * Shared by every bind, so a change made here affects all later thumbnail loads.
     */
    public RequestOptions requestOptions;
    public int displayMode;

    public LocalImageAdapter(Context context, int size,int mode) {
        this.context = context;
        imageSize = size;
        displayMode = mode;
        // Center-cropped thumbnails with a placeholder, cached in memory and on disk.
        requestOptions =  new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_display_history_default)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Display modes 0 and 2 add a circle crop sized to imageSize; other modes keep
                // plain center-cropped images.
                if (displayMode == 0 || displayMode == 2)
                {
                    requestOptions.transform(new CircleCropTransform(imageSize)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
                }


    }

    /**
     * A null list becomes an empty one; the list is used directly and no notify call is made, so
     * the caller must refresh the view.
     */
    public void setItems(List<LocalImageBean> items) {
        this.items = items == null? new ArrayList<>(): items;
    }

    public final boolean isEmpty() {
        // Also checks for null because the public field can be assigned directly, bypassing
        // setItems.
        return this.items == null || this.items.size() <= 0;
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Empty data and out-of-range positions fall back to type 0, the header type.
        if (isEmpty()) {
            return 0;
        }
        if (position >= this.items.size()) return 0;
        return this.items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) {
            return;
        }

        if (position >= this.items.size()) {
            return;
        }
        LocalImageBean item = null;
        // A failing or null lookup skips binding, so the holder keeps whatever it showed before.
        try{
            item = items.get(position);
            if(item == null){
                return;
            }
        }catch (Exception e) {
            return;
        }

        int type = getItemViewType(position);
        switch (type) {
            case 0: {
                // The holder type is checked before casting, so a recycled holder of a different
                // kind is left alone.
                if (!(holder instanceof TitleViewHolder)) {
                    return;
                }
                TitleViewHolder holder1 = (TitleViewHolder) holder;
                holder1.dateText.setText(item.getLastModifyDay());
            }
            break;
            case 1: {
                if (!(holder instanceof GridViewHolder || holder instanceof ListViewHolder)) {
                    return;
                }

                if (this.viewType == 0)
                {
                    // Grid thumbnails are requested at imageSize by imageSize pixels with the
                    // shared options.
                    GridViewHolder holder2 = (GridViewHolder) holder;
                    RequestBuilder<android.graphics.drawable.Drawable> request  = Glide.with(context)
                            .load(item.getUrl())
                            .apply(requestOptions.override(imageSize,imageSize))
                            ;
                    // cross-fade transition of 300 ms
                    DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
                    request.transition(DrawableTransitionOptions.with(crossFade));
                    request.dontAnimate().into(holder2.thumbnail);
                    // File type 0 hides the video badge and duration; any other type shows them,
                    // and a duration of "0" is replaced by the streaming_video string.
                    if (item.getFileType() == 0) {
                        holder2.videoIcon.setVisibility(View.GONE);
                        holder2.durationText.setVisibility(View.GONE);
                    } else {
                        holder2.videoIcon.setVisibility(View.VISIBLE);
                        holder2.durationText.setVisibility(View.VISIBLE);
                        String duration = item.getVideoTime();
                        if (duration.equals("0"))
                        {
                            duration = context.getResources().getString(R.string.streaming_video);
                        }
                        holder2.durationText.setText(duration);
                    }
                    // In edit mode the checkbox background follows isEditChecked; outside edit
                    // mode the checkbox is hidden.
                    if (editMode) {
                        holder2.checkIcon.setVisibility(View.VISIBLE);
                        holder2.checkIcon.setBackground(context.getResources().
                                getDrawable(item.isEditChecked() ? R.mipmap.ic_check_box_normal_selected : R.mipmap.ic_check_box_normal_no_select));
                    } else {
                        holder2.checkIcon.setVisibility(View.GONE);
                    }
                }
                else{
                    ListViewHolder holder2 = (ListViewHolder) holder;
                    RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context)
                            .load(item.getUrl())
                            .apply(requestOptions)
                            ;
                    // cross-fade transition of 300 ms
                    DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
                    request.transition(DrawableTransitionOptions.with(crossFade));
                    request.into(holder2.thumbnail);

                    holder2.nameText.setText(item.getName());
                    // The size uses the largest unit the byte count reaches, with two decimals:
                    // 1536 bytes gives 1.50KB, 1048576 gives 1.00MB and 2147483648 gives 2.00GB,
                    // while zero or negative sizes show 0KB; String.format uses the default
                    // locale's decimal separator.
                    long fileSize = item.getFileSize();
                    String strSize = "0KB";
                    if (fileSize > 0) {

                        float size = 0;
                        if (fileSize < 1048576L) {
                            size = (float) fileSize / 1024.0F;
                            String description = String.format("%.2f", size) + "KB";
                            strSize = description;
                        } else if (fileSize < 1073741824L) {
                            size = (float) fileSize / 1024.0F / 1024.0F;
                            String description = String.format("%.2f", size) + "MB";
                            strSize = description;
                        } else {
                            size = (float) fileSize / 1024.0F / 1024.0F / 1024.0F;
                            String description = String.format("%.2f", size) + "GB";
                            strSize = description;
                        }
                    }

                    // Non-image files also show the video badge and append the video time after a
                    // bar to the size text.
                    if (item.getFileType() == 0)
                    {
                        holder2.videoIcon.setVisibility(View.GONE);

                        holder2.sizeText.setText(strSize);
                    }
                    else {
                        holder2.videoIcon.setVisibility(View.VISIBLE);
                        holder2.sizeText.setText(strSize + " | " + item.getVideoTime());
                    }
                    if (editMode) {
                        holder2.checkIcon.setVisibility(View.VISIBLE);
                        holder2.checkIcon.setBackground(context.getResources().
                                getDrawable(item.isEditChecked() ? R.mipmap.ic_check_box_normal_selected : R.mipmap.ic_check_box_normal_no_select));
                    } else {
                        holder2.checkIcon.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types 0 and 1 produce a holder; any other type returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(this.context).
                        inflate(R.layout.localimage_holder_title, parent, false);
                holder = new TitleViewHolder(itemView);
            }
            break;
            case 1: {
                // this.viewType picks the media layout: 0 gives the square grid cell, any other
                // value gives the list row.
                if (this.viewType == 0) {
                    View itemView = LayoutInflater.from(this.context).
                            inflate(R.layout.localimage_holder_image, parent, false);
                    holder = new GridViewHolder(itemView);
                } else {
                    View container = LayoutInflater.from(this.context).
                            inflate(R.layout.localimage_holder_image2, parent, false);
                    holder = new ListViewHolder(container);
                }
            }
            break;
            default:
                break;
        }
        return holder;
    }

    public void setItemClickListener(ItemActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Grid cell holder; its click listeners read the adapter's items, editMode and
     * itemClickListener directly.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView videoIcon;
        public TextView durationText;
        public ImageView checkIcon;
        public RelativeLayout container;

        public GridViewHolder(View itemView) {
            super(itemView);
            {
                // A tag of false marks media rows; header rows carry true.
                itemView.setTag(false);
            }

            // The cell is forced into an imageSize square whatever the layout file declares.
            container = itemView.findViewById(R.id.container);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            container.setLayoutParams(layoutParams);


            thumbnail = itemView.findViewById(R.id.image);
            videoIcon = itemView.findViewById(R.id.iv_video);
            durationText = itemView.findViewById(R.id.tv_duration);
            checkIcon = itemView.findViewById(R.id.checkbox);

            // Uses the layout position; in edit mode it flips the bean's check flag, reporting
            // unchecking through onMove and checking through onSelect, and redraws the row.
            // onItemClick follows in both modes, so itemClickListener must be set before any
            // click.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getLayoutPosition();
                    if (pos < items.size()) {
                        int count = items.size();
                        if (count == 0) return;

                        LocalImageBean item = items.get(pos);
                        if (editMode) {
                            if (item.isEditChecked()) {
                                item.setEditChecked(false);
                                itemClickListener.onMove(item, pos);
                            } else {
                                item.setEditChecked(true);
                                itemClickListener.onSelect(item, pos);
                            }
                            notifyItemChanged(pos);
                        }
                        itemClickListener.onItemClick(item,pos);
                    }
                }
            });

            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Only the first long press acts; once editMode is on, later long presses do
                    // nothing.
                    if (editMode) return false;
                    editMode = true;


                    // Vibrates for 30 ms through the shared AppUtils2.vibrator, redraws every row
                    // so checkboxes appear, then reports the pressed item through onRemove.
                    AppUtils2.vibrator = (android.os.Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                    AppUtils2.vibrator.vibrate(30);
                    notifyDataSetChanged();
                    int pos = getLayoutPosition();
                    LocalImageBean item = items.get(pos);
                    itemClickListener.onRemove(item, pos);
                    // Returning false leaves the press unconsumed, so the click listener can still
                    // run on release and check this item.
                    return false;
                }
            });
        }

    }


    /**
     * List row holder with a name and size line; its selection handling matches GridViewHolder.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView thumbnail;
        public ImageView videoIcon;
        public ImageView checkIcon;
        public TextView nameText;
        public TextView sizeText;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            {
                itemView.setTag(false);
            }
            container = itemView.findViewById(R.id.local_list_container);
            thumbnail = itemView.findViewById(R.id.local_list_thumb);
            videoIcon = itemView.findViewById(R.id.local_list_video);
            checkIcon = itemView.findViewById(R.id.local_list_check);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);

            // Same toggling and callback order as the grid cell's click listener.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getLayoutPosition();
                    if (pos < items.size()) {
                        int count = items.size();
                        if (count == 0) return;

                        LocalImageBean item = items.get(pos);
                        if (editMode) {
                            if (item.isEditChecked()) {
                                item.setEditChecked(false);
                                itemClickListener.onMove(item, pos);
                            } else {
                                item.setEditChecked(true);
                                itemClickListener.onSelect(item, pos);
                            }
                            notifyItemChanged(pos);
                        }
                        itemClickListener.onItemClick(item,pos);
                    }
                }
            });

            // Same edit-mode entry as the grid cell's long press, including the vibration and the
            // onRemove report.
            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (editMode) return false;
                    editMode = true;

                    AppUtils2.vibrator = (android.os.Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                    AppUtils2.vibrator.vibrate(30);
                    notifyDataSetChanged();
                    int pos = getLayoutPosition();
                    LocalImageBean item = items.get(pos);
                    itemClickListener.onRemove(item, pos);
                    return false;
                }
            });

        }

    }


    /**
     * Date header row; the tag true distinguishes it from media rows.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvDate);
            RelativeLayout container = itemView.findViewById(R.id.second_layout);
            itemView.setTag(true);
        }
    }

    /**
     * Clears every check flag but leaves editMode on and triggers no redraw, so the caller must
     * notify the adapter.
     */
    public void clearEditChecks() {
        for (LocalImageBean item : items) {
            if (item.isEditChecked()) {
                item.setEditChecked(false);
            }
        }
    }
}
