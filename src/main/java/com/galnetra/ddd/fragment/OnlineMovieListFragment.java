/*
 * Fetches one category's movies from a paged network endpoint and shows them in a three-column
 * grid with pull-to-refresh. onCreateView builds the views only while rootView is null. It hands
 * this fragment to the refresh and scroll listener classes and starts the first load at offset
 * "0". loadMovies sends offset and classify; the response handler appends parsed items to movies,
 * stores the server's "next" cursor in nextCursor, and calls finishRefreshing, which sets the
 * adapter footer from that cursor. Taps reach openMovie through two listener classes, which either
 * open a detail screen or build a playlist and start playback.
 */
package com.galnetra.ddd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.activate.ActivationChecker;
import app.bridge.ItemActionListener;
import app.data.store.UserInfoStore;
import app.helper.ApiClient;
import app.helper.AppUtils2;
import app.playlist.item.MediaItem;
import app.ui.callbacks.MovieListCallback;
import app.ui.callbacks.OnlineMovieListRefreshListener;
import app.ui.callbacks.OnlineMovieScrollListener;
import app.util.AppUtils;

import com.galnetra.ddd.activity.DetailPlayVideoActivity;
import com.galnetra.ddd.adapter.OnlineMovieAdapter;
import com.galnetra.ddd.bean.MovieObj;
import com.galnetra.ddd.views.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

