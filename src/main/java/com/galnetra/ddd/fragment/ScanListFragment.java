/*
 * Shows the scan history stored in Realm as a swipeable list. loadHistory reads saved and unsaved
 * records, each sorted newest first, and copies them out of Realm. The first time only, it puts a
 * default web entry ahead of them, then hands the list to ScanHistoryAdapter. It runs on every
 * onStart and from lazyLoad. openHistoryItem acts on an entry by its type: types 0 and 1 play
 * media after an activation or login check, and type 2 opens a web page. The Realm instance opened
 * in onCreateView stays open until onDestroy.
 */
package com.galnetra.ddd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.AppUtils;
import app.activate.ActivationChecker;
import app.playlist.item.MediaItem;
import app.data.store.UserInfoStore;
import app.ui.callbacks.ScanListFragmentListener;
import app.ui.callbacks.ScanListDeleteListener;
import app.ui.callbacks.ScanListTagClickListener;
import app.ui.callbacks.ScanHistoryFavoriteClickListener;
import app.player.ui.helper.DateUtils;
import app.helper.PrefsUtil;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.ScanActivity;
import com.galnetra.ddd.activity.ScanWebActivity;
import com.galnetra.ddd.bean.ScanHistoryDataBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

public class ScanListFragment extends BaseFragment {

    /**
     * Any type other than 0, 1 or 2 does nothing. Types 0 and 1 build their MediaItem through
     * different create overloads.
     */
    static public void openHistoryItem(ScanListFragment f, ScanHistoryDataBean it) {
        switch (it.realmGet$type()) {
            case 0:
            case 1: {
                final FragmentActivity activity = f.getActivity();
                // The activation dialog appears only when the device is not activated and the user
                // is not logged in; either one is enough to play.
                if (!ActivationChecker.checkActivation(activity) && !UserInfoStore.getInstance(activity).isLoggedIn()) {
                    AppUtils.showActivateDialog(activity, false);
                } else {
                    AppUtils.cacheSingleAndPlay(activity, it.realmGet$type() == 0
                            ? MediaItem.create(0, 2, 3, "", 2, it.realmGet$url(), 0, 0, it.getTitle())
                            : MediaItem.create(0, 1, 2, "", 2, it.realmGet$url(), 0L, 0, 0, it.getTitle()));
                }
                break;
            }
            case 2: { // web
                Intent i = new Intent(f.getContext(), ScanWebActivity.class);
                // The entry's url goes to ScanWebActivity under the "initurl" extra.
                i.putExtra("initurl", it.realmGet$url());
                f.startActivity(i);
                break;
            }
        }
    }

    public Unbinder unbinder;
    @BindView(R.id.iv_fragment_scan_img)
    public ImageView scanImage;
    @BindView(R.id.fragment_scan_recyclerview)
    public SwipeRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public QMUIEmptyView emptyView;

    /**
     * viewCreated and dataLoaded gate loadData in the same way as the other tab fragments.
     */
    public boolean viewCreated;
    public boolean dataLoaded;

    /**
     * loadHistory swaps the items list wholesale and then triggers a full refresh.
     */
    public class ScanHistoryAdapter extends RecyclerView.Adapter {
        public ArrayList<ScanHistoryDataBean> items;
        /**
         * Gives code that holds only the adapter a way back to the owning fragment.
         */
        public ScanListFragment fragment = ScanListFragment.this;

        public class ScanHistoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView titleView;
            public TextView timeView;
            public ImageView menuButton;

            public ScanHistoryDataBean bean;
            /**
             * Lets listeners that receive only the holder reach the adapter and its fragment.
             */
            public ScanHistoryAdapter adapter = ScanHistoryAdapter.this;

            public ScanHistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_scanhistory_icon);
                titleView = itemView.findViewById(R.id.item_scanhistory_title);
                timeView = itemView.findViewById(R.id.item_scanhistory_time);
                menuButton = itemView.findViewById(R.id.item_scanhistory_menu);

