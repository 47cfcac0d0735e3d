/*
 * Wraps a native face detector as one shared instance. initialize copies two model files from the
 * app assets into internal storage, and loadModels passes their paths to the native initializer.
 * detect runs the native detector on a BGR frame and fills the caller's box and landmark arrays.
 * release frees the native state, so calls are expected in the order initialize (or loadModels),
 * detect, release.
 */
package com.yd.faceac.seeta;

import android.content.Context;
import android.content.res.AssetManager;

import com.yd.faceac.logging.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Face Detection is the first step of Face Analysis.
 * this class used to detect faces in image.
 */

class FaceDetector {
    private static final String TAG = FaceDetector.class.getSimpleName();

    private FaceDetector() {
    }

    /**
     * Holder is loaded only on the first getInstance call, so JVM class initialization creates the
     * single instance lazily and exactly once, even across threads.
     */
    private static class Holder {
        private static final FaceDetector INSTANCE = new FaceDetector();
    }

    static FaceDetector getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * An empty path is what copyAssetToFile returns after a failed copy, so this check keeps
     * native initialization from running without a model; either early return leaves the native
     * detector uninitialized.
     */
    public void loadModels(String detectModelFile, String markerModelFile) {
        if (detectModelFile == null || "".equals(detectModelFile)) {
            Logger.warn(TAG, "detectModelFile file path is invalid!");
            return;
        }
        if (markerModelFile == null || "".equals(markerModelFile)) {
            Logger.warn(TAG, "markerModelFile file path is invalid!");
            return;
        }
        initFaceDetection(detectModelFile, markerModelFile);
    }

    public void initialize(Context context) {
        if (context == null) {
            Logger.warn(TAG, "please call initial first!");
            return;
        }
        String detectModelFile = copyAssetToFile("fd_2_00.dat", context);
        String markerModelFile = copyAssetToFile("pd_2_00_pts5.dat", context);
        loadModels(detectModelFile, markerModelFile);
    }

    /**
     * Passes the frame to native code with the angle argument fixed at 1; rect and points are
     * output arrays filled natively, and the float result is returned unchanged as the detection
     * score.
     */
    public float detect(byte[] buf, int[] rect, float[] points, int width, int height) {
        long time = System.currentTimeMillis();
        float v = nDetection(buf, rect, points, 1, width, height);
        if (Logger.isEnabled())
            Logger.debug(TAG, "detect: " + (System.currentTimeMillis() - time));
        return v;
    }

    /**
     * Returns the absolute path of filename under the app's files directory, copying the asset
     * there in 8 KB chunks only when no such file exists yet; an existing file is reused as is,
     * whatever it contains.
     */
    public static String copyAssetToFile(String filename, Context context) {
        File parentFile = new File(context.getFilesDir(), filename);
        if (parentFile.exists()) {
            return parentFile.getAbsolutePath();
        }
        AssetManager assetManager = context.getAssets();
        BufferedInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(assetManager.open(filename));
            byte[] buffer = new byte[8192];
            parentFile = new File(context.getFilesDir(), filename);
            outputStream = new FileOutputStream(parentFile);
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            inputStream.close();
            outputStream.close();
            return parentFile.getAbsolutePath();
        } catch (IOException e) {
            Logger.error("FileUtil", "Failed to upload a file");
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when opening or copying threw; loadModels treats this empty path as
        // invalid.
        return "";
    }

    public void release() {
        releaseFaceDetection();
    }

    private native int initFaceDetection(String fdm, String pdm);

    private native int releaseFaceDetection();

    private native float nDetection(byte[] bit, int[] size, float[] points, int angle, int width, int height);

    private native double[] applyFaceDetection(long cimg);
}
