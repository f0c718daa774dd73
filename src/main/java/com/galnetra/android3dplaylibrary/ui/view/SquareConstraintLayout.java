/*
 * Gets a square shape by measuring with the width's measure spec in both directions.
 */
package com.galnetra.android3dplaylibrary.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout whose height always equals its measured width (square grid cells).
 */
public class SquareConstraintLayout extends ConstraintLayout {

    public SquareConstraintLayout(Context context) {
        super(context);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is discarded, so with an exact width of 300 px the layout is also
        // measured 300 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
