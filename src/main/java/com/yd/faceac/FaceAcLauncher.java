/*
 * Contract for starting face detection from an Activity for a request-coded result.
 */
package com.yd.faceac;

import android.app.Activity;

public interface FaceAcLauncher {

    void launch(Activity activity, String serviceName, float confidence, int requestCode);
}
