/*
 * Glide bitmap transformation that cuts a square whose side is the smaller of the height and half
 * the width, centred vertically, from the left part of the source. It paints that square through a
 * clamped shader into a pooled ARGB_8888 bitmap of the same side. The radius field only changes
 * the size of the painted rectangle. The disk-cache key and the hash come from the class name
 * alone.
 */
package app.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class CircleCropTransform extends BitmapTransformation {

    /**
     * Fully qualified class name. It is the only input to both the disk-cache key and hashCode, so
     * every instance yields the same key whatever its radius.
     */
    public final String transformId = CircleCropTransform.class.getName();
    /**
     * Lower bound on the painted rectangle's side. Values at or below the crop side have no
     * effect.
     */
    public int radius;

    public CircleCropTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int height = source.getHeight();
        // 只按左半边宽度裁剪
        int halfWidth = source.getWidth() / 2;
        // Crop side. Example: an 800x300 source gives halfWidth 400 and min 300.
        int min = Math.min(height, halfWidth);


        // Vertical centring offset. A 200x500 source gives min 100 and y = (500-100)/2 = 200.
        int y = (height - min) > 0 ? (height - min) / 2 : 0;

        // The offset is measured against the height, not min. For the 800x300 case, x =
        // (400-300)/2 = 50; when the height is at least halfWidth, x is 0.
        int x = (halfWidth - height) > 0 ? (halfWidth - height) / 2 : 0;

        // The crop is always min x min, and the offsets above keep it inside the source.
        Bitmap sourceBitmap = Bitmap.createBitmap(source, x, y, min, min);
        // The output has the crop's size, not outWidth/outHeight.
        Bitmap bitmap = pool.get(min, min, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP repeats the edge pixels of the crop wherever the drawn rectangle reaches past it.
        BitmapShader bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        // 绘制边长不小于min
        float size = radius >= min ? radius : min;
        // With radius 0 and min 300, a 300x300 rectangle fills the bitmap. With radius 500, a
        // 500x500 rectangle is drawn, but the canvas clips it to 300x300.
        canvas.drawRect(0, 0, size, size, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the class-name bytes are written, in Glide's key charset.
        messageDigest.update(transformId.getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        // Mixes the class name's hash through Glide's helper. Equal for all instances.
        return Util.hashCode(transformId.hashCode());
    }
}
