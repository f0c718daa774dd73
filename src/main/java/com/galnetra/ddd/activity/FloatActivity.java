/*
 * Shows stored browser history as an expandable list: each section is a group row with a title and
 * an open/close arrow, and each entry is a child row with an icon, a title and a favorite star.
 * onCreate binds the views, wires the back and add buttons to listener classes, loads every
 * BrowserHistorySectionBean through AppUtils2.queryAll and hands that list to FloatAdapter.
 * Tapping a star first rewrites the history entry with the opposite favorite flag. It then deletes
 * or creates the matching SaveHistoryBean, shows a centered toast, and flips the in-memory flag
 * and the icon.
 */
package com.galnetra.ddd.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.listener.FloatCloseClickListener;
import app.ui.listener.FloatSearchClickListener;
import app.ui.listener.FloatViewProducer;
import app.ui.listener.FloatItemClickListener;
import app.helper.AppUtils2;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;
import com.galnetra.ddd.bean.SaveHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class FloatActivity extends AppBaseActivity {

    @BindView(R.id.float_btn_add)
    public ImageButton btn_add;

    @BindView(R.id.float_edit)
    public EditText editText;

    @BindView(R.id.float_btn_back)
    public ImageButton btn_back;

    @BindView(R.id.float_recyclerview)
    public RecyclerView recyclerView;

    /**
     * Created in onCreate; its sections list is swapped for the query result right after the
     * adapter is attached.
     */
    public FloatAdapter adapter;

    /**
     * Only the initial, empty list given to the adapter; once onCreate assigns the queried list to
     * adapter.sections, changes to this list are no longer seen by the adapter.
     */
    public List<BrowserHistorySectionBean> sections;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browserfloat);
        // Must run before any @BindView field is touched, since btn_back, btn_add and recyclerView
        // stay null until bound.
        ButterKnife.bind(this);
        btn_back.setOnClickListener(
                new FloatCloseClickListener(this));

        btn_add.setOnClickListener(new FloatSearchClickListener(this));
        sections = new ArrayList<>();
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as data arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FloatAdapter(sections);
        FloatViewProducer viewProducer = new FloatViewProducer(this);
        // install the view producer on the adapter, refreshing only when the adapter's flag asks for it
        adapter.setEmptyViewProducer(viewProducer);
        recyclerView.setAdapter(adapter);
        // Replaces the adapter's list by reference rather than copying into it, so the earlier
        // sections list is left behind.
        ArrayList arrayList = AppUtils2.queryAll(BrowserHistorySectionBean.class);
        adapter.sections = arrayList;
        // Needed because the list was swapped after setAdapter; without it the RecyclerView keeps
        // showing the earlier, empty state.
        adapter.notifyDataSetChanged();
        // The color is read from resources and stored in the inherited statusBarColor field after
        // the content view is set.
        statusBarColor = this.getResources().getColor(R.color.float_statusbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class FloatAdapter extends BaseExpandableRecyclerViewAdapter {
        public List<BrowserHistorySectionBean> sections;
        public FloatActivity activity = FloatActivity.this;

        public FloatAdapter(List<BrowserHistorySectionBean> list) {
            this.sections = list;
        }

        @Override
        public int getGroupCount() {
            // A null list counts as zero groups, so the adapter can be bound before any data
            // exists.
            List<BrowserHistorySectionBean> list = this.sections;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public BaseExpandableRecyclerViewAdapter.BaseGroupBean getGroupItem(int i) {
            // Returns null only when the list itself is null; an index outside 0..size-1 makes
            // List.get throw.
            List<BrowserHistorySectionBean> list = this.sections;
            if (list != null) {
                return list.get(i);
            }
            return null;
        }

        @Override
        public BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int i) {
            return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_float_group, viewGroup, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_float_item, viewGroup, false));
        }

        @Override
        public void onBindGroupViewHolder(BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder holder, BaseExpandableRecyclerViewAdapter.BaseGroupBean group, boolean expanded) {
            // These casts rely on the holder coming from onCreateGroupViewHolder and the group
            // from sections, so the list must hold only BrowserHistorySectionBean.
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            BrowserHistorySectionBean browserHistorySectionBean = (BrowserHistorySectionBean) group;
            groupViewHolder.titleView.setText(browserHistorySectionBean.title);
            // The early return keeps the VISIBLE path from falling through to the hide below; for
            // example an expandable, expanded group shows float_group_open.
            if (browserHistorySectionBean.isExpandable()) {
                groupViewHolder.expandButton.setVisibility(View.VISIBLE);
                groupViewHolder.expandButton.setImageResource(expanded ? R.mipmap.float_group_open : R.mipmap.float_group_close);
                return;
            }
            // INVISIBLE rather than GONE keeps the arrow's space, so titles of groups that can't
            // expand stay aligned with the others.
            groupViewHolder.expandButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onBindChildViewHolder(RecyclerView.ViewHolder holder, BaseExpandableRecyclerViewAdapter.BaseGroupBean group, Object obj) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            BrowserHistorySectionBean browserHistorySectionBean = (BrowserHistorySectionBean) group;
            BrowserHistoryItemBean browserHistoryItemBean = (BrowserHistoryItemBean) obj;
            // The bound entry is kept on the holder so the star's click handler, made once in the
            // constructor, acts on whichever entry the recycled holder shows now.
            itemViewHolder.item = browserHistoryItemBean;
            // Stored icon bytes are decoded on each bind; with no bytes the default browser icon
            // is used instead.
            if (browserHistoryItemBean.getIcon() != null) {
                itemViewHolder.imageView.setImageBitmap(BitmapFactory.decodeByteArray(browserHistoryItemBean.getIcon(), 0, browserHistoryItemBean.getIcon().length));
            } else {
                itemViewHolder.imageView.setImageResource(R.mipmap.browser_default_icon);
            }
            itemViewHolder.titleView.setText(browserHistoryItemBean.getTitle());
            if (browserHistoryItemBean.isFavorite()) {
                itemViewHolder.favoriteButton.setImageResource(R.mipmap.float_favorite_on);
            } else {
                itemViewHolder.favoriteButton.setImageResource(R.mipmap.float_favorite_off);
            }
            // A new FloatItemClickListener is attached on every bind, so it always wraps this
            // holder with its current item.
            itemViewHolder.titleView.setOnClickListener(new FloatItemClickListener(itemViewHolder));
        }


        /**
         * Group row holder; the arrow image is changed both here on toggle and in
         * onBindGroupViewHolder on rebind.
         */
        public class GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
            public ImageButton expandButton;

            public TextView titleView;

            public GroupViewHolder(View view) {
                super(view);
                expandButton = view.findViewById(R.id.float_group_expand);
                titleView = view.findViewById(R.id.float_group_title);
                // Making the arrow non-clickable stops it from consuming taps, so a tap on it
                // reaches the group row and toggles the section.
                expandButton.setClickable(false);
            }

            /**
             * Updates the arrow at once when a group opens or closes, without waiting for a full
             * rebind.
             */
            @Override
            public void onExpandStatusChanged(RecyclerView.Adapter adapter, boolean expanded) {
                expandButton.setImageResource(expanded ? R.mipmap.float_group_open : R.mipmap.float_group_close);
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            /**
             * Null until the first onBindChildViewHolder; the star handler reads it only at click
             * time.
             */
            public BrowserHistoryItemBean item;

            public FloatAdapter adapter = FloatAdapter.this;

            public ImageButton favoriteButton;

            public TextView titleView;

            public ItemViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.float_item_icon);
                titleView = view.findViewById(R.id.float_item_title);
                this.favoriteButton = view.findViewById(R.id.float_item_favorite);
                this.favoriteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Persists the new state, the opposite of the current flag, while keeping
                        // the entry's url, title, type and timestamps; for example a non-favorite
                        // entry is saved with true.
                        AppUtils2.saveBrowserHistory(ItemViewHolder.this.item.realmGet$url(), ItemViewHolder.this.item.getTitle(), !ItemViewHolder.this.item.isFavorite(), ItemViewHolder.this.item.realmGet$type(), ItemViewHolder.this.item.getCreateTime(), ItemViewHolder.this.item.getUpdateTime());
                        // The branch tests the old flag, because the in-memory item isn't flipped
                        // until after the branch: true removes the first SaveHistoryBean whose url
                        // matches, false creates a new one.
                        if (ItemViewHolder.this.item.isFavorite()) {
                            AppUtils2.removeFirstRealmObject(SaveHistoryBean.class, "url", ItemViewHolder.this.item.realmGet$url());
                            Toast toast = Toast.makeText(FloatActivity.this, FloatActivity.this.getResources().getString(R.string.activity_float_toast_deletesucess), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // The new record starts unsynced, not marked favorite and at position
                            // 0, taking title, type, url and icon bytes from the entry.
                            SaveHistoryBean saveHistoryBean = new SaveHistoryBean();
                            saveHistoryBean.isSynced = false;
                            saveHistoryBean.isFavorite = false;
                            saveHistoryBean.title = ItemViewHolder.this.item.getTitle();
                            saveHistoryBean.path = ItemViewHolder.this.item.getUpdateTime();
                            saveHistoryBean.type = ItemViewHolder.this.item.realmGet$type();
                            saveHistoryBean.url = ItemViewHolder.this.item.realmGet$url();
                            saveHistoryBean.thumbnail = ItemViewHolder.this.item.getIcon();
                            saveHistoryBean.position = 0;
                            AppUtils2.saveHistory(saveHistoryBean);
                            Toast toast = Toast.makeText(FloatActivity.this, FloatActivity.this.getResources().getString(R.string.acrivity_float_toast_addsucess), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        // The flag is flipped only after both writes, so every read above saw the
                        // old value; the star icon then follows the new value.
                        ItemViewHolder.this.item.setFavorite(!ItemViewHolder.this.item.isFavorite());
                        ItemViewHolder.this.favoriteButton.setImageResource(ItemViewHolder.this.item.isFavorite() ? R.mipmap.float_favorite_on : R.mipmap.float_favorite_off);
                    }
                });
            }
        }
    }
}
