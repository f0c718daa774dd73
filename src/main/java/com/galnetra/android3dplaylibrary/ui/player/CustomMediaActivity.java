/*
 * Hosts a MediaPlayFragment in a container whose size follows orientation. Landscape makes the
 * container fill the screen. Portrait gives a 16:9 box plus 100 px, placed below the status bar.
 * onCreate must find containerLayout before its first setFullscreen call. onConfigurationChanged
 * repeats the sizing whenever the configuration changes.
 */
package com.galnetra.android3dplaylibrary.ui.player;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppUtils;

import com.galnetra.android3dplaylibrary.R;

public class CustomMediaActivity extends BasePlayActivity {

    public FrameLayout containerLayout;

    public final void setFullscreen(boolean isFullscreen) {
        // The cast requires the container's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) containerLayout.getLayoutParams();
        if (!isFullscreen) {
            // Integer maths: a real screen width of 1080 gives 1080*9/16 = 607, plus 100, for a
            // 707 px tall container.
            layoutParams.height = AppUtils.getRealScreenWidth(this) * 9 / 16 + 100;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
        }
        containerLayout.setLayoutParams(layoutParams);
        containerLayout.requestLayout();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_detail_play);

        containerLayout = findViewById(R.id.activity_play_contain);

        // Assigning the inherited mediaFragment field is what lets BasePlayActivity forward
        // touches to this fragment.
        mediaFragment = MediaPlayFragment.newInstance(true, false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_play_contain, mediaFragment);
        transaction.commit();

        // Applies the layout for the orientation the activity starts in, since
        // onConfigurationChanged only fires on later changes.
        setFullscreen(getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE);
    }
}
