/*
 * Lists the user's viewing history: it requests pages from a signed history endpoint using the
 * inherited cursor and appends each parsed page.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;

import app.helper.ApiClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.PostDataList;

import java.util.HashMap;

public class UserBrowseListActivity extends UserListBaseActivity {

  /**
   * This override only looks up the views into fields inherited from UserListBaseActivity and sets
   * the title; it adds no click listener.
   */
  @Override public void initBackButton() {
    titleView = findViewById(R.id.title_text_view);
    titleView.setText(getResString(R.string.user_profile_view_history));
    recyclerView = findViewById(R.id.user_media_recycler_view);
    emptyView = findViewById(R.id.empty_view);
    backButton = findViewById(R.id.back_text_view);
    refreshLayout = findViewById(R.id.refresh_layout);
  }

  @Override public void loadData() {
    HashMap<String, Object> params = new HashMap<>();
    // nextCursor is sent as the offset, so each call asks for the page after the last one loaded.
    params.put("offset", nextCursor);
    ApiClient.getSigned(this, "https://cdn.service.example/api/v1/home/history", params, new ApiClient.ResultCallback() {
      @Override public void onSuccess(Object response) {

        String jsonString = (String) response;

        PostDataList postDataList = PostDataList.parse(jsonString);
        appendPosts(postDataList);
      }

      // Server errors and exceptions are ignored, and the list stays as it was.
      @Override public void onServerError(Object response) {
        String responseString = (String) response;
      }

      @Override public void onError(Exception e) {

      }
    });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history);
    // The title and the views must be set before setupList and loadData use them.
    title = getResString(R.string.user_profile_no_history);
    initBackButton();

    setupList();
    loadData();
  }
}
