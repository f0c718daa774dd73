/*
 * Covers the user list screens opened from the Me tab against a local BackendServer holding seeded
 * users and posts. login signs in through LoginActivity and returns the server's record for that
 * user. Tests then edit that record under the store's lock to add fans, favourites or history
 * before opening a list. Lists are checked through each activity's backing list, with runFor
 * giving the requests time. Paging is driven by scrolling to the last row, and refresh by calling
 * the SwipeRefreshLayout listener.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.ddd.R;
import com.galnetra.ddd.adapter.UserPostAdapter;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.Store;

/** The user's lists opened from the Me tab: follows, fans, favourites and history. */
@RunWith(NativeLibraryTestRunner.class)
public class UserListsTest {
    BackendServer server;

    @Before
    public void up() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void down() {
        TestSupport.stopBackend(server);
    }

    Store.User login(String username) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.edittextUser.setText(username);
        login.edittextPwd.setText("123456");
        login.buttonLogin.performClick();
        // The login request needs time to finish before the user is read back.
        TestSupport.runFor(800);
        // All store access in these tests holds its lock.
        synchronized (server.store) {
            return server.store.userByName(username);
        }
    }

    @Test
    public void followsAndFansAreListedAndAFanCanBeFollowedAndUnfollowed() {
        Store.User alice = login("13800000001");
        UserFollowListActivity follows = Robolectric.buildActivity(UserFollowListActivity.class).setup().get();
        TestSupport.runFor(800);
        // The seeded data gives this user one follow and two fans.
        assertEquals(1, follows.fans.size());
        assertEquals("Bob", follows.fans.get(0).getNickname());

        UserFansListActivity fans = Robolectric.buildActivity(UserFansListActivity.class).setup().get();
        TestSupport.runFor(800);
        assertEquals(2, fans.fans.size());
        // Fan order is not fixed, so the row to follow is found by nickname.
        int carolRow = "Carol".equals(fans.fans.get(0).getNickname()) ? 0 : 1;
        TextView button = fans.recyclerView.findViewHolderForAdapterPosition(carolRow).itemView.findViewById(R.id.sub_btn);
        // The button starts with the subscribe label. A click adds the fan's uid to the user's
        // follows and switches the label; a second click removes it again.
        assertEquals(fans.getString(R.string.lb_subscribe), button.getText().toString());
        int carol = Integer.parseInt(fans.fans.get(carolRow).getUid());
        button.performClick();
        TestSupport.runFor(800);
        assertTrue(alice.follows.contains(carol));
        assertEquals(fans.getString(R.string.lb_unsubscribe), button.getText().toString());
        button.performClick();
        TestSupport.runFor(800);
        assertFalse(alice.follows.contains(carol));
    }

    @Test
    public void aFailedFansPageStopsTheSpinnerAndTheNextScrollLoadsIt() {
        Store.User alice = login("13800000001");
        synchronized (server.store) {
            // Ten extra fans make twelve in all with the two seeded ones, enough to fill a first
            // page of 10.
            for (int i = 0; i < 10; i++) {
                server.store.addUser("1390000000" + i, "123456", "Fan " + i).follows.add(alice.uid);
            }
        }
        UserFansListActivity fans = Robolectric.buildActivity(UserFansListActivity.class).setup().get();
        TestSupport.runFor(1500);
        assertEquals(10, fans.fans.size());
        // The next fans request fails once. The first scroll to the end gets the 502; the second
        // loads the remaining 2, giving 10 + 2 = 12.
        server.replyOnce("/api/v1/home/subscribe/fans", 502, "text/html", "<html>Bad Gateway</html>");
        for (int i = 0; i < 2; i++) {
            // Going back to the top first makes each smooth scroll reach the end again and ask for
            // more.
            fans.recyclerView.scrollToPosition(0);
            TestSupport.runFor(100);
            fans.recyclerView.smoothScrollToPosition(fans.adapter.getItemCount() - 1);
            TestSupport.runFor(1500);
        }
        assertEquals(12, fans.fans.size());

        server.replyOnce("/api/v1/home/subscribe/fans", 502, "text/html", "<html>Bad Gateway</html>");
        fans.refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fans.refreshLayout, "mListener")).onRefresh();
        TestSupport.runFor(800);
        assertFalse(fans.refreshLayout.isRefreshing());
    }

    @Test
    public void favouritesLoadMoreRefreshAndOpenThePost() {
        Store.User alice = login("13800000001");
        synchronized (server.store) {
            for (int i = 0; i < 11; i++) {
                // With the eleven added, the favourites number 12: the first page shows 10 and
                // loading more brings the rest.
                alice.favorites.add(server.store.addPost(alice, "Fav " + i, "", false, 4, System.currentTimeMillis()).tid);
            }
        }
        UserCollectActivity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        TestSupport.runFor(800);
        assertEquals(10, collect.posts.size());
        collect.recyclerView.smoothScrollToPosition(collect.adapter.getItemCount() - 1);
        TestSupport.runFor(1500);
        assertEquals(12, collect.posts.size());

        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(collect.refreshLayout, "mListener");
        // Refresh reloads from the first page, so the list drops back to 10.
        refresh.onRefresh();
        TestSupport.runFor(800);
        assertEquals(10, collect.posts.size());

        collect.recyclerView.scrollToPosition(0);
        TestSupport.runFor(100);
        ((UserPostAdapter.RecyclerViewHolder) collect.recyclerView.findViewHolderForAdapterPosition(0)).contentLayout.performClick();
        // Tapping a row's content starts an activity with that post in the "dataBean" extra.
        PostDataList.PostDataBean opened = (PostDataList.PostDataBean) shadowOf(collect).getNextStartedActivity().getSerializableExtra("dataBean");
        assertEquals(collect.posts.get(0).tid, opened.tid);
    }

    @Test
    public void historyListsViewedPostsNewestFirst() {
        Store.User bob = login("13800000002");
        synchronized (server.store) {
            // addFirst puts the newest view at the front, and the screen must list the posts in
            // the same order as the stored history.
            bob.history.addFirst(server.store.posts.get(0).tid);
        }
        UserBrowseListActivity history = Robolectric.buildActivity(UserBrowseListActivity.class).setup().get();
        TestSupport.runFor(800);
        assertEquals(bob.history.size(), history.posts.size());
        for (int i = 0; i < bob.history.size(); i++) {
            assertEquals(String.valueOf(bob.history.get(i)), history.posts.get(i).tid);
        }
    }
}
