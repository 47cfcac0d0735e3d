/*
 * Re-encodes a picture file as JPEG, lowering the quality until the encoded bytes fit a kilobyte
 * limit or the lowest quality is reached, then writes the bytes to the destination and can delete
 * the source.
 */
package com.prisalin.yunshome.common.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * Writes the picture as a JPEG of at most maxKb kilobytes (lowering the quality step by step);
     * deleteSource removes the original afterwards.
     */
    public static void compressImage(String srcPath, String destPath, int maxKb, boolean deleteSource) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            throw new IOException("not a picture: " + srcPath);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Kilobytes are counted by integer division, so 200 KB plus 1023 bytes still passes maxKb
        // 200. The qualities tried are 100, 90 and so on down to 10, and at 10 the loop stops even
        // if the output is still too large.
        while (bytes.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dest)) {
            bytes.writeTo(out);
        }
        if (deleteSource) {
            new File(srcPath).delete();
        }
    }
}
