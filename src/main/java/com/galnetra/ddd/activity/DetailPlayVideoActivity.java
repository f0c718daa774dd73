/*
 * Shows a title chosen from a list passed in the start Intent, with its details and an episode
 * picker below an embedded MediaPlayFragment. onCreate reads the list and start position.
 * loadFilmDetail then fetches details for the current entry, fills the text views and the shared
 * episode adapter, and hands a built playlist to the PlaylistController registered under the
 * fragment's id. Episode taps and player progress both go through selectIndex, which keeps the two
 * grids in step. onDone moves to the next list entry and reloads. Orientation switches between a
 * sized video area in portrait and an immersive full-screen layout in landscape.
 */
package com.galnetra.ddd.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import app.playlist.PlaylistController;
import app.playlist.ControllerRegistry;
import app.playlist.item.MediaItem;
import com.galnetra.android3dplaylibrary.core.event.EventManager;
import app.player.listener.PlayerEvents;
import com.galnetra.android3dplaylibrary.ui.player.BasePlayActivity;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayFragment;
import com.galnetra.android3dplaylibrary.ui.player.MediaPlayViewModel;
import app.support.util.DebugLog;
import app.player.cache.CachePopupWindow;
import com.galnetra.ddd.R;
import app.ui.adapter.ImageGridAdapter;
import com.galnetra.ddd.bean.FilmObj;
import com.galnetra.ddd.bean.MovieObj;
import com.galnetra.ddd.bean.Multisets;
import app.helper.ApiClient;
import app.helper.AppUtils2;
import app.util.AppUtils;
import com.galnetra.ddd.utils.WeakHandler;
import com.galnetra.ddd.views.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PlayerEvents so that progress and completion reports reach onProgress and onDone.
 */
public class DetailPlayVideoActivity extends BasePlayActivity implements PlayerEvents {
    @BindView(R.id.videolayout)
    public FrameLayout videolayout;
    @BindView(R.id.text_videotime)
    public TextView textVideotime;
    @BindView(R.id.text_videotype)
    public TextView textVideotype;
    @BindView(R.id.text_videocountry)
    public TextView textVideocountry;
    @BindView(R.id.text_videouptime)
    public TextView textVideouptime;
    @BindView(R.id.text_videolang)
    public TextView textVideolang;
    @BindView(R.id.text_videores)
    public TextView textVideores;
    @BindView(R.id.text_videodirector)
    public TextView textVideodirector;
    @BindView(R.id.text_videoactor)
    public TextView textVideoactor;
    @BindView(R.id.text_video_introduction)
    public TextView textVideoIntroduction;
    @BindView(R.id.text_videoname)
    public TextView textVideoname;
    @BindView(R.id.moviesetLayout1)
    public ConstraintLayout moviesetLayout1;
    @BindView(R.id.moviesetLayout2)
    public ConstraintLayout moviesetLayout2;
    @BindView(R.id.xuanji_grid1)
    public GridView xuanjiGrid1;

    @BindView(R.id.xuanji_grid2)
    public MyGridView xuanjiGrid2;

    @BindView(R.id.normal_bottom)
    public LinearLayout normalBottom;

    @BindView(R.id.grid1_scroll)
    public HorizontalScrollView grid1Scroll;

    @BindView(R.id.cacheImage)
    public ImageView cacheImage;

    /**
     * Details parsed from the last successful detail response; a new object is made on each
     * successful load.
     */
    public FilmObj currentMovie;
    /**
     * Entries passed in through the Intent; playIndex points into this list and film is the entry
     * at that index.
     */
    public ArrayList<MovieObj> movieList;
    public MovieObj film;
    /**
     * Reset to 0 on every load, so each new title starts from its first episode.
     */
    public int selectedIndex = 0; //记录当前选集的位置[0-n]
    /**
     * Stays -1 until onCreate reads the start position; onDone raises it by one per finished entry
     * until the last index.
     */
    public int playIndex = -1;

    /**
     * Set from the orientation in onConfigurationChanged; onWindowFocusChanged reads it to decide
     * whether to hide the system bars again.
     */
    public boolean isFullScreen = false;
    /**
     * One adapter backs both episode grids, so items and selectedPosition are the same in each.
     */
    public ImageGridAdapter<Multisets> multisetAdapter;
    /**
     * Created on the first cache tap and reused after that; onDestroy unregisters it from its
     * download manager.
     */
    public CachePopupWindow popupWindow;


