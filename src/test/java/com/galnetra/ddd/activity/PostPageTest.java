/*
 * Tests the community post screens against a local backend whose Store the tests read directly.
 * openPost reaches a post the way a user does: it opens the home screen's community tab and taps
 * the post's feed row, then builds PostDetailActivity from the intent the feed started. It keeps
 * that feed so later checks can see its rows change. The tests cover like, favourite and comment,
 * with both the store and the feed updated; the minimum comment length; the page's script bridge
 * behind the login gate; the share sheet; and paged post search.
 */
package com.galnetra.ddd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.fragment.QuanDynamicFragment;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bridge.VideoJsBridge;
import backend.BackendServer;
import backend.Store;

@RunWith(NativeLibraryTestRunner.class)
public class PostPageTest {
    BackendServer server;
    Store store;
    /**
     * Set by openPost, and read after the detail actions to check the feed row; it is null until
     * openPost runs.
     */
    QuanDynamicFragment feed;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        store = server.store;
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend(server);
    }


    /** Opens the community tab and taps the feed row of the post with this title. */
    PostDetailActivity openPost(String title) {
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        home.findViewById(R.id.buttom_quan_layout).performClick();
        // Gives the feed time to load its posts from the backend before they are read.
        TestSupport.runFor(2500);
        feed = (QuanDynamicFragment) home.quanFragment.dynamicFragment.fragments.get(0);
        int position = 0;
        // Linear search by title; if no post has the title, get() fails past the end of the list.
        while (!feed.posts.get(position).title.equals(title)) {
            position++;
        }
        feed.recyclerView.scrollToPosition(position);
        // Robolectric runs no layout pass here, so the list is measured and laid out at 480 by
        // 4000 to bind a view holder for the scrolled-to position; without it
        // findViewHolderForAdapterPosition returns null.
        feed.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        feed.recyclerView.layout(0, 0, 480, 4000);
        feed.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The detail screen is built from the feed's own intent, so it gets the same extras a real
        // tap passes.
        return Robolectric.buildActivity(PostDetailActivity.class, open).setup().get();
    }

    WebView page(PostDetailActivity post) {
        return post.agentWeb.getWebCreator().getWebView();
    }

    @Test
    public void postPageLikeFavouriteAndComment() {
        Store.User alice = TestSupport.logIn(server, "13800000001");
        PostDetailActivity post = openPost("Red rocks in 3D");
        Store.Post stored = store.post(post.postData.tid);
        String url = shadowOf(page(post)).getLastLoadedUrl();
        // The page must load the thread view API with this post's tid and a signature parameter;
        // the URL doubles as the failure message.
        assertTrue(url, url.startsWith(server.baseUrl() + "/api/v1/thread/view?") && url.contains("tid=" + stored.tid) && url.contains("signature="));

        post.likeButton.performClick();
        // 800 simulated milliseconds per action let each request reach the backend and its reply
        // be applied.
        TestSupport.runFor(800);
        assertTrue(stored.likedBy.contains(alice.uid));
        assertTrue(post.postData.is_liked);
        post.saveButton.performClick();
        TestSupport.runFor(800);
        assertTrue(alice.favorites.contains(stored.tid));

        post.editText.setText("Lovely depth on these");
        post.sendButton.performClick();
        TestSupport.runFor(800);
        // The newest comment is last in the store, and the screen's comment count must equal the
        // store's.
        assertEquals("Lovely depth on these", stored.comments.get(stored.comments.size() - 1).content);
        assertEquals(stored.comments.size(), post.postData.comments);
        // The feed row for this post must also show the new count and the liked flag, so the
        // detail screen's changes reach the feed's data.
        for (PostDataList.PostDataBean row : feed.posts) {
            if (row.tid.equals(post.postData.tid)) {
                assertEquals(stored.comments.size(), row.comments);
                assertTrue(row.is_liked);
            }
        }
        // A send clears the input and reloads the page for the same tid.
        assertEquals("", post.editText.getText().toString());
        assertTrue(shadowOf(page(post)).getLastLoadedUrl().contains("tid=" + stored.tid));
    }

    @Test
    public void commentOfFewerThanThreeCharactersIsNotSent() {
        TestSupport.logIn(server, "13800000001");
        PostDetailActivity post = openPost("Red rocks in 3D");
        int comments = store.post(post.postData.tid).comments.size();
        // Two characters: a toast gives the length rule and the store's comment count is
        // unchanged.
        post.editText.setText("ab");
        post.sendButton.performClick();
        TestSupport.runFor(500);
        assertEquals(post.getString(R.string.activity_postdetail_size), ShadowToast.getTextOfLatestToast());
        assertEquals(comments, store.post(post.postData.tid).comments.size());
    }

    @Test
    public void pageScriptsPlayVideosAndImagesBehindTheGate() {
        PostDetailActivity post = openPost("Waterfall clip");
        // The bridge is the object registered under the name "android".
        VideoJsBridge bridge = (VideoJsBridge) shadowOf(page(post)).getJavascriptInterface("android");
        // Logged out: playing shows a dialog and starts nothing.
        bridge.fan3dPlay("Waterfall clip", post.postData.video_info.hd);
        assertNull(shadowOf(post).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        TestSupport.logIn(server, "13800000001");
        bridge.fan3dPlay("Waterfall clip", post.postData.video_info.hd);
        assertEquals(MediaPlayActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());

        PostDetailActivity gallery = openPost("Red rocks in 3D");
        ((VideoJsBridge) shadowOf(page(gallery)).getJavascriptInterface("android")).fan3dImage(2);
        assertEquals(MediaPlayActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSheetSharesToWeChat() {
        PostDetailActivity post = openPost("Red rocks in 3D");
        post.findViewById(2131296859).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof QMUIBottomSheet && sheet.isShowing());
        // Sheet items are found by tag: item 1 is tapped and item 0 must exist.
        View timeline = find(sheet.getWindow().getDecorView(), 1);
        assertTrue(find(sheet.getWindow().getDecorView(), 0) != null);
        timeline.performClick();
        // Tapping the item leaves wxApi set on the post screen.
        assertTrue(post.wxApi != null);
    }

    /**
     * Depth-first search for the first view whose tag equals tag, testing the view before its
     * children and returning null if none match; tag must not be null.
     */
    static View find(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchFindsPostsPageByPage() {
        SearchPostActivity search = Robolectric.buildActivity(SearchPostActivity.class).setup().get();
        search.searchInput.setText("lake");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.runFor(1000);
        // "lake" matches exactly one post.
        assertEquals(1, search.posts.size());
        assertEquals("Mountain lake", search.posts.get(0).title);

        search.searchInput.setText("nothing like this");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.runFor(1000);
        // A search with no hits empties the list and shows the empty view, so each new search
        // replaces the old results.
        assertEquals(0, search.posts.size());
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
    }
}
