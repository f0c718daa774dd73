/*
 * Displays the activity_online_service layout with AppCompatActivity's default behaviour; it reads
 * no extras and handles no input itself.
 */
package com.galnetra.ddd.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import com.galnetra.ddd.R;

public class OnlineServiceActivity extends AppCompatActivity {
    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
    }
}
