/*
 * Search screen that keeps a local history of queries and opens searches in WebViewActivity.
 * onCreate binds the views with ButterKnife and wires the back, delete-all and editor-action
 * handlers. loadHistory reads the stored history into adapter.items on create, on each resume,
 * after a single entry is deleted and after the history is cleared. Tapping a row searches its
 * title again through the static search method.
 */
package com.galnetra.ddd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.TextUtils2;
import app.helper.AppUtils2;
import app.helper.SearchHistorySaveTransaction;
import app.ui.listener.SearchEditorActionListener;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.SearchHistoryModel;

import java.util.ArrayList;
import java.util.Collections;

public class WebSearchActivity extends AppBaseActivity {
    /**
     * Points to the same list as adapter.items after each loadHistory.
     */
    public ArrayList<SearchHistoryModel> historyList;
    @BindView(R.id.editText)
    public EditText editText;
    @BindView(R.id.btn_back)
    public TextView btn_back;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.tx_delete)
    public TextView tx_delete;
    public Unbinder unbinder;
    @BindView(R.id.layout_empty)
    public QMUIEmptyView layout_empty;
    public WebSearchAdapter adapter;

    /**
     * Inner, non-static adapter, so its holders can reach the enclosing activity to search and to
     * reload the history.
     */
    public class WebSearchAdapter extends RecyclerView.Adapter {
        public ArrayList<SearchHistoryModel> items;

        public WebSearchAdapter(ArrayList<SearchHistoryModel> historyList) {
            // Keeps the caller's list; loadHistory later assigns a new list to items and notifies.
            this.items = historyList;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
            // The bound model is stored on the holder. The click listeners, created once per
            // holder, read it at click time and so act on whichever entry the holder currently
            // shows.
            historyViewHolder.item = items.get(position);
            historyViewHolder.titleView.setText(historyViewHolder.item.getTitle());
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            return new HistoryViewHolder(TextUtils2.inflate(parent,R.layout.search_item, parent, false));
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            public SearchHistoryModel item;
            public ImageButton deleteButton;
            public TextView titleView;

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebSearchActivity.search(WebSearchActivity.this, item.getTitle());
                    }
                });
                itemView.setClickable(true);
                this.deleteButton = itemView.findViewById(R.id.delete_item);
                this.titleView = itemView.findViewById(R.id.item_text);
                this.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes every stored record whose title field equals this text, then
                        // reloads the whole list from storage instead of removing one row.
                        AppUtils2.deleteWhere(SearchHistoryModel.class, "title", item.getTitle());
                        reloadHistory(WebSearchActivity.this);
                    }
                });
            }
        }
    }
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves both the back and the delete-all text views and dispatches on
            // the view id.
            switch (view.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.tx_delete:
                    clearHistory(WebSearchActivity.this);
                    break;
            }
        }
    };

    /**
     * Deletes every history record and re-reads the store, which leaves the list empty and shows
     * the empty view.
     */
    public static void clearHistory(WebSearchActivity webSearchActivity) {
        AppUtils2.deleteAll(SearchHistoryModel.class);
        webSearchActivity.loadHistory();
    }

    public final void loadHistory() {
        // The result of queryAll is reversed, so rows appear in the opposite order to the one the
        // store returns. An empty result shows the empty view; any other result hides it.
        ArrayList list = AppUtils2.queryAll(SearchHistoryModel.class);
        Collections.reverse(list);
        if (list == null || list.size() <= 0) {
            this.layout_empty.setVisibility(View.VISIBLE);
        } else {
            this.layout_empty.hide();
        }
        this.historyList = list;
        this.adapter.items = list;
        this.adapter.notifyDataSetChanged();
    }

    /** Stores the query in the search history (once per distinct text). */
    public void saveSearchHistory(String query) {
        SearchHistoryModel model = new SearchHistoryModel();
        model.queryText = query;
        // The model carries only queryText and is written inside a Realm transaction run by
        // SearchHistorySaveTransaction.
        AppUtils2.getRealmInstance().executeTransaction(new SearchHistorySaveTransaction(model));
    }

    /**
     * Static entry point that lets the holders re-read the history after a delete.
     */
    public static void reloadHistory(WebSearchActivity webSearchActivity) {
        webSearchActivity.loadHistory();
    }

    /**
     * normalizeUrl receives the typed text and a search URL template with a %s slot. Its result is
     * sent to WebViewActivity as the initurl extra.
     */
    public static void search(WebSearchActivity webSearchActivity, String title) {
        Intent intent = new Intent(webSearchActivity, WebViewActivity.class);
        intent.putExtra("initurl", AppUtils2.normalizeUrl(title,"https://m.baidu.com/s?word=%s&ie=utf-8"));
        webSearchActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_search);
        // Binding must come before the lines below, which dereference the bound fields. The
        // unbinder is kept for onDestroy.
        this.unbinder = ButterKnife.bind(this);
        this.btn_back.setOnClickListener(this.clickListener);
        this.tx_delete.setOnClickListener(this.clickListener);
        this.tx_delete.setClickable(true);
        this.btn_back.setClickable(true);
        this.editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.historyList = new ArrayList<>();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; loadHistory then replaces it with the stored
        // entries.
        this.adapter = new WebSearchAdapter(this.historyList);
        this.recyclerView.setAdapter(this.adapter);
        // Starts hidden; loadHistory shows it when nothing is stored.
        this.layout_empty.hide();
        loadHistory();
    }

    @Override
    public void onDestroy() {
        // Clears the bound fields. A second unbind call would throw IllegalStateException.
        this.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. On first start, onCreate and onResume therefore both read the
        // store.
        loadHistory();
    }
}
