/*
 * Draws a loading ring: a full circle track in color with a white 100-degree arc over it, starting
 * at startAngle. Both are stroked 8px wide and sized from the size computed in onMeasure. The arc
 * only moves if startAngle changes and the view is redrawn.
 */
package com.galnetra.ddd.views.LoadingDialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

public class LVCircularRing extends View {

    public Paint arcPaint;
    public Paint trackPaint;
    public float size = 0;

    public float strokeInset = 0;
    public float startAngle = 0;
    public int color = Color.argb(100,255, 255, 255);

    public ValueAnimator animator;

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(color);
        arcPaint.setStrokeWidth(8);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8);
        trackPaint.setColor(color);
    }


    public void stopAnimation() {
        if (animator != null) {
            clearAnimation();
            // The repeat count is changed before cancel and end stop the animator; clearAnimation
            // also clears any view Animation.
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackPaint.setColor(color);
        // A radius of size/2 minus strokeInset keeps the 8px stroke, which spreads 4px on each
        // side of the path, inside the view.
        canvas.drawCircle(size / 2, size / 2, size / 2 - strokeInset, trackPaint);

        // The arc is reset to white on every draw, so setColor only lasts for the track.
        arcPaint.setColor(Color.WHITE);

        canvas.drawArc(new RectF(strokeInset, strokeInset, size - strokeInset, size - strokeInset), startAngle, 100, false, arcPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // size takes the measured height when the measured width exceeds getHeight(), and the
        // measured width otherwise. strokeInset 5 is shared by the circle and the arc bounds.
        if (getMeasuredWidth() > getHeight()) {
            size = getMeasuredHeight();
        } else {
            size = getMeasuredWidth();
        }
        strokeInset = 5;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        arcPaint.setColor(color);
        trackPaint.setColor(color);
    }
}
