/*
 * Draws an extra bitmap centered over an ImageView's normal content. setCenterImgShow(true)
 * decodes icon22 and requests a redraw. Passing false only clears the flag, so the overlay
 * disappears at the next draw.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.galnetra.ddd.R;

public class MainButtomImageView extends ImageView {

    public Bitmap centerImage;
    public boolean centerImageShown = true;

    public MainButtomImageView(Context context) {
        super(context);
    }

    public MainButtomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainButtomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(centerImageShown) {
            if (centerImage != null) {
                // Integer halves center the bitmap; for a view 100 wide and a bitmap 40 wide, left
                // is 50 - 20 = 30.
                canvas.drawBitmap(centerImage, getMeasuredWidth() / 2 - centerImage.getWidth() / 2,
                        getMeasuredHeight() / 2 - centerImage.getHeight() / 2, null);
            }
        }
    }

    public void setCenterImgShow(boolean show) {
        centerImageShown = show;
        if(show) {
            // The bitmap is decoded again on every call with true.
            centerImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon22);
            new StringBuilder("setCenterImgShow: ").append(centerImage).toString();
            invalidate();
        }
    }
}
