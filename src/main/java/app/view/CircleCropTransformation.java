/*
 * A Glide transformation that center-crops a bitmap to a square and paints it as a circle with an
 * anti-aliased stroke border. The border width and color make up its identity in equals, hashCode
 * and the disk cache key, so each setting is cached separately.
 */
package app.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {
    public final String cacheKey = CircleCropTransformation.class.getName();

    public float borderWidth;
    public Paint mBorderPaint;

    public CircleCropTransformation(float strokeWidth, int i) {
        this.borderWidth = strokeWidth;
        Paint paint = new Paint();
        this.mBorderPaint = paint;
        paint.setColor(i);
        this.mBorderPaint.setStyle(Paint.Style.STROKE);
        this.mBorderPaint.setAntiAlias(true);
        this.mBorderPaint.setStrokeWidth(strokeWidth);
        this.mBorderPaint.setDither(true);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The square side is the shorter edge, and the crop is centred: a 300×200 source gives
        // size 200 at x=50, y=0. The output follows this size and ignores outWidth and outHeight.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The stroke radius is reduced by half the border width, so a stroke centred on that
        // radius ends exactly at the bitmap edge instead of being clipped.
        canvas.drawCircle(r, r, r - borderWidth / 2, mBorderPaint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Matches on width and color, the same values hashed and written to the disk cache key, so
        // equal objects produce equal keys.
        return o instanceof CircleCropTransformation
                && Float.compare(borderWidth, ((CircleCropTransformation) o).borderWidth) == 0
                && mBorderPaint.getColor() == ((CircleCropTransformation) o).mBorderPaint.getColor();
    }

    @Override
    public int hashCode() {
        return (cacheKey + "_" + borderWidth + "_" + mBorderPaint.getColor()).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((cacheKey + "_" + borderWidth + "_" + mBorderPaint.getColor()).getBytes(Key.CHARSET));
    }
}
