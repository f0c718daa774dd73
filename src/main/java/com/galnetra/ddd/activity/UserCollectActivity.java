/*
 * Shows a paged list of posts fetched from the favorites endpoint and keeps entries in step with
 * changes to a shared post. onCreate binds the views, builds the list through the inherited
 * setupList, requests the first page and then subscribes to the static currentPost field of
 * PostDataBeanViewModel. Each successful response is parsed and handed to appendPosts. Each change
 * of currentPost replaces the post in posts that has the same tid. onDestroy removes the
 * subscription.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.ApiClient;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.bean.PostDataList.PostDataBean;
import com.galnetra.ddd.viewmodel.PostDataBeanViewModel;

import java.util.HashMap;
import java.util.Iterator;

public class UserCollectActivity extends UserListBaseActivity {
    public PostDataBeanViewModel viewModel;
    /**
     * Runs whenever currentPost changes. It scans posts for an entry with the new value's tid and
     * swaps the new value in at that index. If several entries share the tid, the last match wins.
     * Nothing changes when posts is empty or no tid matches. The adapter is not notified here.
     */
    public Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (observable instanceof ObservableField) {
                // Assumes the field holds a non-null PostDataBean, because item.tid is read right
                // away.
                PostDataBean item = (PostDataBean) ((ObservableField) observable).get();
                String tid = item.tid;
                if (UserCollectActivity.this.posts != null && UserCollectActivity.this.posts.size() > 0) {
                    PostDataBean temp = null;
                    Iterator it = UserCollectActivity.this.posts.iterator();
                    while (it.hasNext()) {
                        PostDataBean forumPostList = (PostDataBean) it.next();
                        if (forumPostList.tid.equals(tid)){
                            temp = forumPostList;
                        }
                    }
                    if (temp != null) {
                        UserCollectActivity.this.posts.set(UserCollectActivity.this.posts.indexOf(temp), item);
                    }
                }
            }
        }
    };

    @Override
    public void initBackButton() {
        // Despite its name, this binds every view the list needs. It must run before setupList,
        // which attaches listeners to recyclerView, refreshLayout and backButton.
        titleView = findViewById(R.id.fragment_title_view);
        titleView.setText(getResString(R.string.string_my_favorites));
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.content_no_content);
        backButton = findViewById(R.id.back);
        refreshLayout = findViewById(R.id.refresh_view);
    }

    @Override
    public void loadData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // nextCursor is "0" for the first page; appendPosts replaces it with each response's next
        // value.
        hashMap.put("offset", nextCursor);
        ApiClient.getSigned(this, "https://api.host.example/api/v1/home/favorites", hashMap, new ApiClient.ResultCallback() {
            @Override
            public void onServerError(Object obj) {
                String str = (String) obj;
            }

            @Override
            public void onError(Exception exc) {
            }

            @Override
            public void onSuccess(Object obj) {
                // appendPosts clears posts first when the cursor was "0" or empty, so a first page
                // replaces the list instead of extending it.
                appendPosts(PostDataList.parse((String) obj));
            }
        });
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_collect);
        title = getResString(R.string.string_favorites);
        initBackButton();
        setupList();
        loadData();
        //订阅
        this.viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(PostDataBeanViewModel.class);
        // currentPost is static, so the callback must be removed in onDestroy; otherwise the
        // shared field would keep this activity reachable.
        PostDataBeanViewModel.currentPost.addOnPropertyChangedCallback(propertyCallback);
    }

    @Override
    public void onDestroy() {
        PostDataBeanViewModel.currentPost.removeOnPropertyChangedCallback(propertyCallback);
        super.onDestroy();
    }

}
