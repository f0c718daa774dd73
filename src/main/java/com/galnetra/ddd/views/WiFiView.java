/*
 * Shows the network state chosen by netStatus, either as the statusbar_wifi bitmap or as a short
 * text label centered in the view. setNetStatus stores the value and redraws. onMeasure caches the
 * measured size that onDraw uses for placement, and values other than 0 to 4 draw nothing.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import com.galnetra.ddd.R;

/**
 * 3G,4G图标显示
 */
public class WiFiView extends View {
    public int netStatus;
    public int measuredWidth;
    public int measuredHeight;
    public WiFiView(Context context) {
        super(context);
    }

    public WiFiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WiFiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setTextSize(24);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centers the text vertically: half the view height plus half the font's top-to-bottom
        // span, minus its descent. Example: height 40, top -22 and bottom 6 give 20 + 14 - 6 = 28.
        float baseline = measuredHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        // Center alignment makes x the horizontal middle of the text.
        float x = measuredWidth / 2;
        float y = baseline;

        if (netStatus == 1) {
            // The bitmap is decoded on each draw and scaled into a square of side measuredHeight
            // at the left edge.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.statusbar_wifi);
            canvas.drawBitmap(bitmap,
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), // 要绘制的原图区域
                    new Rect(0, 0, measuredHeight, measuredHeight),        // 绘制的目标区域
                    null);
        } else if (netStatus == 2) { // 2g
            canvas.drawText("2G", x, y, paint);
        } else if (netStatus == 3) { // 3g
            canvas.drawText("3G", x, y, paint);
        } else if (netStatus == 4) { // 4g
            canvas.drawText("4G", x, y, paint);
        } else if (netStatus == 0) {
            canvas.drawText("\u65e0\u7f51\u7edc", x, y, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    // 0:无网络 1:wifi网络  2:2g  3:3g 4:4g

    /**
     * 设置网络状态显示
     *
     */
    public void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
        // invalidate schedules onDraw so the new status is shown.
        invalidate();
    }
}
