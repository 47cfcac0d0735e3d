/*
 * Converts an NV21 preview frame to an ARGB bitmap with fixed-point YUV-to-RGB arithmetic, and
 * separately rotates a bitmap; neither method keeps state between calls.
 */
package com.prisalin.yunshome.main.ui.ZXingUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 把相机预览帧（NV21）转成图片
 */
public class BitmapConverter {
    /**
     * The context is not used.
     */
    public BitmapConverter(Context context) {
    }

    /**
     * data must hold width*height luma bytes followed by the interleaved chroma rows
     * (width*height/2 bytes for even sizes), or indexing throws.
     */
    public Bitmap previewToBitmap(byte[] data, int width, int height) {
        // NV21: the luma plane, then one V,U pair for each 2x2 block
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Start of the chroma row for this luma row: rows y and y+1 share one, so width 640,
            // height 480 and y=5 give 307200 + 2*640 = 308480.
            int row = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                // Coefficients are scaled by 1024; luma below 16 is floored at 0 before scaling.
                int luma = 1192 * Math.max((data[y * width + x] & 0xff) - 16, 0);
                // x & ~1 rounds x down to even, so columns 2k and 2k+1 read the same V byte and
                // the U byte right after it.
                int v = (data[row + (x & ~1)] & 0xff) - 128;
                int u = (data[row + (x & ~1) + 1] & 0xff) - 128;
                argb[y * width + x] = 0xff000000 | clamp(luma + 1634 * v) << 16
                        | clamp(luma - 833 * v - 400 * u) << 8 | clamp(luma + 2066 * u);
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Removes the 1024 scale with a 10-bit shift and clamps to 0..255; for example, 300000 >> 10 =
     * 292 becomes 255.
     */
    private static int clamp(int value) {
        return Math.min(Math.max(value >> 10, 0), 255);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