    /**
     * Reused so that a new message replaces the text of a toast already showing instead of
     * stacking another one.
     */
    public Toast toast = null;
    /**
     * Message what 6 clears the keep-screen-on flag that onCreate adds; once the activity is
     * finishing, messages are ignored. Returning false marks the message as not consumed by this
     * callback.
     */
    public WeakHandler handler = new WeakHandler(msg -> {
        if (isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 6:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
        }
        return false;
    });

    /**
     * onCreate reads both extras. position must be a valid index into list, because get(position)
     * is called whenever the list is non-empty. The list travels as a Serializable extra.
     */
    public static void start(Context context, int position, ArrayList<MovieObj> list) {
        Intent intent = new Intent(context, DetailPlayVideoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("data_list", list);
        context.startActivity(intent);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(AppUtils2.wrapLocaleContext(context));
    }

    public String getStringById(@StringRes int id) {
        return getResources().getString(id);
    }

    /**
     * Makes index the current episode in both grids. grid2 scrolls itself. grid1 sits inside a
     * HorizontalScrollView, so its item's left edge is computed as index × (column width +
     * spacing), and the scroll view jumps there only when the item is cut off on either side.
     * Example: width 100, spacing 10 and index 3 give xpos 330 and itemRight 420; with scrollX 0
     * and view width 400, 420 > 400, so it scrolls to 330.
     */
    public void selectIndex(int index) {
        selectedIndex = index;
        xuanjiGrid2.smoothScrollToPosition(selectedIndex);

        //grid1需要同步选中状态
        int pos = selectedIndex;
        int columnWidth = xuanjiGrid1.getColumnWidth();
        int columnSpace = xuanjiGrid1.getHorizontalSpacing();

        int xpos = columnWidth * pos + columnSpace * pos;
        xpos = Math.max(xpos, 0);
        int itemRight = xpos + xuanjiGrid1.getColumnWidth() - xuanjiGrid1.getHorizontalSpacing();

        int scrollLeft = grid1Scroll.getScrollX();
        int scrollRight = scrollLeft + grid1Scroll.getWidth();


        if (grid1Scroll.getScrollX() > xpos || itemRight > scrollRight) {
            grid1Scroll.scrollTo(xpos, 0);
        }
        // The adapter is redrawn only when the selection actually changes.
        if (multisetAdapter.selectedPosition != index) {
            multisetAdapter.selectedPosition = index;
            multisetAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        isFullScreen = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isFullScreen) {
            int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            View decorView = getWindow().getDecorView();
            // Stops the decor view from padding itself for the system bars, so the video can draw
            // under them.
            decorView.setFitsSystemWindows(false);
            decorView.setSystemUiVisibility(uiOption);
        }
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_play_video2);
        // Keeps the screen on while this screen is open; the handler's message 6 is what clears
        // it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        textVideoname.setText("");
        setMovieSetHidden(true);
        switchBottomPanel(true);
        multisetAdapter = new ImageGridAdapter<>();
        // A tap updates both grids first and then asks the fragment's view model to switch items;
        // the view model may still be null, and then only the grids change.
        multisetAdapter.itemClickListener = (index, item) -> {
            selectIndex(index);
            MediaPlayViewModel viewModel = mediaFragment.viewModel;
            if (viewModel != null)
                viewModel.selectItem(index);
        };
        xuanjiGrid1.setAdapter(multisetAdapter);
        xuanjiGrid2.setAdapter(multisetAdapter);
        // Created before the transaction so that its fragmentId can be looked up in the registry
        // right away.
        mediaFragment = MediaPlayFragment.newInstance(true, false);

        String fragmentId = mediaFragment.fragmentId;
        // Stores this activity as the player of the controller registered under the fragment's id,
        // if one exists yet.
        if (ControllerRegistry.controllers.containsKey(fragmentId)) {
            ControllerRegistry.controllers.get(fragmentId).player = this;
        }


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.videolayout, mediaFragment);
        transaction.commit();

        // The cache button stays hidden and disabled until a detail response has been shown.
        cacheImage.setVisibility(View.INVISIBLE);
        cacheImage.setEnabled(false);


