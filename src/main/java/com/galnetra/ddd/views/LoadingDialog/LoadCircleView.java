/*
 * Draws a spinner of 12 spokes, 30 degrees apart, where a run of four consecutive spokes is gray
 * and the rest are white. Each onDraw advances tick by one and schedules another draw 50 ms later,
 * so once drawn, the gray run keeps stepping around the circle by itself. onMeasure makes the view
 * square.
 */
package com.galnetra.ddd.views.LoadingDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.helper.AppUtils2;

public class LoadCircleView extends View {
    public Context context;
    public int size = 0;
    public Paint paint;

    public int tick = 0;

    public LoadCircleView(Context context) {
        this(context, null);
    }

    public LoadCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Example: size 100 gives r 50 and lineLength 42, so each spoke runs from y 71 to y 84
        // before rotation.
        int r = size >> 1;
        int center = size >> 1;
        int lineLength = (size >> 1) - 8;

        if (tick >= 12) {
            tick = 0;
        }

        // 12 spokes, four consecutive ones (wrapping around) are gray
        for (int i = 0; i < 12; i++) {


            if (i < tick + 4 && i >= tick) {
                paint.setColor(Color.GRAY);
            } else {
                // Wrap-around: for tick above 8 the run passes index 11, so indices below
                // tick+4-12 are also gray. Example: tick 10 grays spokes 10, 11, 0 and 1.
                if (tick > 8) {

                    if (i < tick + 4 - 12) {
                        paint.setColor(Color.GRAY);
                    } else {
                        paint.setColor(Color.WHITE);
                    }
                } else {
                    paint.setColor(Color.WHITE);
                }
            }

            canvas.drawLine(r, (float) (lineLength * 0.5 + r), r, lineLength * 2, paint);

            // Twelve 30-degree turns add up to 360, which leaves the canvas in its starting
            // orientation.
            canvas.rotate(30, center, center);
        }
        tick++;
        postInvalidateDelayed(50);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);// 分析模式是属于哪一种
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);// 分析模式是属于哪一种
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // If neither side is AT_MOST, size is the larger spec size. If only width is AT_MOST, it
        // is the height; if only height is, it is the width. If both are AT_MOST, it falls back to
        // AppUtils2.dpToPx(context, 50).
        if (specModeWidth != MeasureSpec.AT_MOST
                && specModeHeight != MeasureSpec.AT_MOST) {
            size = (specSizeWidth < specSizeHeight) ? specSizeHeight : specSizeWidth;
        } else if (specModeWidth == MeasureSpec.AT_MOST
                && specModeHeight != MeasureSpec.AT_MOST) {
            size = specSizeHeight;
        } else if (specModeWidth != MeasureSpec.AT_MOST) {
            size = specSizeWidth;
        } else {
            size = AppUtils2.dpToPx(context, 50);
        }
        setMeasuredDimension(size, size);
    }
}
