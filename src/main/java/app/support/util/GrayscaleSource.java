/*
 * Turns an Android bitmap into one luminance byte per pixel, which the ZXing decoder reads through
 * getRow and getMatrix. The constructor reads every pixel once and stores the bytes in row-major
 * order. Later reads therefore only copy or return that array.
 */
package app.support.util;

import app.common.TextUtils2;

import android.graphics.Bitmap;

public final class GrayscaleSource
extends com.google.zxing.LuminanceSource {
    public final byte[] luminances;

    public GrayscaleSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] values = new byte[width * height];
        this.luminances = values;
        int y = 0;
        while (y < height) {
            int offset = y * width;
            for (int x = 0; x < width; ++x) {
                int index = offset + x;
                int pixel = pixels[index];
                // The alpha bits are dropped; only the three colour channels feed the luminance.
                int red = pixel >> 16 & 255;
                int green = pixel >> 8 & 255;
                int blue = pixel & 255;
                // Grey pixels keep their channel value exactly. Other pixels use the weighted sum,
                // so R=100, G=200, B=40 gives (100+400+40)>>2 = 135, stored as the low 8 bits of a
                // byte.
                if (red == green && green == blue) {
                    values[index] = (byte)red;
                    continue;
                }
                // luminance approximated as (R + 2G + B) / 4
                values[index] = (byte)(red + green + green + blue >> 2);
            }
            y = y + 1;
        }
    }

    @Override
    public byte[] getRow(int row, byte[] buffer) {
        // Valid rows run from 0 up to, but not including, the height.
        if (row < 0 || row >= getHeight()) {
            throw new IllegalArgumentException(TextUtils2.appendInt("Requested row is outside the image: ", row));
        }
        int width = getWidth();
        // A null or too-short buffer is replaced. A longer buffer is reused, and only its first
        // width bytes are overwritten.
        if (buffer == null || buffer.length < width) {
            buffer = new byte[width];
        }
        System.arraycopy(this.luminances, row * width, buffer, 0, width);
        return buffer;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so a caller's writes change this source's data.
        return this.luminances;
    }
}