        // Applies the layout for the starting orientation, since onConfigurationChanged fires only
        // on later changes.
        setFullScreen(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        Bundle bundle = getIntent().getExtras();
        // The extra is cast without a check to the list written by start(); position defaults to 0
        // when it is absent.
        movieList = (ArrayList<MovieObj>) bundle.getSerializable("data_list");
        playIndex = bundle.getInt("position", 0);
        // A missing or empty list posts a short toast and closes the activity. The toast uses the
        // application context, so it can still show after finish().
        if (movieList == null || movieList.size() == 0) {
            String desString = getStringById(R.string.noFilm);
            runOnUiThread(() -> {
                if (toast == null) {
                    toast = Toast.makeText(getApplicationContext(), desString, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(desString);
                }
                toast.show();
            });
            finish();
        } else {
            PlaylistController controller1 = ControllerRegistry.getController(mediaFragment.fragmentId);
            // Turns off autoplay on the controller before loadFilmDetail hands over the playlist.
            if (controller1 != null) controller1.autoPlay = false;
            film = movieList.get(playIndex);
            selectedIndex = 0;
            loadFilmDetail();
        }
    }

    @Override
    public void onDestroy() {
        if (popupWindow != null) {
            DebugLog.d("解除下载监听注册");
            popupWindow.downloadManager.unregisterListener(popupWindow);
            popupWindow.dismiss();
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventManager.getInstance().unregisterListener(this);
    }

    @OnClick({R.id.noDevice, R.id.xuanji_finish, R.id.xuanji_next, R.id.cacheImage})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xuanji_next:
                switchBottomPanel(false);
                break;
            case R.id.xuanji_finish:
                switchBottomPanel(true);
                break;
            case R.id.cacheImage:
                // The popup is built once, using the full real screen width and the height left
                // below the video area minus twice the padding. Example: a 2000 px tall display
                // and a 707 px video area give 2000 − 707 − 10 = 1283.
                if (popupWindow == null) {
                    popupWindow = new CachePopupWindow(this, CachePopupWindow.DisplayType.DISPLAY_TYPE_WHITE);
                    int w = AppUtils.getRealScreenWidth(this);
                    int padding = 5;
                    int y = getResources().getDisplayMetrics().heightPixels - videolayout.getHeight() - padding*2;
                    popupWindow.setHeight(y);
                    popupWindow.setWidth(w);
                    popupWindow.gridView.setNumColumns(6);

                    //不允许用户触发PopupWindow外部以外的行为
                    popupWindow.setClippingEnabled(false);
                    popupWindow.setOutsideTouchable(false);
                }
                // Lets the fragment update the popup's contents on every tap, including when the
                // popup is reused.
                mediaFragment.updateDownloadPopup(popupWindow);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean isFoucsed) {
        super.onWindowFocusChanged(isFoucsed);

        if (isFoucsed) {
            if (isFullScreen) {
                int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

                View decorView = getWindow().getDecorView();
                decorView.setFitsSystemWindows(false);
                decorView.setSystemUiVisibility(uiOption);
            }
        }
    }

    /**
     * Exactly one of the two bottom panels is visible: true shows the normal panel and false shows
     * the full episode panel.
     */
    public void switchBottomPanel(boolean isOpen) {
        moviesetLayout2.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        normalBottom.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }


    /**
     * Portrait gives the video area a 16:9 height from the real screen width plus 100 px, placed
     * below the status bar. Example: width 1080 gives 1080 × 9 / 16 = 607 (integer division) + 100
     * = 707. Landscape fills the parent with no top margin.
     */
    public final void setFullScreen(boolean full) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videolayout.getLayoutParams();
        if (!full) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            QMUIStatusBarHelper.translucent(this, getResources().getColor(R.color.home_grey));
            // When light status-bar mode cannot be set, the bar falls back to a black translucent
            // color.
            if (!QMUIStatusBarHelper.setStatusBarLightMode(this)) {
                QMUIStatusBarHelper.translucent(this, getResources().getColor(R.color.black));
            }

            params.height = AppUtils.getRealScreenWidth(this) * 9 / 16 + 100;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = AppUtils.getStatusBarHeight(this);
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = 0;
        }
        videolayout.setLayoutParams(params);
        videolayout.requestLayout();
    }


    /**
     * Requests details for film by its data id. On success it parses the JSON into currentMovie,
     * fills the header and info rows, shows or hides the episode grids, and replaces the
     * controller's playlist. Missing numeric keys become 0 through optInt and are stored as
     * strings. A JSONException returns before any view changes, and onError and onServerError
     * leave the screen unchanged.
     */
    public final void loadFilmDetail() {
        HashMap<String, Object> objHashMap2 = new HashMap<>();
        objHashMap2.put("id", film.getDataId());
        ApiClient.getWithParams(DetailPlayVideoActivity.this, "https://cdn.videoapp.example/film/detail", objHashMap2, new ApiClient.ResultCallback() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(Object obj) {
                String res = (String) obj;
                currentMovie = new FilmObj();

                try {
                    JSONObject json = new JSONObject(res);
                    currentMovie.setTitle(json.optString("title"));
                    currentMovie.setScore(json.optInt("score") + "");
                    currentMovie.setDuration(json.optInt("duration") + "");
                    currentMovie.setPlayback_volume(json.optInt("playback_volume") + "");
                    currentMovie.setRegion(json.optString("region"));
                    currentMovie.setRelease_time(json.optString("release_time"));
                    currentMovie.setLanguage(json.optString("language"));
                    currentMovie.setDefinition(json.optString("definition"));
                    currentMovie.setDirector(json.optString("director"));
                    currentMovie.setPerformer(json.optString("performer"));
                    currentMovie.setIntroduction(json.optString("introduction"));
                    currentMovie.setS3d(json.optInt("s3d"));

                    // Each array element becomes one episode. An absent or empty array leaves an
                    // empty list, which later leads to a single-item playlist.
                    JSONArray list = json.optJSONArray("list");
                    ArrayList<Multisets> multisets = new ArrayList<Multisets>();
                    if (list != null && list.length() > 0) {
                        int len = list.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject obj1 = list.optJSONObject(i);
                            Multisets ms = new Multisets();
                            ms.setmId(obj1.optInt("id"));
                            ms.setmFid(obj1.optInt("fid"));
                            ms.setmList(obj1.optInt("list"));
                            ms.setmS3d(obj1.optInt("s3d"));
                            ms.setmTitle(obj1.optString("title"));
                            ms.setmPath(obj1.optString("path"));
                            multisets.add(ms);
                        }
                    }
                    currentMovie.setLists(multisets);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // Resets to the first episode and the normal bottom panel before redrawing, so a
                // reload triggered by onDone starts from the same state.
                selectedIndex = 0;
                setMovieSetHidden(true);
                switchBottomPanel(true);
                if (currentMovie != null) {
                    String title = currentMovie.getTitle();
                    // The score gets a suffix and is shrunk to 75% and colored, while the title is
                    // set to 18 and bold. Spans are measured from the end: title "Abc" and score
                    // text "8X" give "Abc  8X" of length 7, a score span of 5–7 and a title span
                    // of 0–3.
                    String score = currentMovie.getScore() + getStringById(R.string.str_fen);
                    SpannableString spannableString = new SpannableString(title + "  " + score);
                    spannableString.setSpan(new RelativeSizeSpan(0.75f), spannableString.length() - score.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF8C1C")), spannableString.length() - score.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(AppUtils.dimensionToPx(18, DetailPlayVideoActivity.this)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textVideoname.setText(spannableString);

                    String dur;
                    // A duration of -1 shows the home_s3d_type string instead of a minute count.
                    if (currentMovie.getDuration().trim().equals("-1")) {
                        dur = getString(R.string.home_s3d_type);
                    } else {
                        dur = currentMovie.getDuration() + getString(R.string.min);
                    }
                    String times = String.format(getStringById(R.string.timeInfo), dur, currentMovie.getPlayback_volume());
                    textVideotime.setText(times);
                    textVideotype.setVisibility(View.GONE);
                    textVideocountry.setText(labelWithValue(getStringById(R.string.area), currentMovie.getRegion()));
                    textVideouptime.setText(labelWithValue(getStringById(R.string.releaseTime), currentMovie.getRelease_time()));
                    textVideolang.setText(labelWithValue(getStringById(R.string.language), currentMovie.getLanguage()));
                    textVideores.setText(labelWithValue(getStringById(R.string.videoRes), currentMovie.getDefinition()));
                    textVideodirector.setText(labelWithValue(getStringById(R.string.director), currentMovie.getDirector()));
                    // A performer whose text is the literal "null" is shown as empty.
                    textVideoactor.setText(labelWithValue(getStringById(R.string.actor), currentMovie.getPerformer().equals("null") ? "" : currentMovie.getPerformer()));
                    textVideoIntroduction.setText(labelWithValue(getStringById(R.string.introduction), currentMovie.getIntroduction()));

                    ArrayList<Multisets> list = currentMovie.getLists();
                    if (list != null && list.size() > 0) {
                        setMovieSetHidden(false);
                        // grid1 gets one column per episode and an explicit width of count × (item
                        // + gap), so it lays out as one row inside its scroll view. Example: if
                        // dimensionToPx returned 156 and 18, five episodes make 870 px. grid2
                        // wraps into six columns.
                        multisetAdapter.items = list;
                        multisetAdapter.notifyDataSetChanged();
                        multisetAdapter.selectedPosition = 0;
                        selectedIndex = 0;
                        xuanjiGrid1.setNumColumns(list.size());

                        ViewGroup.LayoutParams params = xuanjiGrid1.getLayoutParams();
                        int size = AppUtils.dimensionToPx(52, DetailPlayVideoActivity.this);
                        int sizeWithSpace = size + AppUtils.dimensionToPx(6, DetailPlayVideoActivity.this);
                        int itemSize = list.size() * sizeWithSpace;
                        params.width = itemSize;
                        xuanjiGrid1.setLayoutParams(params);

                        xuanjiGrid2.setNumColumns(6);

                    } else {
                        setMovieSetHidden(true);
                    }
                    cacheImage.setVisibility(View.VISIBLE);
                    cacheImage.setEnabled(true);
                }
                String fragmentId = mediaFragment.fragmentId;
                FilmObj detail = currentMovie;
                ArrayList<MediaItem> playList = new ArrayList<>();
                //刷新后，播放列表重置;
                if (detail.getLists() == null || detail.getLists().size() == 0) {
                    // With no episodes, one item is built from the list entry's own path, title
                    // and cover; a negative s3d falls back to 2.
                    MediaItem item = MediaItem.create(0, detail.getS3d() >= 0 ? detail.getS3d() : 2, 2, "", 2, film.getPath(), 0, 0, 0, film.getTitle(), film.getCover());
                    playList.add(item);
                } else {
                    // Builds one item per episode, numbered from 1 into titles such as Title(1)
                    // and Title(2), all using the list entry's cover; a negative s3d again becomes
                    // 2.
                    int n = 1;
                    for (Multisets m : detail.getLists()) {
                        int s = -1;
                        if (m.getmS3d() >= 0) {
                            s = m.getmS3d();
                        } else {
                            s = 2;
                        }
                        String path = m.getmPath();

                        String mTitle = detail.getTitle() + "(" + n + ")";

                        String cover = film.getCover();
                        String fName = detail.getTitle();
                        MediaItem item = new MediaItem(2, 0, s, 2, "", 2, path, 0, 0, 0, mTitle, cover, n, fName);
                        playList.add(item);
                        n++;
                    }
                }

                // Passes selectedIndex, which is 0 after every load, so the new playlist starts at
                // its first episode.
                int index = selectedIndex;
                PlaylistController controller1 = ControllerRegistry.getController(fragmentId);
                if (controller1 != null) controller1.setItems(index, playList);

            }

            @Override
            public void onServerError(Object obj) {
                String res = (String) obj;
            }
        });
    }


    /**
     * Shows or hides only the compact episode strip; switchBottomPanel controls the full panel.
     */
    public void setMovieSetHidden(boolean hidden) {
        moviesetLayout1.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProgress(int index) {
        selectedIndex = index;
        selectIndex(selectedIndex);
    }

    @Override
    public void onDone() {
        if (playIndex >= movieList.size() - 1) {
            String desString = getStringById(R.string.lastPlay);
            runOnUiThread(() -> {
                if (toast == null) {
                    toast = Toast.makeText(getApplicationContext(), desString, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(desString);
                }
                toast.show();
            });
            return;
        } else if (movieList.size() == 0) {
            finish();
        } else {
            playIndex++;
            selectedIndex = 0;
            film = movieList.get(playIndex);
            loadFilmDetail();
        }
    }

    /**
     * Joins label and value and makes only the value dark and bold, measured from the end: "Area:
     * " + "X" styles the last character only. Null parts become empty strings, and an empty value
     * gets a zero-length span.
     */
    public SpannableString labelWithValue(String info, String highLight) {
        if (info == null) info = "";
        if (highLight == null) highLight = "";
        SpannableString spannableString = new SpannableString(info + highLight);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF222222")), spannableString.length() - highLight.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length() - highLight.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
