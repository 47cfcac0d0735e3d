package com.prisalin.func_scan.base;

import android.hardware.Camera;

/**
 * An open camera with the id it was opened with.
 */
public class CameraWrapper {

    public final Camera camera;
    public final int cameraId;

    private CameraWrapper(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }

    /** null when the camera could not be opened. */
    public static CameraWrapper getWrapper(Camera camera, int cameraId) {
        return camera == null ? null : new CameraWrapper(camera, cameraId);
    }
}
