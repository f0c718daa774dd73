/*
 * Base activity for playback screens. It hides the support action bar on creation. Once a subclass
 * sets mediaFragment, it hands each touch event that reaches the activity to that fragment and
 * reports it consumed.
 */
package com.galnetra.android3dplaylibrary.ui.player;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class BasePlayActivity extends AppCompatActivity {

    public MediaPlayFragment mediaFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until mediaFragment is set, touches get default activity handling.
        if (mediaFragment == null) {
            return super.onTouchEvent(event);
        }
        mediaFragment.handleTouch(event);
        return true;
    }
}
