/*
 * Searches posts by keyword and shows the results in a paged list inherited from
 * UserListBaseActivity. Pressing the keyboard's search action with a nonblank query resets the
 * cursor and the list, stores the keyword and requests the first page. loadData repeats the
 * request with the stored keyword and the current nextCursor. Each response is parsed into a
 * PostDataList and passed to appendPosts. A press outside the focused EditText hides the keyboard
 * and the input's cursor.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helper.AppUtils2;
import app.helper.ApiClient;

import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.PostDataList;

import java.util.HashMap;

/**
 * 搜索帖子页面
 */
public class SearchPostActivity extends UserListBaseActivity {

    @BindView(R.id.cancel_text)
    public TextView cancelTextView;
    @BindView(R.id.search_input)
    public EditText searchInput;

    /**
     * Last submitted query, null until the first search; loadData reuses it for further pages.
     */
    public String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_post);
        ButterKnife.bind(this);
        initBackButton();
        setupList();

    }

    @Override
    public void initBackButton() {
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        title = getResString(R.string.enter_keyword_search_title);
        // The empty view asks for a keyword until a search has run.
        emptyView.show(title, "");
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchInput.getText().toString();
                    // A blank or empty query only shows a toast; the list, the cursor and the
                    // stored keyword stay as they were.
                    if (AppUtils2.isNullOrBlank(text)) {
                        Toast.makeText(SearchPostActivity.this, getResString(R.string.keyword_not_empty), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // An empty cursor requests the first page. Clearing posts first keeps the new
                    // results from being appended after the old ones.
                    nextCursor = "";
                    adapter.setFooterWork();
                    //清空数据
                    posts.clear();
                    adapter.notifyDataSetChanged();

                    keyword = text;
                    search(keyword);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    public void loadData() {
        search(keyword);
    }

    /**
     * Sends the cursor as "offset" and the query as "key" through ApiClient.getSigned. The success
     * callback casts the result to a String before parsing.
     */
    public void search(final String keyword) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("offset", nextCursor);
        params.put("key", keyword);

        ApiClient.getSigned(this, "https://cdn.demo-app.example/api/v1/thread/search", params, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                PostDataList data = PostDataList.parse((String) result);
                // When total is zero, the title becomes a no-results message wrapped around the
                // quoted keyword, for example prefix + "\"cat\"" + suffix for "cat". appendPosts
                // runs either way.
                if (data.total == 0)
                    title = getResString(R.string.err_get_data) + "\"" + keyword + "\"" + getResString(R.string.haempty_data);
                appendPosts(data);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onServerError(Object result) {
                String desc = (String) result;
            }
        });
    }

    /**
     * Only ACTION_DOWN is checked against the focused view's bounds; every other event goes
     * through the window directly.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean touch = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (v != null && v instanceof EditText) {
                // getLocationInWindow fills l with the view's left and top. For an input at
                // (40,100) sized 300x60, the bounds are 40..340 by 100..160. A press at (200,130)
                // keeps the cursor, and a press at (200,400) hides the keyboard. The strict
                // comparisons count the exact edges as outside.
                int[] l = {0, 0};
                v.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        bottom = top + v.getHeight(),
                        right = left + v.getWidth();
                if (ev.getX() > left && ev.getX() < right
                        && ev.getY() > top && ev.getY() < bottom) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    touch = false;
                } else {
                    // 点击的是输入框以外的区域
                    touch = true;
                }
            }
            // touch stays false when no EditText has focus, so the cursor is shown again.
            if (touch) {
                //隐藏键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                searchInput.setCursorVisible(false);
            } else {
                searchInput.setCursorVisible(true);
            }
            // The down event is still dispatched normally, so hiding the keyboard does not swallow
            // the tap.
            return super.dispatchTouchEvent(ev);
        }
        // 非按下事件交给窗口分发
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
