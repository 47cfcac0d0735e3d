package com.prisalin.ydweex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Pictures the page asks for: a folder to save them in, and a picture scaled down and compressed
 * before it is sent to the page.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;

    /** Makes the folder if it is missing and returns its path. */
    public static String createDir(String path) {
        new File(path).mkdirs();
        return path;
    }

    /** The picture decoded at a size whose longer side is at most 1280 pixels; null when it cannot be read. */
    public static Bitmap loadCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The picture as JPEG; null for no picture. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
