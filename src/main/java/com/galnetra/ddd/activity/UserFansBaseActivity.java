/*
 * Base for screens that show a paged list of users parsed from a JSON response into UserFans
 * objects. A subclass binds its views in initBackButton, then calls setupList, then issues its
 * request in loadData. The subclass passes a successful body to loadFans and calls loadFailed on
 * error. setupList hands this activity to the refresh, load-more and back listeners. Those
 * listeners share nextCursor, fans and the adapter's footerState with the methods here.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.AppUtils2;
import app.ui.listener.FansBackClickListener;
import app.ui.listener.FansRefreshListener;
import app.ui.listener.FansLoadMoreListener;
import app.ui.listener.RefreshStopRunnable;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.adapter.UserFansAdapter;
import com.galnetra.ddd.bean.UserFans;
import com.galnetra.ddd.bean.UserInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFansBaseActivity extends UserBaseActivity {
    public UserFansAdapter adapter;
    public TextView backView;
    public ArrayList<UserFans> fans = new ArrayList<UserFans>();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public String title;
    public TextView titleView;
    public UserInfoBean userInfo;
    /**
     * Paging cursor sent as the offset. "0" marks a first-page request, which makes loadFans clear
     * fans before adding.
     */
    public String nextCursor = "0";
    public QMUIEmptyView emptyView;

    @Override
    public void initBackButton() {
    }

    public void loadData() {
    }

    /**
     * Parses one page: it reads next, items and total, switches between the list and the empty
     * view, and appends each item that has a non-blank uid. Example: for a first page (cursor "0")
     * with total 2 and items whose uids are "a" and "", fans is cleared and only "a" is added.
     */
    public void loadFans(String  str) {
        int i;
        // Checked before nextCursor is overwritten below, so it refers to the page that was just
        // requested.
        if (this.nextCursor.equals("0")) {
            this.fans.clear();
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString gives an empty string when next is absent; the footer logic below treats
            // that as the last page.
            this.nextCursor = jSONObject.optString("next");
            JSONArray jSONArray = jSONObject.getJSONArray("items");
            // getInt throws when total is missing. Control then jumps to the catch with the cursor
            // already updated and no items added.
            int total = jSONObject.getInt("total");
            if (total == 0) {
                this.refreshLayout.setVisibility(View.GONE);
                this.emptyView.show(this.title, "");
                this.fans.clear();
            } else {
                this.refreshLayout.setVisibility(View.VISIBLE);
                this.emptyView.hide();
            }
            for (i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject1 = jSONArray.getJSONObject(i);
                // Entries with a missing or blank uid are skipped.
                if (!AppUtils2.isNullOrBlank(jSONObject1.optString("uid"))) {
                    UserFans userFans = new UserFans();
                    userFans.setUid(jSONObject1.optString("uid"));
                    userFans.setNickname(jSONObject1.optString("nickname"));
                    userFans.setMotto(jSONObject1.optString("motto"));
                    userFans.setIs_subscribed(jSONObject1.optBoolean("is_subscribed"));
                    userFans.setAvatar(jSONObject1.optString("avatar"));
                    this.fans.add(userFans);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This also runs after a JSONException, so the adapter shows whatever fans holds at that
        // point, including items added before the error.
        this.adapter.fans = this.fans;
        this.adapter.notifyDataSetChanged();
        // Hands RefreshStopRunnable to the refresh layout to run one second later.
        this.refreshLayout.postDelayed(new RefreshStopRunnable(this), 1000L);
        // Only a footer in state 1 is updated. An empty or "0" cursor sets it to 3; any other
        // cursor sets it to 2.
        if (this.adapter.footerState == 1) {
            if (this.nextCursor.equals("0") || this.nextCursor.equals("")) {
                this.adapter.footerState = 3;
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.adapter.footerState = 2;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * A page that failed to load stops the refresh indicator and leaves a loading footer ready for
     * the next scroll.
     */
    public void loadFailed() {
        this.refreshLayout.setRefreshing(false);
        if (this.adapter.footerState == 1) {
            this.adapter.footerState = 2;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * recyclerView, refreshLayout and backView must already be bound (subclasses do this in
     * initBackButton), because each one is dereferenced here.
     */
    public void setupList() {
        this.adapter = new UserFansAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(new FansRefreshListener(this));
        this.recyclerView.addOnScrollListener(new FansLoadMoreListener(this));
        this.backView.setOnClickListener(new FansBackClickListener(this));
    }
}
