/*
 * Drives the Quan tab against a per-test backend. It covers hot-tag tabs and their reload path,
 * the all-posts feed with paging and refresh, the followed feed, post row actions, video playback
 * from rows and the camera button. openTab opens the tab through its bottom bar entry and runs
 * 2500 ms for the first loads. allFeed and row reach into its fragments, and row lays a list out
 * tall enough for the wanted position to have a view holder. Posts and follows added to the store
 * before openTab shape what the feeds load, and row actions are checked by reading the store
 * afterwards.
 */
package com.galnetra.ddd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.CameraActivity;
import com.galnetra.ddd.activity.MainTabActivity;
import com.galnetra.ddd.activity.PostDetailActivity;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;


import app.playlist.ControllerRegistry;
import app.playlist.PlaylistController;
import backend.BackendServer;
import backend.Store;

@RunWith(NativeLibraryTestRunner.class)
public class QuanTabTest {
    BackendServer server;
    Store store;
    MainTabActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        store = server.store;
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend(server);
    }


    /**
     * Builds a new home screen, switches to the Quan tab and waits for the first loads.
     */
    QuanFragment openTab() {
        home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        home.findViewById(R.id.buttom_quan_layout).performClick();
        TestSupport.runFor(2500);
        return home.quanFragment;
    }

    /**
     * Page 0 of the dynamic pager is the all-posts feed, and the pages after it are tag feeds.
     */
    QuanDynamicFragment allFeed(QuanFragment tab) {
        return (QuanDynamicFragment) tab.dynamicFragment.fragments.get(0);
    }

    /**
     * Measures the list at 480 by 4000 and lays it out so the holder at position exists. For a
     * position that is not laid out, findViewHolderForAdapterPosition returns null and this call
     * would throw.
     */
    View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each call removes the start it returns, so successive calls see successive starts.
     */
    Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void hotTagTabsComeBackWithTheReloadButton() {
        // Hot tags fail once with 500, so the empty view shows and there are no tabs.
        server.replyOnce("/api/v1/mixed/hot_tags", 500, "text/plain", "down");
        QuanDynamicFragmentTotal tags = openTab().dynamicFragment;
        assertEquals(View.VISIBLE, tags.emptyview.getVisibility());
        assertEquals(0, tags.tabLayout.getTabCount());

        tags.reloadBtn.performClick();
        TestSupport.runFor(1500);
        assertEquals(View.GONE, tags.emptyview.getVisibility());
        // There is one all-posts tab plus one tab per store tag. Title 1 is the first tag.
        assertEquals(1 + store.tags.size(), tags.tabLayout.getTabCount());
        assertEquals(store.tags.get(0).name, tags.titles.get(1));
        QuanDynamicFragment tagFeed = (QuanDynamicFragment) tags.fragments.get(1);
        tags.viewPager.setCurrentItem(1);
        TestSupport.runFor(1500);
        // Every post in the first tag's feed must carry that tag's id. The non-empty check after
        // the loop keeps it from passing vacuously.
        for (PostDataList.PostDataBean post : tagFeed.posts) {
            assertTrue(store.post(post.tid).tagIds.contains(store.tags.get(0).tagid));
        }
        assertFalse(tagFeed.posts.isEmpty());
    }

    @Test
    public void feedLoadsMoreAndRefreshes() throws Exception {
        Store.User alice = store.userByName("13800000001");
        for (int i = 0; i < 12; i++) {
            // Twelve posts dated over 100 hours back, each 1 ms older than the one before, so
            // their order is fixed.
            store.addPost(alice, "Extra " + i, "text", false, 4, System.currentTimeMillis() - 100 * 3600_000L - i);
        }
        QuanDynamicFragment feed = allFeed(openTab());
        // The first page holds 10 posts.
        assertEquals(10, feed.posts.size());

        // Calls the list's private load-more hook directly instead of scrolling. Afterwards the
        // feed holds every post in the store.
        ReflectionHelpers.callInstanceMethod(feed.recyclerView, "dispatchLoadMore");
        TestSupport.runFor(1500);
        assertEquals(store.posts.size(), feed.posts.size());

        // A post stamped with the current time. After refresh the feed drops back to one page of
        // 10 with this post first.
        store.addPost(alice, "Brand new", "text", false, 4, System.currentTimeMillis());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(feed.refreshLayout, "mListener")).onRefresh();
        TestSupport.runFor(1500);
        assertEquals(10, feed.posts.size());
        assertEquals("Brand new", feed.posts.get(0).title);
    }

    @Test
    public void followedFeedShowsPostsOfFollowedAuthors() {
        Store.User alice = TestSupport.logIn(server, "13800000001");
        Store.User bob = store.userByName("13800000002");
        // Alice follows Bob in the store before the tab opens, so the followed feed loads Bob's
        // posts.
        alice.follows.add(bob.uid);
        QuanFragment tab = openTab();
        // Tab 1 of the Quan tab bar is the followed feed.
        tab.tablayout.getTabAt(1).select();
        TestSupport.runFor(1500);
        QuanAttentionFragment followed = tab.attentionFragment;
        assertFalse(followed.posts.isEmpty());
        for (PostDataList.PostDataBean post : followed.posts) {
            assertEquals(String.valueOf(bob.uid), post.author_id);
        }
    }

    @Test
    public void aPostWithFewerThanFourShotsShowsInBothFeeds() {
        Store.User alice = TestSupport.logIn(server, "13800000001");
        Store.User bob = store.userByName("13800000002");
        alice.follows.add(bob.uid);
        // Bob's newest post has 3 shots and tops both feeds. Each feed lays out its row with its
        // own view ids, checked below.
        store.addPost(bob, "Three shots", "text", false, 3, System.currentTimeMillis());
        QuanFragment tab = openTab();
        QuanDynamicFragment feed = allFeed(tab);
        assertEquals("Three shots", feed.posts.get(0).title);
        assertNotNull(row(feed.recyclerView, 0).findViewById(R.id.post_gal_thumb_third));
        tab.tablayout.getTabAt(1).select();
        TestSupport.runFor(1500);
        QuanAttentionFragment followed = tab.attentionFragment;
        assertEquals("Three shots", followed.posts.get(0).title);
        assertNotNull(row(followed.recyclerView, 0).findViewById(R.id.gallery_view_item_img_photo_three));
    }

    @Test
    public void postRowActions() {
        Store.User alice = TestSupport.logIn(server, "13800000001");
        QuanDynamicFragment feed = allFeed(openTab());
        PostDataList.PostDataBean post = feed.posts.get(0);
        Store.Post stored = store.post(post.tid);
        // This row view is kept across clicks, while the like count is read from a row laid out
        // again after the like.
        View row = row(feed.recyclerView, 0);

        row.findViewById(R.id.like_container).performClick();
        TestSupport.runFor(800);
        assertTrue(stored.likedBy.contains(alice.uid));
        assertTrue(post.is_liked);
        assertEquals(String.valueOf(stored.likedBy.size()), ((TextView) row(feed.recyclerView, 0).findViewById(R.id.post_like_count)).getText().toString());

        row.findViewById(R.id.subscribe_indicator).performClick();
        TestSupport.runFor(800);
        assertTrue(alice.follows.contains(stored.authorUid));
        // After the follow, every post by the same author shows as subscribed, not only the tapped
        // one.
        for (PostDataList.PostDataBean other : feed.posts) {
            assertTrue(!other.author_id.equals(post.author_id) || other.is_subscribed);
        }

        // Tapping the row opens the post without the comment flag. The comment button opens it
        // with the flag set and the post passed as dataBean.
        row.performClick();
        Intent open = nextStarted();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.getBooleanExtra("isComment", true));
        row.findViewById(R.id.post_comment_container).performClick();
        Intent comment = nextStarted();
        assertTrue(comment.getBooleanExtra("isComment", false));
        assertEquals(post.tid, ((PostDataList.PostDataBean) comment.getSerializableExtra("dataBean")).tid);

        // Tapping the third thumbnail starts the player.
        row.findViewById(R.id.post_gal_thumb_third).performClick();
        assertEquals(MediaPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void videoPlayButtonAndCoverPlayTheFeedsVideosFromThatPost() {
        QuanDynamicFragment feed = allFeed(openTab());
        // Post 4 of the seeded feed is the video post titled Waterfall clip.
        assertEquals("Waterfall clip", feed.posts.get(4).title);
        row(feed.recyclerView, 4).findViewById(R.id.play_button).performClick();
        // The started intent carries PLAY_ID, the key used to find the playlist controller in
        // ControllerRegistry.
        PlaylistController played = ControllerRegistry.getController(nextStarted().getStringExtra("PLAY_ID"));
        // The playlist has two items: the row 2 video at index 0 and the row 4 video at index 1,
        // which plays its hd URL.
        assertEquals(2, played.items.size());
        assertEquals(1, played.currentIndex);
        assertEquals(feed.posts.get(4).video_info.hd, played.items.get(1).mediaUrl);

        // Tapping the cover of the row 2 video starts the same kind of playlist at index 0.
        row(feed.recyclerView, 2).findViewById(R.id.post_video_thumb).performClick();
        assertEquals(0, ControllerRegistry.getController(nextStarted().getStringExtra("PLAY_ID")).currentIndex);
    }

    @Test
    public void cameraButtonOpensTheCamera() {
        // The camera button sits in the tab's own view, not in a feed.
        openTab().getView().findViewById(R.id.fragment_quan_camera).performClick();
        assertEquals(CameraActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
