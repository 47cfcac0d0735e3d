// Stand-in for the SeetaFace native library (libSeetaFace.so, loaded by FaceAcManager): the native methods of FaceDetector and YUVLib, bound by the Robolectric host.
package com.yd.faceac.seeta;

import com.yd.faceac.FaceAcManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * No face model is rebuilt. The detector takes the bright region of the picture (a lit face before
 * a darker background) as the face: none when it covers less than a fiftieth of the picture
 * (score -20, below FaceManager's -10), else its box, five points inside it and, as the score, how
 * far its centre lies left (negative) or right (positive) of the middle, from -1 to 1: a face turned
 * aside shows off centre. The picture conversions are done for real.
 */
public final class SeetaFaceNatives {

    private SeetaFaceNatives() {
    }

    /** The class that loads the library: on this host System.loadLibrary loads nothing (the natives are bound here). */
    @Implements(value = FaceAcManager.class, isInAndroidSdk = false)
    public static class Library {
    }

    @Implements(className = "com.yd.faceac.seeta.FaceDetector", isInAndroidSdk = false)
    public static class Detector {

        @Implementation
        protected int initFaceDetection(String fdm, String pdm) {
            return 0;
        }

        @Implementation
        protected int releaseFaceDetection() {
            return 0;
        }

        @Implementation
        protected float nDetection(byte[] bgr, int[] size, float[] points, int angle, int width, int height) {
            int left = width, top = height, right = -1, bottom = -1, count = 0;
            long sumX = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = (y * width + x) * 3;
                    int light = ((bgr[i] & 0xff) + (bgr[i + 1] & 0xff) + (bgr[i + 2] & 0xff)) / 3;
                    if (light > 128) {
                        count++;
                        sumX += x;
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            if (count * 50 < width * height) {
                return -20;
            }
            size[0] = left;
            size[1] = top;
            size[2] = right - left + 1;
            size[3] = bottom - top + 1;
            float[] at = {.3f, .35f, .7f, .35f, .5f, .55f, .35f, .75f, .65f, .75f};
            for (int i = 0; i < at.length; i += 2) {
                points[i] = left + at[i] * size[2];
                points[i + 1] = top + at[i + 1] * size[3];
            }
            float half = width / 2f;
            return Math.max(-1f, Math.min(1f, (sumX / (float) count - half) / half));
        }
    }

    @Implements(value = YUVLib.class, isInAndroidSdk = false)
    public static class Yuv {

        /** RGBA bytes (Bitmap ARGB_8888's order) to BGR bytes. */
        @Implementation
        protected static void nARGBToBGR24(byte[] argb8888, byte[] bgr24, int width, int height) {
            for (int p = 0; p < width * height; p++) {
                bgr24[p * 3] = argb8888[p * 4 + 2];
                bgr24[p * 3 + 1] = argb8888[p * 4 + 1];
                bgr24[p * 3 + 2] = argb8888[p * 4];
            }
        }

        /**
         * The frame turned by the angle (0, 90, 180 or 270 clockwise), mirrored when asked, cut to
         * rect {x, y, width, height} of the turned picture, as RGBA bytes.
         */
        @Implementation
        protected static void nativeToArgb(byte[] data, byte[] rgb, int[] rect, int width, int height,
                                           int type, int angle, boolean mirror) {
            boolean quarter = angle % 180 != 0;
            int turnedWidth = quarter ? height : width;
            int turnedHeight = quarter ? width : height;
            int frame = width * height;
            for (int oy = 0; oy < rect[3]; oy++) {
                for (int ox = 0; ox < rect[2]; ox++) {
                    int tx = rect[0] + ox;
                    int ty = rect[1] + oy;
                    if (mirror) {
                        tx = turnedWidth - 1 - tx;
                    }
                    int x, y;
                    switch (angle) {
                        case 90: x = ty; y = height - 1 - tx; break;
                        case 180: x = width - 1 - tx; y = height - 1 - ty; break;
                        case 270: x = width - 1 - ty; y = tx; break;
                        default: x = tx; y = ty;
                    }
                    int o = (oy * rect[2] + ox) * 4;
                    if (x < 0 || y < 0 || x >= width || y >= height || ty >= turnedHeight) {
                        rgb[o] = rgb[o + 1] = rgb[o + 2] = 0;
                        rgb[o + 3] = (byte) 0xff;
                        continue;
                    }
                    int luma = data[y * width + x] & 0xff;
                    int u, v;
                    if (type == YUVLib.Format.YV12.value) {
                        int c = (y / 2) * (width / 2) + x / 2;
                        v = data[frame + c] & 0xff;
                        u = data[frame + frame / 4 + c] & 0xff;
                    } else {
                        int c = frame + (y / 2) * width + (x & ~1);
                        boolean nv21 = type == YUVLib.Format.NV21.value;
                        v = data[c + (nv21 ? 0 : 1)] & 0xff;
                        u = data[c + (nv21 ? 1 : 0)] & 0xff;
                    }
                    rgb[o] = clamp(luma + 1.402f * (v - 128));
                    rgb[o + 1] = clamp(luma - 0.344f * (u - 128) - 0.714f * (v - 128));
                    rgb[o + 2] = clamp(luma + 1.772f * (u - 128));
                    rgb[o + 3] = (byte) 0xff;
                }
            }
        }

        private static byte clamp(float value) {
            return (byte) Math.max(0, Math.min(255, Math.round(value)));
        }
    }
}
