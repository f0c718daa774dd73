/*
 * Handles the movie-list API response by parsing its items array into movie objects, storing them
 * on the fragment as banner movies and refreshing the fragment's adapter. The error callbacks do
 * nothing.
 */
package app.ui.callbacks;

import app.helper.AppUtils2;
import app.helper.ApiClient;

import com.galnetra.ddd.bean.MovieObj;
import com.galnetra.ddd.fragment.OnlineMovieListFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieListCallback extends ApiClient.ResultCallback {
    public final OnlineMovieListFragment fragment;

    public MovieListCallback(OnlineMovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a String; any other type throws ClassCastException, which this catch
        // block does not handle.
        String str = (String) result;
        try {
            // A fresh list is assigned on every response, so earlier banners leave the fragment
            // even if parsing then fails; a missing items array throws JSONException and skips the
            // adapter update.
            fragment.bannerMovies = new ArrayList<>();
            JSONArray optJSONArray = new JSONObject(str).getJSONArray("items");
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject optJSONObject = optJSONArray.getJSONObject(i);
                String optString = optJSONObject.optString("id");
                // Entries whose id is null or blank are skipped; for example, three items with one
                // blank id give two movies.
                if (!AppUtils2.isNullOrBlank(optString)) {
                    MovieObj movieObj = new MovieObj();
                    movieObj.setDataId(optString);
                    movieObj.setTitle(optJSONObject.optString("title"));
                    movieObj.setCover(optJSONObject.optString("cover"));
                    movieObj.setPath(optJSONObject.optString("path"));
                    movieObj.setAspect(optJSONObject.optString("aspect"));
                    movieObj.setBanner(optJSONObject.optString("banner"));
                    movieObj.setIntroduction(optJSONObject.optString("introduction"));
                    fragment.bannerMovies.add(movieObj);
                }
            }
            // An empty result keeps the adapter's previous banners, though the adapter is still
            // refreshed.
            if (fragment.bannerMovies.size() != 0) {
                fragment.adapter.banners = fragment.bannerMovies;
            }
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onServerError(Object result) {
        String str = (String) result;
    }
}
