/*
 * Battery icon drawn entirely in onDraw, in a horizontal or a vertical form chosen by the
 * orientation attribute. onMeasure rebuilds every paint and rectangle for both forms from the
 * measured size. onDraw only moves the level rectangle's edge to match the current power, so it
 * relies on onMeasure having run first. setPower, setColor and setCharge store a value and call
 * invalidate to redraw.
 */
package com.galnetra.android3dplaylibrary.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galnetra.android3dplaylibrary.R;

/**
 * 电池电量控件，方向、颜色和电量可以通过属性设置
 */
public class BatteryView extends View{

    public int orientation; //0：横向，1：纵向
    public int color;
    public int power;

    public int width;
    public int height;

    public Paint horizontalPaint;
    public RectF bodyRect;
    public RectF levelRect;
    public RectF headRect;
    public Bitmap chargeBitmap;
    public Rect chargeSrcRect;
    public Rect chargeDestRect;

    public boolean charging;

    public Paint verticalPaint;
    public RectF verticalBodyRect;
    public RectF verticalLevelRect;
    public RectF verticalHeadRect;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        power = 100; //默认满电
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Battery);

        orientation = typedArray.getInt(R.styleable.Battery_batteryOrientation, 0); //不设置的话默认为横向
        color = typedArray.getColor(R.styleable.Battery_batteryColor, Color.WHITE);
        power = typedArray.getInt(R.styleable.Battery_batteryPower, 100);
        // No measure pass has happened yet in the constructor, so these are 0 until onMeasure
        // replaces them.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        typedArray.recycle();
    }

    public int getPower() {
        return power;
    }


    public void setCharge(boolean charge) {
        this.charging = charge;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setPower(int power) {
        this.power = power;
        // Only negative values are replaced, by 100; there is no upper cap.
        if (this.power < 0) this.power = 100;
        invalidate();
    }


    @Override
    public void onDetachedFromWindow() {
        // The charge bitmap is freed here, and onMeasure or onDraw decode it again when it is
        // needed.
        if (chargeBitmap != null) {
            chargeBitmap.recycle();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (orientation == 0) {
            // 画电池框
            horizontalPaint.setStyle(Paint.Style.STROKE);
            float borderWidth = width / 20.0f;
            horizontalPaint.setStrokeWidth(borderWidth);
            // In this form the frame is always white; only the level uses the color field.
            horizontalPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(bodyRect, 2, 2, horizontalPaint);

            // 画电量
            horizontalPaint.setStrokeWidth(0);
            horizontalPaint.setStyle(Paint.Style.FILL);
            // Example: width 40 and power 50 give a border of 2 and a level width of (40 - 8)
            // * 50 / 100 = 16, so the right edge is at 4 + 16 = 20.
            float levelWidth = (width - borderWidth * 4) * power / 100.0f;
            levelRect.right = levelRect.left + levelWidth;
            horizontalPaint.setColor(color);
            canvas.drawRect(levelRect, horizontalPaint);
            // 画电池帽
            horizontalPaint.setColor(Color.WHITE);
            canvas.drawRect(headRect, horizontalPaint);

            // 画充电图标
            if (charging) {
                // Covers a bitmap recycled on detach by decoding it again before drawing.
                if (chargeBitmap == null || chargeBitmap.isRecycled()) {
                    chargeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.statusbar_charging);
                }
                canvas.drawBitmap(chargeBitmap, chargeSrcRect, chargeDestRect, null);
            }
        } else {
            verticalPaint.setColor(color);
            verticalPaint.setStyle(Paint.Style.STROKE);
            float borderWidth = height / 20.0f;
            verticalPaint.setStrokeWidth(borderWidth);
            // Rounds the border to a whole pixel, matching the rounded cap height onMeasure uses
            // to push the frame down.
            int fixBorderWidth = (int)(borderWidth + 0.5f);
            canvas.drawRect(verticalBodyRect, verticalPaint);

            verticalPaint.setStrokeWidth(0);
            // The empty part grows as power falls. With height 40 the border is 2, and power 75
            // gives (40 - 2 - 2) * 25 / 100 = 9, so the fill starts at 2 + 2 + 9 = 13 and runs
            // down to 38.
            float levelHeight = (height - fixBorderWidth - borderWidth) * (100 - power) / 100.0f;
            verticalLevelRect.top = fixBorderWidth + borderWidth + levelHeight;
            verticalPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(verticalLevelRect, verticalPaint);

            // 画电池帽
            canvas.drawRect(verticalHeadRect, verticalPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // All geometry below comes from these sizes, and objects for both orientations are rebuilt
        // on every measure pass, whichever one is shown.
        width = getMeasuredWidth();
        height = getMeasuredHeight();

            horizontalPaint = new Paint();
            // 外框
            float borderWidth = width / 20.0f;
            float halfBorderWidth = borderWidth / 2;
            // The stroke is centred on the edge, so with width 40 the border is 2, the right edge
            // is 37 and the stroke's outer edge lands at 38, where the head rectangle starts.
            bodyRect = new RectF(halfBorderWidth, halfBorderWidth, width - borderWidth - halfBorderWidth, height - halfBorderWidth);

            // 电量条
            levelRect = new RectF(borderWidth*2, borderWidth*2, 0, height - borderWidth*2);

            // 电池帽
            headRect = new RectF(width - borderWidth, height * 0.25f, width, height * 0.75f);

            // 充电图标
            chargeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.statusbar_charging);
            chargeSrcRect = new Rect(0, 0, chargeBitmap.getWidth(), chargeBitmap.getHeight());
            int centerX = width / 2;
            // The icon is scaled into a box 20 pixels wide, centred horizontally and inset 2
            // pixels top and bottom, whatever the bitmap's own size.
            chargeDestRect = new Rect(centerX - 10, 2, centerX + 10, height - 2);
            verticalPaint = new Paint();
            // 外框
            borderWidth = height / 20.0f;
            halfBorderWidth = borderWidth / 2;
            int heightWithDeviation = (int)(0.5f + borderWidth); // 加0.5四舍五入到整
            // The frame starts below a strip one rounded border tall kept for the cap, which the
            // head rectangle fills between a quarter and three quarters of the width.
            verticalBodyRect = new RectF(halfBorderWidth,
                    heightWithDeviation + halfBorderWidth,
                    width - halfBorderWidth,
                    height - halfBorderWidth
            );

            // 电量条
            verticalLevelRect = new RectF(borderWidth,
                    0,
                    width - borderWidth,
                    height - borderWidth
            );

            // 电池帽
            verticalHeadRect = new RectF(width / 4.0f, 0,
                    width * 0.75f, heightWithDeviation);

    }

}
