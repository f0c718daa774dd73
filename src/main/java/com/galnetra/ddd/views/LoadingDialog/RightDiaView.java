/*
 * Draws a success mark. In dynamic mode, each onDraw grows a circle from 235 degrees by speed
 * percent, then draws the two strokes of a check mark, and invalidates itself to drive the next
 * frame. When the check is complete, the listener is told once and repeatCount decides whether the
 * whole sequence restarts or stops. In static mode, the full circle and check are drawn at once.
 * onMeasure must run before drawing because it sets size and builds arcBounds.
 */
package com.galnetra.ddd.views.LoadingDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.helper.AppUtils2;
import app.ui.loading.ViewCallback;

public class RightDiaView extends View {
    public Context context;
    public int size = 0;
    public Paint paint;
    public float strokeInset = 0;

    public RectF arcBounds;

    public ViewCallback listener;

    //对号路径偏移
    public int checkOffsetX;
    public int checkOffsetY;
    public int checkEndX;
    public int checkEndY;

    /**
     * Remaining restarts. setRepeatTime stores a value only in dynamic mode, so setDrawDynamic
     * must be called first.
     */
    public int repeatCount = 0;

    public boolean dynamic = true;

    public int speed = 1;

    public int arcProgress = 0;

    /**
     * Counts listener notifications in dynamic mode; it only increases when a listener is set.
     */
    public int finishNotified = 0;

    public RightDiaView(Context context) {
        this(context, null);
    }

    public RightDiaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightDiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(8);

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dynamic) {
            if (arcProgress < 100) {
                arcProgress += speed;
            }

            // arcProgress is a percentage: 50 sweeps 180 degrees.
            canvas.drawArc(arcBounds, 235, arcProgress * 360 / 100, false, paint);
            int diaWidth = size / 5;
            int center = size >> 1;

            // Example: size 200 gives center 100, diaWidth 40, x 60 and lineLength 92, so
            // lineLength/3 is 30. The first stroke runs from (60,100) toward (90,130), and the
            // second rises from there toward x+92.
            int x = center - diaWidth;
            int lineLength = center - 8;

            if (arcProgress == 100) {
                if (checkOffsetX < lineLength / 3) {
                    checkOffsetX += speed;
                    checkOffsetY += speed;
                }

                //绘制对号的第一笔
                canvas.drawLine(x, center, x + checkOffsetX, center + checkOffsetY, paint);

                // When the first stroke reaches its length, its end becomes the second stroke's
                // start. The extra step moves checkOffsetX off that exact value, so this block
                // runs once.
                if (checkOffsetX == lineLength / 3) {
                    checkEndX = checkOffsetX;
                    checkEndY = checkOffsetY;

                    checkOffsetX += speed;
                    checkOffsetY += speed;
                }

                if (checkOffsetX >= lineLength / 3 && checkEndX <= lineLength && checkEndY <= center - lineLength / 3) {
                    checkEndX += speed;
                    checkEndY -= speed;
                }

                canvas.drawLine(x + checkOffsetX - 1, center + checkOffsetY, x + checkEndX, center + checkEndY, paint);

            }

            //绘制完成
            if (checkEndX > lineLength && arcProgress >= 100 && checkOffsetX != lineLength / 3) {

                if (finishNotified == 0 && repeatCount == 0) {
                    if (listener != null) {
                        listener.onViewClick(this);
                        finishNotified++;
                    }
                }


                // Once repeatCount drops below zero, the method returns before invalidate, which
                // ends the frame loop; otherwise all progress is reset and drawing starts over.
                repeatCount--;

                if (repeatCount < 0) {
                    return;
                }

                checkOffsetX = 0;
                checkEndX = 0;

                checkOffsetY = 0;
                checkEndY = 0;

                arcProgress = 0;
                invalidate();
            }
            invalidate();

        } else {
            canvas.drawArc(arcBounds, 0, 360, false, paint);
            int diaWidth = size / 5;
            int center = size >> 1;

            int x = center - diaWidth;
            int lineLength = center - 8;

            canvas.drawLine(x, center, x + lineLength / 3, center + lineLength / 3, paint);
            canvas.drawLine(x + lineLength / 3 - 1, center + lineLength / 3, x + lineLength, center - lineLength / 3, paint);
            // In static mode the listener is called on every draw, not once.
            if (listener != null) {

                listener.onViewClick(this);
            }
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);// 分析模式是属于哪一种
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);// 分析模式是属于哪一种
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (specModeWidth != MeasureSpec.AT_MOST
                && specModeHeight != MeasureSpec.AT_MOST) {
            size = (specSizeWidth < specSizeHeight) ? specSizeHeight : specSizeWidth;
        } else if (specModeWidth == MeasureSpec.AT_MOST
                && specModeHeight != MeasureSpec.AT_MOST) {
            size = specSizeHeight;
        } else if (specModeWidth != MeasureSpec.AT_MOST) {
            size = specSizeWidth;
        } else {
            size = AppUtils2.dpToPx(context, 80);
        }
        setMeasuredDimension(size, size);
        strokeInset = 8;
        // Insetting by 8 keeps the 8px stroke inside the square; onDraw reads arcBounds and needs
        // this measure pass first.
        arcBounds = new RectF(strokeInset, strokeInset, size - strokeInset, size - strokeInset);
    }

    public void setDrawColor(int color) {
        this.paint.setColor(color);
    }

    public void setDrawDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setOnDrawFinishListener(ViewCallback listener) {
        this.listener = listener;
    }

    public void setRepeatTime(int count) {
        if (dynamic) {
            repeatCount = count;
        }
    }

    /**
     * Sets how many percent the circle, and how many pixels the check, advance per frame.
     */
    public void setSpeed(int speed) {
        if (speed > 0 || speed < 3) {
            this.speed = speed;
        } else {
            throw new IllegalArgumentException("how can u set this speed??  " + speed + "  do not use reflect to use this method!u can see the LoadingDialog class for how to" +
                    "set the speed");
        }

    }


}
