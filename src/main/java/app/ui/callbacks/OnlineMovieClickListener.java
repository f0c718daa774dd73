/*
 * Click listener that reloads the online movie fragment's classifies whenever the view is clicked.
 */
package app.ui.callbacks;

import android.view.View;

import com.galnetra.ddd.fragment.OnlineMovieFragment;

public class OnlineMovieClickListener implements View.OnClickListener {
    public final OnlineMovieFragment fragment;

    public OnlineMovieClickListener(OnlineMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OnlineMovieFragment.callReloadClassifies(fragment);
    }
}
