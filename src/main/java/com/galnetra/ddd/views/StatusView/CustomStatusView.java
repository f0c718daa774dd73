/*
 * Draws only in onDraw, from the progress field, so a new progress value shows the next time the
 * view is invalidated.
 */
package com.galnetra.ddd.views.StatusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A progress ring: draws an arc of progress (0..100) percent around the view's centre. */
public class CustomStatusView extends View {
    public float progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#24B6D5"));
        // The stroke width is 4 dp, which is 8 px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // Insetting by half the stroke width keeps the stroke inside the view bounds instead of
        // clipping it at the edges.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 25 draws a quarter ring
        // that ends at the right.
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
    }
}
