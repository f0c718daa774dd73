/*
 * Linear counterpart of the same guard: an IndexOutOfBoundsException during child layout is
 * printed and swallowed, and any other exception propagates.
 */
package com.galnetra.ddd.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives a layout pass over an adapter changed under it.
 */
public class MyLinerLayoutManager extends LinearLayoutManager {
    public MyLinerLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
