/*
 * Exercises the Home screen's Local tab, whose three pages list the app's folder, the 3D camera
 * folders and the DCIM media, each filled by a scan on its own executor. Files are written under
 * external storage by make with a chosen size and modification time, and lists are read back
 * through names, where header rows show as titles starting with #. After each action settle runs
 * the main looper until no page's executor has work left, so posted results are shown before the
 * assertions. Layout and sort order are config ints that clearKeptState resets. Some tests fill
 * sourceImages directly and call sortImages or the page handler to check ordering and header rules
 * without a scan.
 */
package com.galnetra.ddd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnetra.android3dplaylibrary.ui.player.MediaPlayActivity;
import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.CameraActivity;
import com.galnetra.ddd.activity.MainTabActivity;
import com.galnetra.ddd.bean.LocalImageBean;
import com.galnetra.ddd.test.NativeLibraryTestRunner;
import com.galnetra.ddd.test.TestSupport;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.config.CacheConfigManager;
import app.data.store.CameraImageDatabase;
import app.data.store.DcimImageDatabase;
import app.data.store.LocalImageDatabase;
import app.data.store.UserInfoStore;
import app.playlist.ControllerRegistry;
import app.util.AppUtils;
import backend.BackendServer;
import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(NativeLibraryTestRunner.class)
public class LocalTabTest {

    /**
     * Set by openLocalTab; each call builds a new activity.
     */
    MainTabActivity home;

    /**
     * What outlives a test in this JVM starts afresh: the stores empty, logged out, grid, newest
     * first, and ButterKnife's clicks on (an earlier test may have ended before the main looper
     * turned them on again after its last click).
     */
    @Before
    public void clearKeptState() throws Exception {
        TestSupport.allowClicks();
        // Each of the three page stores is wiped inside its own write transaction, which Realm
        // requires for deleteAll.
        for (RealmConfiguration config : new RealmConfiguration[]{LocalImageDatabase.getInstance().realm,
                DcimImageDatabase.getInstance().realm, CameraImageDatabase.getInstance().realm}) {
            Realm realm = Realm.getInstance(config);
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
            realm.close();
        }
        UserInfoStore.instance = null;
        // The later tests treat layout 0 and sort 4 as the starting values; the more-menu test
        // checks that changes to both outlive a new activity.
        AppUtils.putConfigInt("locallist_type", 0);
        AppUtils.putConfigInt("locallist_sorttype", 4);
    }

    /** The Home screen with the Local tab opened by its button. */
    LocalFragment openLocalTab(boolean storagePermission) {
        // Granting before the activity is built lets the first scan run; without it the pages open
        // in their no-permission state.
        if (storagePermission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        home.findViewById(R.id.buttom_local_layout).performClick();
        settle();
        return home.localFragment;
    }

    /** Runs the main looper until the scans of the Local tab's pages have ended and been shown. */
    void settle() {
        // Polls up to 200 times at 50 ms each, about 10 s; a page not yet created is skipped, and
        // busy means an executor still has a running or queued task.
        for (int i = 0; i < 200; i++) {
            TestSupport.runFor(50);
            boolean busy = false;
            LocalFragment local = home.localFragment;
            for (BaseLocalFragment page : new BaseLocalFragment[]{local.imageVideoFragment, local.dcimFragment, local.camera3dFragment}) {
                // The cast holds only for a ThreadPoolExecutor, whose active and queue counts show
                // whether a scan is done.
                ThreadPoolExecutor executor = page == null ? null : (ThreadPoolExecutor) page.executor;
                busy |= executor != null && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty());
            }
            if (!busy) {
                break;
            }
        }
        // Once the executors are idle, 100 ms more lets the results they posted to the main thread
        // reach the lists.
        TestSupport.runFor(100);
    }

