/*
 * Lists the users returned by the subscribe/fans endpoint. Paging, parsing, the empty view and the
 * footer come from UserFansBaseActivity. onCreate sets the layout and the empty-view title, binds
 * the views and header text, builds the list and requests the first page.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.ApiClient;
import app.data.store.UserInfoStore;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.R;

import java.util.HashMap;

public class UserFansListActivity extends UserFansBaseActivity {
    @Override
    public void initBackButton() {
        // The stored user info supplies the count for the header. For example, a fans value of
        // "12" gives the my_fans string followed by "(12)".
        this.userInfo = UserInfoStore.getInstance(this).getUserInfo();
        this.titleView = findViewById(R.id.fragment_title_view);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.emptyView = findViewById(R.id.content_no_content);
        this.backView = findViewById(R.id.back);
        this.refreshLayout = findViewById(R.id.refresh_view);
        String fans = this.userInfo.getFans();
        this.titleView.setText(getResString(R.string.my_fans) + "(" + fans + ")");
    }

    @Override
    public void loadData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The offset is the cursor kept from the previous response, or "0" for the first request.
        hashMap.put("offset", this.nextCursor);
        // Server errors are ignored; an error stops the refresh indicator and frees the footer, and
        // only a fresh response reaches loadFans.
        ApiClient.getSigned(this, "https://api.host.example/api/v1/home/subscribe/fans", hashMap, new ApiClient.ResultCallback() {
            @Override
            public void onServerError(Object obj) {
                String str = (String) obj;
            }

            @Override
            public void onError(Exception exc) {
                UserFansListActivity.this.loadFailed();
            }

            @Override
            public void onSuccess(Object obj) {
                UserFansListActivity.this.loadFans((String) obj);
            }
        });
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_fans_list);
        // title must be set before loadData, because loadFans passes it to the empty view when
        // total is 0.
        this.title = getResString(R.string.title_fans);
        // initBackButton binds the views, so it has to come before setupList, which attaches
        // listeners to them.
        initBackButton();
        setupList();
        loadData();
    }
}
