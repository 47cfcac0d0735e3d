/*
 * Encodes text as a QR code or CODE_128 barcode with ZXing's MultiFormatWriter and copies the
 * module matrix into an ARGB bitmap pixel by pixel; the public methods only choose the format.
 */
package com.prisalin.ydweex.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a code as a black-on-white bitmap (ZXing); a size of 0 takes the code's own size.
 */
public class CodeEncoder {

    public static Bitmap createQrCode(String code, int width, int height) {
        return encode(code, BarcodeFormat.QR_CODE, width, height);
    }

    public static Bitmap createBarCode(String code, int width, int height) {
        return encode(code, BarcodeFormat.CODE_128, width, height);
    }

    /** null when the text cannot be encoded in the format. */
    private static Bitmap encode(String code, BarcodeFormat format, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(code, format, width, height);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Pixels are stored row by row: in a 3-wide matrix, point x=2, y=1 lands at
                    // index 1*3+2 = 5.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // The bitmap takes the matrix's size, which may differ from the requested width and
            // height.
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Either encoding failure ends as null, so callers must check the result.
            return null;
        }
    }
}
