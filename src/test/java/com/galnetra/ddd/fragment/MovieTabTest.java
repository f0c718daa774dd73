/*
 * Drives the online movie tab of MainTabActivity against a per-test backend. It covers the
 * category tabs and their retry path, a notice shown once for classify 10, the grid with its
 * banner, paging and pull-to-refresh, taps that depend on login, and the detail screen. openTab
 * builds the home screen and runs 2500 ms so the first load can arrive, and tests then act on the
 * fragments the activity exposes. Store edits made before openTab shape the first load, while
 * later edits are checked after a refresh.
 */
package com.galnetra.ddd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.DetailPlayVideoActivity;
import com.galnetra.ddd.activity.MainTabActivity;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.playlist.ControllerRegistry;
import app.util.AppUtils;
import backend.BackendServer;
import backend.Store;

@RunWith(NativeLibraryTestRunner.class)
public class MovieTabTest {
    BackendServer server;
    /**
     * Alias of the backend's store, set once the server has started.
     */
    Store store;
    /**
     * Set by openTab. Tests read started activities and the refreshed fragment through it.
     */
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
     * Each call builds a new home screen and replaces home.
     */
    OnlineMovieFragment openTab() {
        home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.runFor(2500);
        return home.onlineMovieFragment;
    }

    /** Lays the grid out and taps the grid item of the movie with this title. */
    void tapMovie(OnlineMovieListFragment list, String title) {
        RecyclerView grid = list.recyclerView;
        // The grid is measured at exactly 480 by 4000 so that items get laid out as children.
        // Without a layout it has no children to search.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        // Items are matched by the text of their title view. The first match is clicked, and if
        // nothing matches the test fails.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.title);
            if (name != null && title.equals(name.getText().toString())) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no grid item " + title);
    }

    @Test
    public void categoriesComeBackWithTheRetryButton() {
        // The first classify request fails with 500, so the tab keeps its loading layout and has
        // no tabs.
        server.replyOnce("/film/classify", 500, "text/plain", "down");
        OnlineMovieFragment movies = openTab();
        assertEquals(View.VISIBLE, movies.loadingLayout.getVisibility());
        assertEquals(0, movies.tabLayout.getTabCount());

        // Retry asks again, and replyOnce means the server now answers normally.
        movies.retryButton.performClick();
        TestSupport.runFor(1500);
        assertEquals(View.GONE, movies.loadingLayout.getVisibility());
        // There is one tab per store category. Each classify entry is an array whose index 1 is
        // the shown title.
        assertEquals(store.classifies.size(), movies.tabLayout.getTabCount());
        assertEquals(store.classifies.get(1)[1], movies.tabLayout.getTitleView(1).getText().toString());
    }

    @Test
    public void classify10ShowsItsNoticeOnce() {
        // Sets the config value under mmkv_jingsheng to 0 before the tab opens. The test then
        // expects the notice to appear.
        AppUtils.putConfigInt("mmkv_jingsheng", 0);
        // Appends classify 10 after the seeded categories. The test expects it at page 3.
        store.classifies.add(new String[]{"10", "Naked-eye 3D"});
        OnlineMovieFragment movies = openTab();
        // The notice counts as one extra window, so the window count taken here is the base.
        int windows = WindowManagerGlobal.getInstance().getWindowViews().size();
        movies.viewPager.setCurrentItem(3);
        TestSupport.runFor(300);
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
        // Leaving page 3 and returning to it must not add a second window.
        movies.viewPager.setCurrentItem(0);
        movies.viewPager.setCurrentItem(3);
        TestSupport.runFor(300);
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getWindowViews().size());
    }

    @Test
    public void gridShowsBannerAndPagesAndRefreshes() {
        // Ten extra movies in classify 1 are added on top of the seeded ones.
        for (int i = 0; i < 10; i++) {
            Store.Movie m = new Store.Movie();
            m.id = String.valueOf(500 + i);
            m.classify = "1";
            m.title = "Extra " + i;
            store.movies.add(m);
        }
        OnlineMovieListFragment list = openTab().listFragments.get(0);
        assertEquals(2, list.bannerMovies.size());
        assertEquals(12, list.adapter.movies.size());

        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 800);
        // Scrolling 5000 px in an 800-tall viewport runs past the end, which loads the next page
        // and grows the grid from 12 to 16.
        list.recyclerView.smoothScrollBy(0, 5000);
        TestSupport.runFor(2000);
        assertEquals(16, list.adapter.movies.size());

        // Renames the first movie, then calls the refresh listener read from the layout's private
        // mListener field, as a pull would.
        store.movies.get(0).title = "Ocean Deeper";
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.refreshLayout, "mListener")).onRefresh();
        TestSupport.runFor(2000);
        // The list fragment is fetched again from the tab after the refresh instead of reusing
        // list.
        OnlineMovieListFragment fresh = home.onlineMovieFragment.listFragments.get(0);
        assertEquals("Ocean Deeper", fresh.movies.get(0).getTitle());
        // After refresh the list holds 12 items again, not the 16 it had after paging.
        assertEquals(12, fresh.movies.size());
    }

    @Test
    public void tapOpensDetailOrPlayerForLoggedInUsersOnly() {
        OnlineMovieListFragment list = openTab().listFragments.get(0);
        // While logged out, the tap starts nothing and shows a dialog instead.
        tapMovie(list, "Ocean Deep (Movies)");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once logged in, one movie opens the detail screen and another opens the player directly.
        TestSupport.logIn(server, "13800000001");
        tapMovie(list, "Ocean Deep (Movies)");
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailPlayVideoActivity.class.getName(), detail.getComponent().getClassName());
        tapMovie(list, "Sky Race (Movies)");
        assertEquals(MediaPlayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailScreenShowsTheFilmItsEpisodesAndTheCachePopup() {
        TestSupport.logIn(server, "13800000001");
        OnlineMovieListFragment list = openTab().listFragments.get(0);
        tapMovie(list, "Desert Wind (Movies)");
        // The detail screen is built from the intent that the tap started.
        DetailPlayVideoActivity detail = Robolectric.buildActivity(DetailPlayVideoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestSupport.runFor(1500);
        assertTrue(detail.textVideoname.getText().toString().startsWith("Desert Wind (Movies)"));
        assertTrue(detail.textVideodirector.getText().toString().endsWith("Director E"));
        // Three episodes are listed, matching the three items in the playlist controller of the
        // media fragment.
        assertEquals(3, detail.multisetAdapter.getCount());
        assertEquals(View.VISIBLE, detail.moviesetLayout1.getVisibility());
        assertEquals(3, ControllerRegistry.getController(detail.mediaFragment.fragmentId).getItems().size());

        // The player is set up before the cache icon is clicked, and the click shows the popup.
        detail.mediaFragment.initPlayer();
        detail.cacheImage.performClick();
        assertTrue(detail.popupWindow.isShowing());

        // onDone moves the screen to another film, whose name then starts with Ice Land (Movies).
        detail.onDone();
        TestSupport.runFor(1500);
        assertTrue(detail.textVideoname.getText().toString().startsWith("Ice Land (Movies)"));
    }
}
