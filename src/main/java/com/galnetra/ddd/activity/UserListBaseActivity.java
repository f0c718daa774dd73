/*
 * Base for screens that show a paged list of posts through UserPostAdapter. A subclass binds its
 * views, calls setupList and implements loadData, then passes each parsed page to appendPosts.
 * Pull-to-refresh resets nextCursor to "0" and the footer to 2 before reloading. Reaching the end
 * of the list loads only while the footer is 2, setting it to 1 first. appendPosts then moves the
 * footer to 2 or 3 from the new cursor.
 */
package com.galnetra.ddd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listener.UserListRefreshStopRunnable;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.adapter.UserPostAdapter;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.bean.PostDataList.PostDataBean;
import com.galnetra.ddd.interfaces.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class UserListBaseActivity extends UserBaseActivity {
    public UserPostAdapter adapter;
    public TextView backButton;
    /**
     * Cursor for the next request. Both "0" and "" make appendPosts treat the incoming page as a
     * first page and clear posts.
     */
    public String nextCursor = "0";
    public List<PostDataBean> posts = new ArrayList<>();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public String title;
    public TextView titleView;
    public QMUIEmptyView emptyView;

    /**
     * Merges one page into posts and updates the empty view and footer. Example: with cursor "abc"
     * and a response whose next is "", the items are appended and the footer becomes 3. With
     * cursor "0" and total 0, posts is cleared and the empty view shows the title.
     */
    public void appendPosts(PostDataList postDataList) {
        List<PostDataBean> items;
        if (this.nextCursor.equals("0") || this.nextCursor.equals("")) {
            this.posts.clear();
        }
        // The empty view appears only when the server reports zero and nothing is already listed,
        // so a later page with total 0 leaves earlier posts on screen.
        if (postDataList.total == 0 && (items = this.posts) != null && items.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.show(this.title, "");
            this.posts.clear();
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.hide();
        }
        // The cursor is replaced before the footer checks, so those checks look at the cursor for
        // the next page.
        this.nextCursor = postDataList.next;
        // An empty next marks the last page, so the footer is set to 3 here whatever state it was
        // in.
        if (this.nextCursor.equals("")) {
            refreshLayout.postDelayed(new UserListRefreshStopRunnable(this), 1000L);
            this.adapter.footerState = 3;
            this.adapter.notifyDataSetChanged();
        }
        this.posts.addAll(postDataList.items);
        this.posts.size();
        // The adapter gets the same list object, so in-place changes to posts, such as the
        // replacement in UserCollectActivity, reach its data without copying.
        this.adapter.postList = this.posts;
        this.adapter.notifyDataSetChanged();
        refreshLayout.postDelayed(new UserListRefreshStopRunnable(this), 1000L);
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

    @Override
    public void initBackButton() {
    }

    public void loadData() {
    }

    public void setupList() {
        this.adapter = new UserPostAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page: appendPosts will clear posts before adding the fresh
                // one.
                nextCursor =  "0";
                adapter.footerState = 2;
                adapter.notifyDataSetChanged();
                loadData();
            }
        });
        this.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void loadMore() {
                // State 1 blocks further loadMore calls until appendPosts moves the footer on,
                // which stops repeated scroll events from starting another request.
                if (adapter.footerState == 2) {
                    adapter.footerState = 1;
                    adapter.notifyDataSetChanged();
                    loadData();
                }
            }
        });
        TextView textView = this.backButton;
        // backButton may be unbound, in which case no back handler is attached.
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }
}
