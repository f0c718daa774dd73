package com.galnetra.android3dplaylibrary.core.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the player and calibration screens: an AppCompatActivity without action bar.
 */
public class PlayBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /** Short hint at the bottom of the screen. */
    public void showHint(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Longer message, e.g. why the 3D library did not start. */
    public void showMessage(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
