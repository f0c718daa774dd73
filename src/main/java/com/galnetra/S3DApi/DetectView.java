/*
 * Draws a red overlay of the two eye positions as thick points plus an outline box whenever hasEye
 * is set; DetectEye's handler writes the coordinates and calls invalidate().
 */
package com.galnetra.S3DApi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DetectView extends View {

    public boolean hasEye = false;
    public int leftX = 0, leftY = 0, rightX = 0, rightY = 0;


    public DetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetectView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasEye) {
            // 画两只眼睛
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);  // 设置填充
            paint.setStrokeWidth(10.0f);   // 设置线宽
            float[] pts = {leftX, leftY, rightX, rightY}; // 眼睛的坐标
            canvas.drawPoints(pts, paint); // 绘制
            Paint paint2 = new Paint();
            paint2.setColor(Color.RED);
            paint2.setStyle(Paint.Style.STROKE);
            paint2.setStrokeWidth(5.0f);
            // The box runs from 30 px above and left of the left eye to 50 px below and right of
            // the right eye. For example, eyes at (100,200) and (300,210) give (70,170,350,260).
            Rect rect = new Rect(leftX - 30, leftY - 30, rightX + 50, rightY + 50);
            canvas.drawRect(rect, paint2); // 绘制矩形
        }
    }
}
