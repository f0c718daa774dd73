/*
 * Player screen opened through start, which puts the play id in the "PLAY_ID" extra. On creation
 * it locks the requested orientation to the one the device is in, then builds a MediaPlayFragment
 * with that id and two boolean arguments and puts it in the container. It extends
 * PlayBaseActivity, so it keeps its own playFragment field and passes touches to it itself.
 */
package com.galnetra.android3dplaylibrary.ui.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.core.base.PlayBaseActivity;

public class MediaPlayActivity extends PlayBaseActivity {

    public String playId;
    public MediaPlayFragment playFragment;

    /**
     * The id travels as the "PLAY_ID" string extra that onCreate reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MediaPlayActivity.class);
        intent.putExtra("PLAY_ID", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_play);

        // Requests the current orientation, so the screen stays in the orientation it was opened
        // in.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // fragment.
        playId = getIntent().getStringExtra("PLAY_ID");
        FrameLayout containerLayout = findViewById(R.id.activity_play_contain);

        MediaPlayFragment fragment = new MediaPlayFragment(playId);
        // The flags travel in the fragment's arguments, separately from the id given to the
        // constructor.
        Bundle arguments = new Bundle();
        arguments.putBoolean("KEY_ORIENTATION", false);
        arguments.putBoolean("KEY_PORT_IS_FULL", true);
        fragment.setArguments(arguments);
        playFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace, so a fragment that the system restored into the container gives way to this one.
        transaction.replace(R.id.activity_play_contain, playFragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the fragment is set, touches get default activity handling; afterwards every one
        // goes to the fragment and is reported consumed.
        if (playFragment == null) {
            return super.onTouchEvent(event);
        }
        playFragment.handleTouch(event);
        return true;
    }
}
