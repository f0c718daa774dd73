/*
 * Turns an Android Bitmap into one luminance byte per pixel, stored row by row, so ZXing can
 * decode from it. The constructor converts every pixel once. getRow copies a row out of that
 * array, and getMatrix returns the array itself, so callers share it.
 */
package app.helper;

import android.graphics.Bitmap;

import app.common.TextUtils2;

/**
 * This class is the image source to bridge between barcode lib and Android API
 */
public final class GrayscaleSource extends com.google.zxing.LuminanceSource {

    public final byte[] luminances;

    public GrayscaleSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int pixel = pixels[offset + x];
                // Each ARGB int is split into its 8-bit channels, and alpha is ignored.
                int red = (pixel >> 16) & 0xff;
                int green = (pixel >> 8) & 0xff;
                int blue = pixel & 0xff;
                if (red == green && green == blue) {
                    // Image is already greyscale, so pick any channel.
                    luminances[offset + x] = (byte) red;
                } else {
                    // Calculate luminance cheaply, favoring green.
                    luminances[offset + x] = (byte) ((red + green + green + blue) >> 2);
                }
            }
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException(TextUtils2.appendInt("Requested row is outside the image: ", y));
        }
        int width = getWidth();
        // Reuses the caller's array when it holds at least one row. Otherwise it allocates a new
        // array of exactly the image width.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }
}
