/*
 * Shows a browser home screen: a search bar, history and scan buttons, and a five-column grid of
 * site shortcuts split into titled sections. The first onCreateView builds the views, wires the
 * click listeners and starts requests for a remote script and for config. lazyLoad and every
 * onResume request the online config, passing this fragment to OnlineConfigCallback. On message 0,
 * messageHandler rebuilds historySections from stored SaveHistoryBean rows. It adds a recommended
 * section only when tagDisplayMode is 1 and always ends with the personal collection, which
 * carries a trailing camera placeholder. HistoryAdapter flattens the sections into header and
 * entry rows and switches the collection between normal and edit mode.
 */
package com.galnetra.ddd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.callbacks.FavoriteToggleListener;
import app.ui.callbacks.OpenScanListClickListener;
import app.ui.callbacks.OpenWebSearchClickListener;
import app.ui.callbacks.OpenScanClickListener;
import app.ui.callbacks.OnlineConfigCallback;
import app.ui.callbacks.AndroidVersionCallback;
import app.ui.callbacks.JsConfigCallback;
import app.helper.DeleteResultsTransaction;
import app.helper.AppUtils2;
import app.helper.ApiClient;
import app.util.AppUtils;

import com.tencent.mmkv.MMKV;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.FloatActivity;
import com.galnetra.ddd.activity.WebViewActivity;
import com.galnetra.ddd.bean.SaveHistoryBean;
import com.galnetra.ddd.views.MyGridLayoutManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class BrowserFragment extends BaseFragment {

    /**
     * These four views are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroy.
     */
    @BindView(R.id.history_button)
    public ImageButton historyButton;

    @BindView(R.id.search_view)
    public RelativeLayout searchView;

    @BindView(R.id.my_scan)
    public ImageView scanView;

    @BindView(R.id.fragment_browser_recycler)
    public RecyclerView recyclerView;
    /**
     * Returned by ButterKnife.bind; calling unbind on it a second time throws, so it must be
     * released exactly once.
     */
    public Unbinder unbinder;

    public HistoryAdapter adapter;
    /**
     * Each map holds a single entry: a section title mapped to its rows. The adapter works on this
     * same list, and the code expects the collection, keyed 个人收藏, to be the last map.
     */
    public ArrayList<HashMap<String, ArrayList<SaveHistoryBean>>> historySections;

    /**
     * Read from the config key isshownormaltag in onCreateView, default 1; only the value 1 adds
     * the recommended section. Volatile, so a write is seen by whichever thread reads it next.
     */
    public volatile int tagDisplayMode = 1;

    /**
     * Does nothing here; the grid's rows are built in messageHandler instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void lazyLoad() {
        // Requests the online browser config asynchronously; the response is handled by
        // OnlineConfigCallback, which holds this fragment.
        ApiClient.getInstance().getAsync("https://cdn.app.example/app/browser/browser.js", new OnlineConfigCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so binding, listeners, adapter setup and the
        // requests happen only on the first inflate; later calls reuse the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_browser, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            rootView.setClickable(true);
            // A tap on the bare root view, outside the child controls, goes to
            // FavoriteToggleListener.
            rootView.setOnClickListener(new FavoriteToggleListener(BrowserFragment.this));
            historyButton.setOnClickListener(new OpenScanListClickListener(this));
            searchView.setClickable(true);
            searchView.setOnClickListener(new OpenWebSearchClickListener(this));
            scanView.setClickable(true);
            scanView.setOnClickListener(new OpenScanClickListener(this));

            historySections = new ArrayList<>();
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), 5);
            // The layout manager must be set before setAdapter, because onAttachedToRecyclerView
            // installs the span lookup only if a MyGridLayoutManager is already in place.
            recyclerView.setLayoutManager(gridLayoutManager);
            // The adapter starts with the empty list; rows appear once messageHandler handles
            // message 0.
            adapter = new HistoryAdapter(historySections);
            // Adds 12 left, 12 right and 20 bottom around every cell, as raw pixels with no dp
            // conversion.
            recyclerView.addItemDecoration(new SpacingDecoration(12, 12, 20));
            recyclerView.setAdapter(adapter);

            // Opens the encrypted JSConfig store and reads the saved script version, or null if
            // none was saved; that value is handed to AndroidVersionCallback along with the script
            // request.
            MMKV mmkv = MMKV.mmkvWithID("JSConfig", MMKV.SINGLE_PROCESS_MODE,
                    "<MMKV_CRYPT_KEY>");
            String version = mmkv.getString("version", null);
            ApiClient.getInstance().getAsync("https://cdn.app.example/app/webjs/iosvideofind.js", new AndroidVersionCallback(this, version));
            // Any value other than 1 hides the recommended section on the next rebuild.
            tagDisplayMode = AppUtils.getConfigInt("isshownormaltag", 1);
        }
        // A cached rootView may still be attached to the previous container; detaching it avoids
        // the IllegalStateException Android throws when a view that already has a parent is added
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Paired with the single bind in onCreateView, since the views are bound only once for the
        // cached rootView.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * fragment. Message 0 rebuilds the grid sections, and message 1 deletes stored rows with
     * browserType 1. Returning false lets Handler's own handleMessage, which is empty by default,
     * run as well.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage( Message msg) {
            switch (msg.what) {
                case 0:
                    // lazyLoad's request can answer before the view exists; onResume's request
                    // fills the grid once it does.
                    if (historySections == null) break;
                    historySections.clear();

                    //个人收藏
                    ArrayList<SaveHistoryBean> collectList = AppUtils2.querySaveHistory(0);
                    // Placeholder entry, synced and not favorite, appended at the end of the
                    // collection. bindFields shows it as the camera image with no title, and
                    // tapping it opens FloatActivity.
                    SaveHistoryBean saveHistoryBean = new SaveHistoryBean();
                    saveHistoryBean.setFavorite(false);
                    saveHistoryBean.setSynced(true);
                    collectList.add(saveHistoryBean);
                    HashMap<String, ArrayList<SaveHistoryBean>> collectSection = new HashMap<>();
                    collectSection.put("个人收藏", collectList);

                    // The recommended section is added before the collection. Either way the
                    // collection is the last section, where the adapter's click handlers and
                    // setCollectMode look it up.
                    if (tagDisplayMode == 1) {
                        //推荐网站
                        ArrayList<SaveHistoryBean> recommendList = AppUtils2.querySaveHistory(1);
                        HashMap<String, ArrayList<SaveHistoryBean>> recommendSection = new HashMap<>();
                        recommendSection.put("推荐网站", recommendList);
                        historySections.add(recommendSection);
                    }

                    historySections.add(collectSection);
                    adapter.sections = historySections;
                    // Rebinds every row, so header titles and row positions are recomputed from
                    // the new sections.
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Queries stored SaveHistoryBean rows whose browserType is 1 and passes the
                    // results to DeleteResultsTransaction.
                    Realm realm1 = AppUtils2.getRealmInstance();
                    RealmResults<SaveHistoryBean> results=realm1.where(SaveHistoryBean.class).equalTo("browserType", (Integer)1).findAll();
                    AppUtils2.getRealmInstance().executeTransaction(new DeleteResultsTransaction(results));
                    break;
            }
            return false;
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        ApiClient.getInstance().getAsync("https://cdn.app.example/app/browser/browser.js", new OnlineConfigCallback(this));
    }

    /**
     * Flattens sections into rows: for each section in order, one header row and then that
     * section's entries. With a recommended section of 3 and a collection of 2, row 0 is a header,
     * rows 1 to 3 are sites, row 4 is a header and rows 5 and 6 are the collection, 7 rows in all.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<HashMap<String, ArrayList<SaveHistoryBean>>> sections;

        public HistoryAdapter(ArrayList<HashMap<String, ArrayList<SaveHistoryBean>>> sections) {
            this.sections = sections;
        }

        /**
         * Maps a row position to its entry, or returns null for a header row. It skips position 0,
         * then steps through the sections, subtracting each section's size plus one for the next
         * header. In the 3 and 2 example, position 5 becomes 4, then 4 - 3 - 1 = 0, which is the
         * first collection entry; position 4 becomes 3, then -1, so it returns null.
         */
        public final SaveHistoryBean getItemAt(int index) {
            if (index == 0)
                return null;
            index--;
            for (HashMap<String, ArrayList<SaveHistoryBean>> section : sections) {
                Collection<ArrayList<SaveHistoryBean>> collection = section.values();
                for (ArrayList<SaveHistoryBean> subSection : collection) {
                    if (index < subSection.size())
                        return subSection.get(index);
                    else {
                        index -= subSection.size();
                        index -= 1;
                        if (index < 0)
                            return null;
                    }
                }
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // Each section adds its entries plus one header row; an empty sections list gives 0.
            int count = 0;
            for (HashMap<String, ArrayList<SaveHistoryBean>> section : sections) {
                Collection<ArrayList<SaveHistoryBean>> collection = section.values();
                for (ArrayList<SaveHistoryBean> subSection : collection) {
                    count += subSection.size();
                    count++;
                }
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for header rows and 1 for entries, with index tracking the last row
            // reached as the loop advances. In the 3 and 2 example, position 4 equals index 4 at
            // the second header, so it is a header. Position 5 lies within index 6, so it is an
            // entry.
            int index = -1;
            if (this.sections == null || this.sections.size() <= 0)
                return 0;

            if (position == 0)
                return 0;

            for (HashMap<String, ArrayList<SaveHistoryBean>> section : sections) {
                index++;
                if (position == index)
                    return 0;
                Collection<ArrayList<SaveHistoryBean>> collection = section.values();
                for (ArrayList<SaveHistoryBean> subSection : collection) {
                    index += subSection.size();
                    if (position <= index)
                        return 1;
                }
            }
            return 0;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
            if (mgr instanceof MyGridLayoutManager) {
                final MyGridLayoutManager gridManager = ((MyGridLayoutManager) mgr);

                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int pos) {
                        // Headers fill the whole row of 5 spans and entries take one span, so each
                        // row holds up to five entries.
                        return getItemViewType(pos) == 0
                                ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            switch (getItemViewType(position)) {
                case 0:
                    if (!(viewHolder instanceof HeaderViewHolder))
                        return;
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    // position + 1 is the first entry of this header's section. The recommended
                    // title is used only when that entry has browserType 1; an empty section or
                    // any other type falls back to the collection title.
                    SaveHistoryBean item = this.getItemAt(position + 1);
                    String hint;
                    if (item != null && item.getBrowserType() == 1)
                        hint = getResources().getString(R.string.recommend_website);
                    else
                        hint = getResources().getString(R.string.collect_tag);
                    headerViewHolder.hintText.setText(hint);

                    break;

                case 1:
                    if (!(viewHolder instanceof ItemViewHolder))
                        return;
                    ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                    SaveHistoryBean item1 = this.getItemAt(position);
                    itemViewHolder.bindFields(item1);

                    itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Long-press enters edit mode only when the collection is not already
                            // in edit mode and holds more than the placeholder, judged by its
                            // first entry.
                            if (HistoryAdapter.this.sections.size() > 0) {
                                ArrayList<SaveHistoryBean> likeList = getCollectList();
                                boolean isCollectedCollect = likeList.get(0).isFavorite() || likeList.get(0).isSynced();
                                if (!isCollectedCollect) {
                                    setCollectMode(true);
                                }
                            }
                            return true;
                        }
                    });

                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item1 == null)
                                return;

                            //收藏逻辑
                            if (item1.isFavorite()) {
                                ArrayList<SaveHistoryBean> likeList = getCollectList();
                                AppUtils2.removeFirstRealmObject(SaveHistoryBean.class, "url", item1.getUrl());
                                AppUtils2.saveBrowserHistory(item1.getUrl(), item1.getTitle(), false, item1.getType(), item1.getCreatTime(), item1.getCreatTime());
                                likeList.remove(item1);
                                if (likeList.size() <= 0) {
                                    setCollectMode(false);
                                } else {
                                    notifyDataSetChanged();
                                }
                                return;
                            }

                            // Outside edit mode, the synced placeholder opens FloatActivity, and
                            // any other entry opens its url in WebViewActivity.
                            if (item1.isSynced()) {
                                //跳转到FloatActivity
                                openDifferentView();
                            } else {
                                //跳转到webviewactivity
                                openWebViewActivity(item1.getUrl());
                            }
                        }
                    });
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // The view type picks the layout: 0 inflates a section header and 1 inflates a site
            // cell.
            switch (viewType) {
                case 0:
                    holder = new HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.res_list_item_section_header, parent, false));
                    break;
                case 1:
                    holder = new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.res_list_item_section_content, parent, false));
                    break;
            }
            return holder;
        }


        private void openDifferentView() {
            Intent intent = new Intent(getOuterFragment().getContext(), FloatActivity.class);
            getOuterFragment().startActivity(intent);
        }

        private void openWebViewActivity(String url) {
            Intent intent = new Intent(getOuterFragment().getContext(), WebViewActivity.class);
            // The url travels to the activity under the key initurl.
            intent.putExtra("initurl", url);
            getOuterFragment().startActivity(intent);
        }

        private ArrayList<SaveHistoryBean> getCollectList() {
            // Takes the 个人收藏 entry of the last section, which relies on messageHandler adding the
            // collection last. Returns null if the last map lacks that key.
            return HistoryAdapter.this.sections.get(HistoryAdapter.this.sections.size() - 1).get("个人收藏");
        }


        /**
         * Switches the collection between edit mode and normal mode, judged by whether its first
         * entry is favorite. Entering marks every browserType 0 entry favorite and unsynced and
         * drops the last entry, the placeholder. Leaving clears those marks and appends a fresh
         * placeholder. Leaving with an empty list only adds the placeholder. Any other combination
         * does nothing, for example entering while already in edit mode.
         */
        public final void setCollectMode(boolean status) {
            if (!status && getCollectList().size() <= 0) {
                SaveHistoryBean saveHistoryBean = new SaveHistoryBean();
                saveHistoryBean.setSynced(true);
                saveHistoryBean.setFavorite(false);
                getCollectList().add(saveHistoryBean);
                notifyDataSetChanged();
            } else if (status && !getCollectList().get(0).isFavorite()) {
                ArrayList<SaveHistoryBean> likeList = getCollectList();
                for (SaveHistoryBean item : getCollectList()) {
                    if (item.getBrowserType() == 0) {
                        item.setFavorite(true);
                        item.setSynced(false);
                    }
                }
                // The placeholder is expected last, since messageHandler and the other branches
                // append it at the end.
                likeList.remove(likeList.size() - 1);
                notifyDataSetChanged();
            } else if (!status && getCollectList().get(0).isFavorite()) {
                ArrayList<SaveHistoryBean> likeList = getCollectList();
                for (SaveHistoryBean item : getCollectList()) {
                    if (item.getBrowserType() == 0) {
                        item.setFavorite(false);
                        item.setSynced(false);
                    }
                }
                SaveHistoryBean saveHistoryBean = new SaveHistoryBean();
                saveHistoryBean.setSynced(true);
                saveHistoryBean.setFavorite(false);
                likeList.add(saveHistoryBean);
                notifyDataSetChanged();
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView hintText;

            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                hintText = itemView.findViewById(R.id.hint);
                // Cleared here; onBindViewHolder sets the section title later.
                hintText.setText("");
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ImageView cover;
            public TextView title;
            public ImageView selectIcon;

            public ItemViewHolder(View v) {
                super(v);
                cover = v.findViewById(R.id.res_cover);
                title = v.findViewById(R.id.res_title);
                selectIcon = v.findViewById(R.id.selectIcon);
            }

            public void bindFields(final SaveHistoryBean historyBean) {
                if (historyBean == null)
                    return;

                // The select icon marks edit mode; the title is hidden for the placeholder, which
                // shows only the camera image.
                selectIcon.setVisibility(historyBean.isFavorite() ? View.VISIBLE : View.INVISIBLE);
                title.setVisibility(!historyBean.isSynced() ? View.VISIBLE : View.INVISIBLE);

                title.setText(historyBean.getTitle());
                if (historyBean.isSynced()) {
                    cover.setImageDrawable(getFragment().getResources().getDrawable(R.drawable.image_camera_big));
                } else if (historyBean.getImageThumb() != null && historyBean.getImageThumb().length > 0) {
                    cover.setImageBitmap(BitmapFactory.decodeByteArray(
                            historyBean.getImageThumb(), 0, historyBean.getImageThumb().length));
                } else {
                    cover.setImageDrawable(getFragment().getResources().getDrawable(R.drawable.default_cover));
                }
            }
        }

        private BrowserFragment getFragment() {
            return BrowserFragment.this;
        }

        final BrowserFragment getOuterFragment() {
            return BrowserFragment.this;
        }
    }

    /**
     * Fetches a script by file name from the same webjs folder used in onCreateView, and hands
     * JsConfigCallback the fragment and the version known before the request.
     */
    public static void loadWebJs(BrowserFragment fragment, final String oldVersion, final String fileName) {
        String url = "https://cdn.app.example/app/webjs/" + fileName;
        ApiClient.getInstance().getAsync(url, new JsConfigCallback(fragment, oldVersion));
    }


    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int left;
        public int right;
        public int bottom;


        public SpacingDecoration(int left, int right, int bottom) {
            this.left = left;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The top offset stays at its default; left, right and bottom are set the same for
            // every item.
            outRect.bottom = bottom;
            outRect.left = left;
            outRect.right = right;
        }
    }
}