                // Fields start blank until onBindViewHolder fills them.
                timeView.setText("");
                titleView.setText("");
                menuButton.setImageResource(R.drawable.scan_oper_favor);
                menuButton.setClickable(true);
                // One listener is made per holder and receives the holder itself. Because bean is
                // replaced on each bind, the listener sees whichever entry the holder currently
                // shows.
                menuButton.setOnClickListener(new ScanHistoryFavoriteClickListener(this));
            }
        }

        public ScanHistoryAdapter(ArrayList<ScanHistoryDataBean> _items) {
            items = _items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ScanHistoryViewHolder viewHolder = (ScanHistoryViewHolder) holder;
            // A new row click listener is made on each bind, so it carries the current position.
            viewHolder.itemView.setOnClickListener(new ScanListTagClickListener(this, position, position));

            ScanHistoryDataBean it = items.get(position);

            viewHolder.bean = it;

            // Types 0, 1 and 2 each get their own icon.
            switch (it.realmGet$type()) {
                case 0:
                    viewHolder.icon.setImageResource(R.drawable.scan_history_json);
                    break;
                case 1:
                    viewHolder.icon.setImageResource(R.drawable.scan_history_durl);
                    break;
                case 2:
                    viewHolder.icon.setImageResource(R.drawable.scan_history_web);
                    break;
            }

            viewHolder.titleView.setText(it.getTitle());
            // getScanTime is used as epoch milliseconds and shown as, for example, 2020-01-31
            // 14:05:09.
            viewHolder.timeView.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date(it.getScanTime())));


            final boolean isDelete = it.isDeleted();
            // Rows whose isDeleted is true show the delete icon, and all other rows show the
            // favorite icon.
            viewHolder.menuButton.setImageResource(isDelete ? R.drawable.scan_oper_dele : R.drawable.scan_oper_favor);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the fragment's context; attachToRoot is false because the RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_scan_history, parent, false);
            ScanHistoryViewHolder viewHolder = new ScanHistoryViewHolder(view);
            return viewHolder;
        }
    }

    public ScanHistoryAdapter adapter;

    public Realm realm;
    public ArrayList<ScanHistoryDataBean> historyList;

    /**
     * Rebuilds the whole list on each call: the first-time default entry comes first, then saved
     * records, then unsaved records. Within each group, records are newest first by creatDate.
     */
    public final void loadHistory() {
        RealmQuery<ScanHistoryDataBean> savedQuery = realm.where(ScanHistoryDataBean.class);
        savedQuery.equalTo("isSave", Boolean.valueOf(true));
        RealmResults<ScanHistoryDataBean> savedResults = savedQuery.findAll().sort("creatDate", Sort.DESCENDING);
        RealmQuery<ScanHistoryDataBean> unsavedQuery = realm.where(ScanHistoryDataBean.class);
        unsavedQuery.equalTo("isSave", Boolean.valueOf(false));
        RealmResults<ScanHistoryDataBean> unsavedResults = unsavedQuery.findAll().sort("creatDate", Sort.DESCENDING);

        // copyFromRealm returns detached copies, so the adapter's list does not depend on this
        // Realm instance staying open.
        ArrayList<ScanHistoryDataBean> saved = (ArrayList<ScanHistoryDataBean>) realm.copyFromRealm(savedResults);
        ArrayList<ScanHistoryDataBean> unsaved = (ArrayList<ScanHistoryDataBean>) realm.copyFromRealm(unsavedResults);

        ArrayList<ScanHistoryDataBean> s = new ArrayList<>();
        String spName = "DDD_SP";
        String key = "SCANLIST_NORMAL";
        // The flag is read from the DDD_SP preferences and defaults to false, which makes the
        // default entry appear on the first load.
        boolean is_add_normal = getContext().getSharedPreferences(spName, android.content.Context.MODE_PRIVATE).getBoolean(key, false);
        // Adds the default web entry only the first time
        if (!is_add_normal) {
            PrefsUtil.saveBoolean(getContext(), key, true);
            final ScanHistoryDataBean shb = new ScanHistoryDataBean();
            shb.type = 2;
            shb.scanTime = System.currentTimeMillis();
            shb.url = "https://cdn.example/film/app";
            shb.filePath = getContext().getResources().getString(R.string.scan_history_normal);
            // isDeleted true makes the adapter show the delete icon for this entry.
            shb.isDeleted = true;
            // The default entry is also written to Realm, inside a transaction as Realm requires.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm at) {
                    at.copyToRealm(shb);
                }
            });
            s.add(shb);
        }
        s.addAll(saved);
        s.addAll(unsaved);
        historyList = s;
        // Either the list or the empty view is visible, never both.
        if (historyList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.hide();
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            showEmptyView();
        }
        adapter.items = historyList;
        adapter.notifyDataSetChanged();
    }

    public final void showEmptyView() {
        String emptyViewTitle = getResourceString(R.string.scan_history_empty_view_title);
        String emptyViewDetail = getResourceString(R.string.scan_history_empty_view_detail);
        // false means no loading indicator. The click listener starts ScanActivity, in the same
        // way as the scan image.
        emptyView.show(false, null, emptyViewTitle, emptyViewDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ScanActivity();
                Intent intent = new Intent();
                intent.setClass(getContext(), ScanActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_fragment_scan_img)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_fragment_scan_img:
                new ScanActivity();
                Intent intent = new Intent();
                intent.setClass(getContext(), ScanActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, Realm instance and adapter are created once and kept across view recreation;
        // onDestroy releases them.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_scan_list, container, false);
            unbinder = ButterKnife.bind(this, this.rootView);

            // Opens the default Realm instance
            final RealmConfiguration conf = Realm.getDefaultConfiguration();
            // Without a configuration the fragment cannot continue. The message depends on whether
            // Realm.init has run.
            if (conf == null) {
                if (Realm.getApplicationContext() == null) {
                    throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
                }
                throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
            }
            // This instance must be closed on the same thread; onDestroy does so.
            realm = Realm.getInstance(conf);

            // Starts with an empty list and the empty view until loadHistory fills in the data.
            historyList = new ArrayList<>();
            showEmptyView();
            recyclerView.setVisibility(View.INVISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // The swipe menu creator and the menu click listener both receive the fragment so they
            // can reach its list and Realm.
            ScanListFragmentListener swipeMenuCreator = new ScanListFragmentListener(this);
            ScanListDeleteListener menuItemClickListener = new ScanListDeleteListener(this);
            recyclerView.setSwipeMenuCreator(swipeMenuCreator);
            recyclerView.setOnItemMenuClickListener(menuItemClickListener);

            recyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.subPageDividerColor)));

            adapter = new com.galnetra.ddd.fragment.ScanListFragment.ScanHistoryAdapter(historyList);
            recyclerView.setAdapter(adapter);

            viewCreated = true;
            // Runs after viewCreated is set so the gate in loadData can pass.
            this.loadData();
        }

        ViewGroup parent = (ViewGroup) this.rootView.getParent();
        if (parent != null) {
            parent.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void loadData() {
        if (viewCreated && isVisible && !dataLoaded) {
            dataLoaded = true;
        }
    }

    @Override
    public void lazyLoad() {
        loadData();
        // loadHistory touches realm, the views and the adapter, so it is skipped until
        // onCreateView has built them.
        if (rootView == null) return;
        loadHistory();
    }

    @Override
    public void onDestroy() {
        // Views and Realm are released here rather than in onDestroyView because onCreateView
        // keeps rootView and reuses it.
        unbinder.unbind();
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, so records written while another activity was in
        // front show up.
        loadHistory();
    }

}
