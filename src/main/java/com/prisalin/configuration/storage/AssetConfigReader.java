/*
 * Reads an asset into memory in 4096-byte chunks and decodes the whole text at the end; the stream
 * is closed whether reading ends or fails.
 */
package com.prisalin.configuration.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetConfigReader {

    /**
     * The whole text of an asset file, read as UTF-8.
     */
    public static String read(String fileName, Context context) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters intact when they straddle
            // a chunk boundary.
            return out.toString("UTF-8");
        }
    }
}