import com.galnetra.ddd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineMovieListFragment extends BaseFragment {

    /**
     * Page results are appended here, and the list is cleared when offset "0" is loaded; after
     * each response the adapter is pointed at this same list object.
     */
    public ArrayList<MovieObj> movies = new ArrayList<>();
    public OnlineMovieAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * openMovie plays from this list instead of movies when the tap came from
     * BannerItemClickListener.
     */
    public ArrayList<MovieObj> bannerMovies = new ArrayList<>();
    /**
     * Cursor for the next page, taken from the "next" field of each response; a blank value stops
     * further paging in loadMovies.
     */
    public String nextCursor;
    /**
     * Offset of the most recent page request, recorded before the request is sent.
     */
    public String lastOffset;
    public Context context;
    /**
     * Category value sent as the classify parameter on both the page request and the banner
     * request.
     */
    public String classify;

    public OnlineMovieFragment.CategoryRefreshListener categoryRefreshListener;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views, adapter and the first load are set up only while rootView is null, so a repeated
        // onCreateView reuses the existing views without reloading.
        if (rootView == null) {
            context = getActivity();
            rootView = inflater.inflate(R.layout.fragment_online_movie_list, container, false);
            recyclerView = rootView.findViewById(R.id.online_movie_recycler);
            int screenWidth = AppUtils.getScreenWidth(getActivity());
            int padding = AppUtils.dpToPx(getActivity(), 8.0F);
            // Card width is a third of the screen minus padding on both sides; if dpToPx returns
            // 24, a 1080-pixel screen gives (1080 - 48) / 3 = 344.
            int cardSize = (screenWidth - 2 * padding) / 3;

            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);

            adapter = new OnlineMovieAdapter(getActivity(), cardSize);
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new ItemClickListener());
            adapter.setBannerItemClickListener(new BannerItemClickListener());

            refreshLayout = rootView.findViewById(R.id.pull_refresh);
            refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
            // The refresh spinner starts at offset 0 and comes to rest at 52 pixels.
            refreshLayout.setProgressViewOffset(false, 0, 52);
            refreshLayout.setOnRefreshListener(new OnlineMovieListRefreshListener(this));
            recyclerView.addOnScrollListener(new OnlineMovieScrollListener(this));

            // nextCursor must be non-null and non-blank before loadMovies runs, because loadMovies
            // calls equals on it and returns early when it is blank.
            nextCursor = "0";
            loadMovies("0");
            isPrepared = true;
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loading is started from onCreateView, so this hook has no body.
     */
    @Override
    public void loadData() {

    }

    public void loadMovies(final String offset) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        params.put("classify", classify);

        String cacheKey = context + ",classify:" + classify + ",offset:" + offset + ",size:" + movies.size();
        // Offset "0" is a first-page load: the list is emptied, and a separate is_banner request
        // is sent whose result goes to MovieListCallback with this fragment.
        if(offset.equals("0")){
            movies.clear();

            HashMap<String, Object> param = new HashMap<>();
            param.put("classify", classify);
            param.put("is_banner", 1);
            final String url = "https://api.example/film/network";
            cacheKey = context + ",classify:" + classify;

            if (context != null) {
                ApiClient.getWithParams(context, url, param, new MovieListCallback(OnlineMovieListFragment.this));
            }
        }
        if (lastOffset == offset && offset != "0") {
            return;
        }

        lastOffset = offset;

        // A blank or whitespace-only cursor means the server has no more pages, so the footer is
        // set to state 3 and no request is sent.
        if (nextCursor.equals("") || nextCursor.trim().length() == 0) {
            adapter.footerState = 3;
            adapter.notifyDataSetChanged();
            return;
        }

        // context is assigned in onCreateView; with no context the request is skipped and the
        // refresh spinner stays as it is.
        if (context == null) {
            return;
        }

        final String url = "https://api.example/film/network";
        ApiClient.getWithParams(context, url, params, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                String data = (String) result;
                // The list is cleared again on arrival, so a first-page response replaces whatever
                // was appended since the request went out.
                if (offset.equals("0")) movies.clear();
                try {
                    JSONObject json = new JSONObject(data);
                    // optString yields an empty string when "next" is absent, which makes the next
                    // loadMovies call stop at the blank-cursor check.
                    nextCursor = json.optString("next");
                    // If "items" is missing, the exception is caught below; nextCursor has already
                    // been updated, and the adapter is still notified.
                    JSONArray psdArray = json.getJSONArray("items");
                    int count = psdArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject obj = psdArray.getJSONObject(i);
                        String dataId = obj.optString("id");
                        // Entries with a blank id are skipped, so the grid count can be lower than
                        // the array length.
                        if (AppUtils2.isNullOrBlank(dataId)) continue;
                        MovieObj movieObj = new MovieObj();
                        movieObj.setDataId(dataId);
                        movieObj.setTitle(obj.optString("title"));
                        movieObj.setCover(obj.optString("cover"));
                        movieObj.setPath(obj.optString("path"));
                        movieObj.setAspect(obj.optString("aspect"));
                        movieObj.setIntroduction(obj.optString("introduction"));
                        movies.add(movieObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.movies = movies;
                adapter.movies.size();


                adapter.notifyDataSetChanged();
                finishRefreshing();
            }

            @Override
            public void onServerError(Object result) {
                String data = (String) result;
                finishRefreshing();
            }

            @Override
            public void onError(Exception e) {
                finishRefreshing();
            }
        });
    }


    // 结束刷新和加载
    public void finishRefreshing() {
        // Hiding the spinner is posted to a Handler on the calling thread's looper, so it
        // disappears 1500 ms later rather than at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }, 1500);

        if (adapter == null) {
            return;
        }

        // A null or empty cursor puts the footer into state 3.
        if (nextCursor == null || nextCursor.equals("") || nextCursor.length() == 0) {
            adapter.footerState = 3;
            adapter.notifyDataSetChanged();
        } else {
            // With a cursor present, the footer changes only when it is in state 1: a
            // whitespace-only cursor such as "  " gives 3, and any other cursor gives 2.
            if (adapter.footerState == 1) {
                if (nextCursor.equals("") || nextCursor.trim().length() == 0) {
                    adapter.footerState = 3;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.footerState = 2;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Banner taps open the item against bannerMovies, while ItemClickListener uses movies.
     * onItemClick is the tap callback here.
     */
    public class BannerItemClickListener implements ItemActionListener {
        @Override
        public void onItemClick(Object item, int position) {
            openMovie(item, position, true);
        }

        @Override
        public void onSelect(Object item, int position) {}

        @Override
        public void onRemove(Object item, int position) {}

        @Override
        public void onMove(Object item, int position) {}
    }
    /**
     * Grid taps open the item against movies; select, remove and move callbacks do nothing.
     */
    public class ItemClickListener implements ItemActionListener {
        @Override
        public void onItemClick(Object item, int position) {
            openMovie(item, position, false);
        }

        @Override
        public void onSelect(Object item, int position) {}

        @Override
        public void onRemove(Object item, int position) {}

        @Override
        public void onMove(Object item, int position) {}
    }

    public void setCategoryRefreshListener(OnlineMovieFragment.CategoryRefreshListener listener){
        categoryRefreshListener = listener;
    }


    /**
     * Users who are not logged in get the activation dialog and nothing opens.
     */
    public void openMovie(Object obj, int position, boolean bnnner) {
        if (!UserInfoStore.getInstance(getContext()).isLoggedIn()) {
            AppUtils.showActivateDialog(getActivity(), false);
            return;
        }

        MovieObj movieObj = (MovieObj) obj;
        if (movieObj == null) return;

        // The list is chosen by the tap's source so that position indexes the same list the tapped
        // item came from.
        ArrayList<MovieObj> movies = this.movies;
        if(bnnner){
            movies = this.bannerMovies;
        }

        // A non-blank introduction opens the detail screen with the whole list and the tapped
        // position; otherwise a playlist is built from every entry in the list.
        if (movieObj.getIntroduction() != null && movieObj.getIntroduction().trim().length() != 0) {
            DetailPlayVideoActivity.start(getActivity(), position, movies);
        } else {
            FragmentActivity activity = getActivity();
            // The dialog appears here only when the activation check fails and the user is also
            // not logged in.
            if (!ActivationChecker.checkActivation(activity) && !UserInfoStore.getInstance(activity).isLoggedIn()) {
                AppUtils.showActivateDialog(activity, false);
                return;
            }
            ArrayList<MediaItem> items = new ArrayList<>();
            for (MovieObj item : movies) {
                // An aspect that is empty or "-1" gives 1 as the third argument to
                // MediaItem.create, and any other aspect gives 2.
                boolean aspectEmpty = TextUtils.isEmpty(item.getAspect()) || item.getAspect().equals("-1");
                MediaItem media = MediaItem.create(
                        0,
                        2,
                        (aspectEmpty) ? 1 : 2,
                        item.getAspect(),//aspect
                        2,
                        item.getPath(),
                        0l,
                        0,
                        0,
                        item.getTitle(), //title
                        item.getCover()//cover
                );
                items.add(media);
            }
            // The position is passed so that playback of the built list starts at the tapped item.
            AppUtils.cacheAndPlay(activity, items, position);
        }
    }

}