    static File make(String path, int size, String day) throws Exception {
        // A relative path lands under 3DFan in external storage, the folder the app-folder page
        // scans; an absolute path is used as given, as the DCIM test needs.
        File f = path.startsWith("/") ? new File(path) : new File(Environment.getExternalStorageDirectory(), "3DFan/" + path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes size zero bytes so the size sorts have real sizes to order: make("b.mp4",
            // 300, ...) gives a 300-byte file.
            out.write(new byte[size]);
        }
        // The modification time is parsed to the minute and drives the day headers and the time
        // sorts.
        f.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day).getTime());
        return f;
    }

    static List<String> names(List<LocalImageBean> list) {
        List<String> out = new ArrayList<>();
        for (LocalImageBean b : list) {
            // Type 0 is a header row, shown by its day: a header for day d1 followed by item a.jpg
            // gives #d1, a.jpg.
            out.add(b.getType() == 0 ? "#" + b.getLastModifyDay() : b.getName());
        }
        return out;
    }

    static LocalImageBean bean(String name, String url, int fileType, long size, String day) {
        LocalImageBean b = new LocalImageBean();
        // Type 1 marks an item row, as opposed to a type 0 header.
        b.setType(1);
        b.setName(name);
        b.setUrl(url);
        b.setFileType(fileType);
        b.setFileSize(size);
        b.setLastModifyDay(day);
        // The size doubles as the modification time, so a larger bean is also newer: in the sort
        // test i3 has size and time 3, i2 has 2 and v1 has 1.
        b.setLastModifyTime(size);
        return b;
    }

    static View row(BaseLocalFragment fragment, int position) {
        // Idles the looper first so a pending adapter change is laid out; positions count header
        // rows, so with #day, c.mp4, #day, b.jpg, a.jpg position 1 is c.mp4 and position 4 is
        // a.jpg.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container);
    }

    /**
     * A pull down the list. The spinner then runs a view animation whose end tells the listener,
     * and Robolectric draws no frames, so that last step is taken here.
     */
    static void pullDown(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The drag starts 10 px from the top and moves down in 30 px steps to 1200 px, far past
        // the distance that arms the refresh.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue(view.isRefreshing());
        // mListener is the private field in which SwipeRefreshLayout keeps its OnRefreshListener;
        // reading it by reflection lets the refresh callback be called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    @Test
    public void appFolderTabShowsTheCacheThenThePulledRescanAndSavesItOnce() throws Exception {
        // Three files sit in the folder and its sub folder, one in 3DImage and one in download;
        // the last two belong to the camera page and stay out of this list.
        make("a.jpg", 100, "2024-01-01 10:00");
        make("b.mp4", 300, "2024-01-02 10:00");
        make("sub/c.png", 200, "2024-01-02 11:00");
        make("3DImage/3DIMG_x.jpg", 50, "2024-01-03 10:00");
        make("download/d.mp4", 70, "2024-01-04 10:00");
        // A cached row whose file does not exist is what the page can show before any scan.
        LocalImageDatabase.getInstance().saveImages(Arrays.asList(bean("old.jpg", "/gone/old.jpg", 0, 1, "2023-12-31")));

        // Opened without permission, the page shows only the cached row.
        LocalImageVideoFragment images = openLocalTab(false).imageVideoFragment;
        assertEquals(Arrays.asList("old.jpg"), names(images.displayImages));

        // With permission granted the pull rescans, giving two day headers and three files, newest
        // day first and newest file first within a day, and the cached row is gone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pullDown(images.swipeRefresh);
        settle();
        TestSupport.runFor(1000);
        assertEquals(Arrays.asList("#2024-01-02", "c.png", "b.mp4", "#2024-01-01", "a.jpg"), names(images.displayImages));
        assertEquals(5, images.adapter.getItemCount());
        assertFalse(images.swipeRefresh.isRefreshing());

        // A second scan leaves five rows in the store, the same as the shown list with its two
        // headers, so the scan's rows replace what was saved instead of being added again.
        images.refreshData();
        settle();
        Realm realm = Realm.getInstance(LocalImageDatabase.getInstance().realm);
        assertEquals(5, realm.where(LocalImageBean.class).findAll().size());
        realm.close();
    }

    @Test
    public void cameraTabListsThe3DImagesAndAllVideosOfItsTwoFolders() throws Exception {
        // Only the 3DIMG_ image in 3DImage and the video in download are listed; other.jpg and the
        // top-level a.jpg are not.
        make("3DImage/3DIMG_x.jpg", 50, "2024-01-03 10:00");
        make("3DImage/other.jpg", 50, "2024-01-03 10:00");
        make("download/d.mp4", 70, "2024-01-04 10:00");
        make("a.jpg", 100, "2024-01-01 10:00");
        LocalFragment local = openLocalTab(true);

        // Tab 1 is the camera page; showing it hides the app-folder page.
        tab(local, 1);
        Local3DCameraImageFragment camera = local.camera3dFragment;
        assertEquals(Arrays.asList("#2024-01-04", "d.mp4", "#2024-01-03", "3DIMG_x.jpg"), names(camera.displayImages));
        assertTrue(camera.isVisible());
        assertFalse(local.imageVideoFragment.isVisible());
    }

    void tab(LocalFragment local, int position) {
        ((ViewGroup) local.tabLayout.getChildAt(0)).getChildAt(position).performClick();
        settle();
    }

    /** MediaStore stand-in: rows of the media the test names, _data as a NUL-terminated blob. */
    public static class Media extends ContentProvider {
        /**
         * Static lists that a test sets before the provider is registered; they keep their values
         * into later tests.
         */
        static List<String> images = new ArrayList<>();
        static List<String> videos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name"});
            // A uri containing video gets the videos list, any other uri gets images.
            for (String path : uri.toString().contains("video") ? videos : images) {
                cursor.addRow(new Object[]{(path + "\0").getBytes(), new File(path).getName()});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void dcimTabListsTheMediaStoreRowsUnderDcim() throws Exception {
        String dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        Media.images = Arrays.asList(make(dcim + "/Camera/p1.jpg", 10, "2024-02-01 10:00").getPath(),
                make("elsewhere.jpg", 10, "2024-02-03 10:00").getPath());
        Media.videos = Arrays.asList(make(dcim + "/Camera/v1.mp4", 20, "2024-02-02 10:00").getPath());
        // Registers the provider under the media authority that MediaStore queries use.
        Robolectric.setupContentProvider(Media.class, "media");
        LocalFragment local = openLocalTab(true);

        tab(local, 2);
        assertEquals(Arrays.asList("#2024-02-02", "v1.mp4", "#2024-02-01", "p1.jpg"), names(local.dcimFragment.displayImages));
        // The video row gets file type 1.
        assertEquals(1, local.dcimFragment.displayImages.get(1).getFileType());
    }

    @Test
    public void switchingTabsShowsOneChildAtATimeAndKeepsEach() throws Exception {
        LocalFragment local = openLocalTab(true);
        // Each page is created the first time it is shown and reused after that, so the same dcim
        // page comes back and the manager ends with three fragments.
        tab(local, 2);
        tab(local, 1);
        LocalDCIMFragment dcim = local.dcimFragment;
        tab(local, 2);
        assertTrue(dcim == local.dcimFragment && dcim.isVisible());
        assertFalse(local.imageVideoFragment.isVisible() || local.camera3dFragment.isVisible());
        tab(local, 0);
        assertTrue(local.imageVideoFragment.isVisible());
        assertFalse(dcim.isVisible());
        assertEquals(3, local.fragmentManager.getFragments().size());
    }

    @Test
    public void emptyAndPermissionStatesOfEachSource() throws Exception {
        LocalFragment local = openLocalTab(false);
        LocalImageVideoFragment images = local.imageVideoFragment;
        // Without permission the app-folder page shows its empty view with a title string.
        assertEquals(local.getString(2131820830), ((TextView) images.emptyView.findViewById(com.qmuiteam.qmui.R.id.empty_view_title)).getText());
        // A denied result, -1, for the storage request shows a toast.
        images.onRequestPermissionsResult(10000, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals(local.getString(2131820832), ShadowToast.getTextOfLatestToast());

        tab(local, 2);
        assertEquals(local.getString(2131820831), ((TextView) local.dcimFragment.emptyView.findViewById(com.qmuiteam.qmui.R.id.empty_view_title)).getText());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After permission is granted, the DCIM empty view's button starts a load.
        local.dcimFragment.emptyView.findViewById(com.qmuiteam.qmui.R.id.empty_view_button).performClick();
        assertTrue(local.dcimFragment.emptyView.isLoading());

        tab(local, 1);
        // The camera page's empty-view button opens the camera screen.
        local.camera3dFragment.emptyView.findViewById(com.qmuiteam.qmui.R.id.empty_view_button).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachLocalBroadcastReloadsItsOwnSource() throws Exception {
        LocalFragment local = openLocalTab(true);
        // Tab 1 is shown first so the camera page exists and can receive its broadcast.
        tab(local, 1);
        make("a.jpg", 10, "2024-01-01 10:00");
        make("3DImage/3DIMG_y.jpg", 10, "2024-01-01 10:00");
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(home);

        // localupdate rescans only the app folder; the new camera file stays out until
        // 3dcameraupdate, and downloadcomplete rescans both pages.
        broadcasts.sendBroadcast(new Intent("com.galnetra.ddd.action.localupdate"));
        settle();
        assertTrue(names(local.imageVideoFragment.displayImages).contains("a.jpg"));
        assertTrue(local.camera3dFragment.displayImages.isEmpty());

        broadcasts.sendBroadcast(new Intent("com.galnetra.ddd.action.3dcameraupdate"));
        settle();
        assertTrue(names(local.camera3dFragment.displayImages).contains("3DIMG_y.jpg"));

        make("b.jpg", 10, "2024-01-01 10:00");
        make("3DImage/3DIMG_z.jpg", 10, "2024-01-01 10:00");
        broadcasts.sendBroadcast(new Intent("com.galnetra.ddd.action.downloadcomplete"));
        settle();
        assertTrue(names(local.imageVideoFragment.displayImages).contains("b.jpg"));
        assertTrue(names(local.camera3dFragment.displayImages).contains("3DIMG_z.jpg"));
    }

    @Test
    public void moreMenuSortsTogglesTheLayoutAndRefreshesAndBothSettingsAreKept() throws Exception {
        make("a.jpg", 100, "2024-01-01 10:00");
        make("b.mp4", 300, "2024-01-02 10:00");
        LocalFragment local = openLocalTab(true);
        tab(local, 2);

        local.moreset.performClick();
        // Row 1 switches every page to the list layout and stores layout 1.
        menuRow(1).performClick();
        assertEquals(1, AppUtils.getConfigInt("locallist_type", 0));
        assertFalse(local.imageVideoFragment.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(local.dcimFragment.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        local.moreset.performClick();
        menuRow(0).performClick();
        // Row 0 opens the sort picker; its child at index 3 + 4 is the choice checked below, which
        // stores sort 5 and puts b.mp4 (300 bytes) before a.jpg (100 bytes).
        View sizeDescending = ((ViewGroup) TestSupport.findOnScreen(R.id.picRv)).getChildAt(3 + 4).findViewById(R.id.selectedCoverView);
        sizeDescending.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, AppUtils.getConfigInt("locallist_sorttype", 4));
        assertEquals(Arrays.asList("b.mp4", "a.jpg"), names(local.imageVideoFragment.displayImages));

        // c.jpg shows up only after row 2's refresh, and size order puts its 200 bytes between the
        // other two files.
        make("c.jpg", 200, "2024-01-01 10:00");
        tab(local, 0);
        local.moreset.performClick();
        menuRow(2).performClick();
        settle();
        assertEquals(Arrays.asList("b.mp4", "c.jpg", "a.jpg"), names(local.imageVideoFragment.displayImages));

        // A new activity reads both stored settings, so the list layout and the size order stay.
        LocalFragment again = openLocalTab(true);
        assertFalse(again.imageVideoFragment.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(Arrays.asList("b.mp4", "c.jpg", "a.jpg"), names(again.imageVideoFragment.displayImages));
    }

    static View withText(View view, String text) {
        // Searches depth first and returns the first TextView whose text equals text;
        // contentEquals also matches styled text, and null is returned when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View menuRow(int position) {
        // The menu's popup list is found among the views on screen; position is its child index.
        return ((ViewGroup) TestSupport.findOnScreen(R.id.recyclerView)).getChildAt(position);
    }

    @Test
    public void longPressEditSelectAllAndDeleteTheChosenFiles() throws Exception {
        File a = make("a.jpg", 100, "2024-01-01 10:00");
        File b = make("b.jpg", 200, "2024-01-01 11:00");
        File c = make("c.mp4", 300, "2024-01-02 10:00");
        LocalImageVideoFragment images = openLocalTab(true).imageVideoFragment;
        assertEquals(Arrays.asList("#2024-01-02", "c.mp4", "#2024-01-01", "b.jpg", "a.jpg"), names(images.displayImages));

        // Position 1 is c.mp4; a long press enters edit mode and shows the edit bar.
        row(images, 1).performLongClick();
        assertEquals(View.VISIBLE, images.editBar.getVisibility());
        row(images, 1).performClick();
        assertTrue(images.selectedCountText.getText().toString().endsWith("(1)"));
        // The same button selects all three files, headers not counted, and a second press clears
        // the selection.
        home.findViewById(2131297362).performClick();
        assertTrue(images.selectedCountText.getText().toString().endsWith("(3)"));
        home.findViewById(2131297362).performClick();
        assertTrue(images.selectedImages.isEmpty());
        // Picks c.mp4 and a.jpg at positions 1 and 4.
        row(images, 1).performClick();
        row(images, 4).performClick();

        home.findViewById(2131297360).performClick();
        QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming in the dialog deletes the chosen files; the looper then runs 1.1 s more
        // before the checks.
        withText(dialog.getWindow().getDecorView(), images.getString(2131820806)).performClick();
        settle();
        TestSupport.runFor(1100);
        assertFalse(c.exists() || a.exists());
        assertTrue(b.exists());
        // The path of a deleted file is passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(a.getAbsolutePath()));
        // The day left without items loses its header, and edit mode ends with the bar hidden.
        assertEquals(Arrays.asList("#2024-01-01", "b.jpg"), names(images.displayImages));
        assertFalse(images.isEditing);
        assertEquals(View.GONE, images.editBar.getVisibility());
    }

    @Test
    public void afterEveryItemShownIsDeletedThePageListsFilesAgain() throws Exception {
        make("a.jpg", 100, "2024-01-01 10:00");
        LocalImageVideoFragment images = openLocalTab(true).imageVideoFragment;
        row(images, 1).performLongClick();
        row(images, 1).performClick();
        home.findViewById(2131297360).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), images.getString(2131820806)).performClick();
        settle();
        TestSupport.runFor(1100);
        // Deleting the only file empties the list.
        assertTrue(images.displayImages.isEmpty());

        make("b.jpg", 100, "2024-01-02 10:00");
        // A refresh after that still lists new files.
        images.refreshData();
        settle();
        assertEquals(Arrays.asList("#2024-01-02", "b.jpg"), names(images.displayImages));
    }

    @Test
    public void backKeyLeavesEditMode() throws Exception {
        make("a.jpg", 100, "2024-01-01 10:00");
        LocalImageVideoFragment images = openLocalTab(true).imageVideoFragment;
        row(images, 1).performLongClick();
        // Back while editing only ends edit mode; the activity does not finish.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(images.isEditing || images.adapter.editMode);
        assertFalse(home.isFinishing());
    }

    @Test
    public void tapOpensThePlaylistOfSameTypeItemsOnceLoggedIn() throws Exception {
        make("a.jpg", 100, "2024-01-01 10:00");
        make("b.mp4", 200, "2024-01-01 11:00");
        make("c.jpg", 300, "2024-01-01 12:00");
        LocalImageVideoFragment images = openLocalTab(true).imageVideoFragment;
        assertEquals(Arrays.asList("#2024-01-01", "c.jpg", "b.mp4", "a.jpg"), names(images.displayImages));

        Object before = ShadowDialog.getLatestDialog();
        // Position 3 is a.jpg; while logged out the tap shows a new dialog and starts no activity.
        row(images, 3).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        // The server is needed only for logging in, and it is stopped right after the second tap.
        BackendServer server = TestSupport.startBackend();
        try {
            TestSupport.logIn(server, "13800000001");
            row(images, 3).performClick();
        } finally {
            TestSupport.stopBackend(server);
        }
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
        String uuid = play.getStringExtra("PLAY_ID");
        // The playlist holds only the images, c.jpg and a.jpg in list order, so the tapped a.jpg
        // is at index 1 and the video is left out.
        assertEquals(2, ControllerRegistry.getController(uuid).items.size());
        assertEquals(1, ControllerRegistry.getController(uuid).currentIndex);
        assertEquals("com.galnetra.ddd.action.localupdate", CacheConfigManager.getConfig(uuid).action);

        // Tapping the video builds a playlist holding only that video.
        row(images, 2).performClick();
        uuid = shadowOf(home).getNextStartedActivity().getStringExtra("PLAY_ID");
        assertEquals("b.mp4", ControllerRegistry.getController(uuid).items.get(0).name);
        assertEquals(1, ControllerRegistry.getController(uuid).items.size());
        assertFalse(CacheConfigManager.getConfig(uuid).silent);
    }

    @Test
    public void theSixSortOrders() throws Exception {
        LocalImageVideoFragment images = openLocalTab(true).imageVideoFragment;
        // One row per sort value 1 to 6, with times equal to sizes: 1 is oldest first by day, 2 is
        // size ascending without headers, 4 is newest first by day and 5 is size descending; 3 and
        // 6 group by file type under resource-string headers, with the two groups in opposite
        // order.
        String[][] expected = {
                {"#d1", "v1", "i2", "#d2", "i3"},
                {"v1", "i2", "i3"},
                {"#" + images.getString(2131820861), "i3", "i2", "#" + images.getString(2131820863), "v1"},
                {"#d2", "i3", "#d1", "i2", "v1"},
                {"i3", "i2", "v1"},
                {"#" + images.getString(2131820863), "v1", "#" + images.getString(2131820861), "i3", "i2"}};
        for (int sort = 1; sort <= 6; sort++) {
            images.sourceImages.clear();
            images.sourceImages.addAll(Arrays.asList(bean("i3", "/i3", 0, 3, "d2"), bean("v1", "/v1", 1, 1, "d1"),
                    bean("i2", "/i2", 0, 2, "d1")));
            AppUtils.putConfigInt("locallist_sorttype", sort);
            // sortImages runs twice, and the list must still match after the second pass over the
            // same source.
            images.sortImages();
            images.sortImages();
            assertEquals("sort " + sort, Arrays.asList(expected[sort - 1]), names(images.displayImages));
        }
    }

    @Test
    public void afterADeleteHeadersLeftWithoutItemsGoAndAnEmptyListShowsTheEmptyState() throws Exception {
        LocalImageVideoFragment images = openLocalTab(true).imageVideoFragment;
        // Three headers with empty names, for days d1 to d3.
        LocalImageBean h1 = bean("", null, 0, 0, "d1"), h2 = bean("", null, 0, 0, "d2"), h3 = bean("", null, 0, 0, "d3");
        h1.setType(0);
        h2.setType(0);
        h3.setType(0);
        images.sourceImages.clear();
        images.sourceImages.addAll(Arrays.asList(h1, h2, bean("x", "/x", 0, 1, "d2"), h3));
        // Handler message 4 rebuilds the shown list from sourceImages and drops each header with
        // no item after it, so h1, h2, x, h3 becomes #d2, x.
        images.handler.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("#d2", "x"), names(images.displayImages));

        images.sourceImages.clear();
        images.sourceImages.add(h1);
        // A source holding one lone header gives an empty list and the empty view, with the same
        // title string shown when the page opened without permission.
        images.handler.sendEmptyMessage(4);
        TestSupport.runFor(200);
        assertTrue(images.displayImages.isEmpty());
        assertEquals(View.VISIBLE, images.emptyView.getVisibility());
        assertEquals(images.getString(2131820830), ((TextView) images.emptyView.findViewById(com.qmuiteam.qmui.R.id.empty_view_title)).getText());
    }
}
