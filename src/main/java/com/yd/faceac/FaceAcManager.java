/*
 * Single shared launcher that loads the SeetaFace native library on class initialization, keeps a
 * process-wide environment choice, and opens FaceDetectorActivity for a result with the image URL,
 * a 640 by 480 camera size cap and a toast flag as extras.
 */
package com.yd.faceac;

import android.app.Activity;
import android.content.Intent;

import com.yd.faceac.ui.FaceDetectorActivity;

public class FaceAcManager implements FaceAcLauncher {

    private int cameraMaxWidth = 640;
    private int cameraMaxHeight = 480;

    private static FaceAcENV environment = FaceAcENV.PRD;

    private static FaceAcManager instance = new FaceAcManager();

    static {
        System.loadLibrary("SeetaFace");
    }

    private FaceAcManager() {

    }

    public static void setEnvironment(FaceAcENV env) {
        environment = env;
        // A null argument falls back to PRD, so getEnvironment never returns null.
        if (null == environment) {
            environment = FaceAcENV.PRD;
        }
    }

    public static FaceAcENV getEnvironment() {
        return environment;
    }

    public static FaceAcLauncher getInstance() {
        return instance;
    }

    public void startFaceDetector(Activity activity, String imgUrl, float threshold, int requestId, boolean isShowToast) {
        Intent intent = new Intent(activity, FaceDetectorActivity.class);

        intent.putExtra("key_url", imgUrl);
        intent.putExtra("key_camera_max_width", cameraMaxWidth);
        intent.putExtra("key_camera_max_height", cameraMaxHeight);
        intent.putExtra("KEY_IS_SHOW_TOAST", isShowToast);

        // The outcome arrives in the caller's onActivityResult under requestId.
        activity.startActivityForResult(intent, requestId);
    }

    @Override
    public void launch(Activity activity, String imgUrl, float threshold, int requestId) {
        // launch always asks the detector to show toasts.
        startFaceDetector(activity, imgUrl, 0.0f, requestId, true);
    }
}
