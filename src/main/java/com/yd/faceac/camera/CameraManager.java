/*
 * The single camera field is the state: non-null means opened and previewing, and setRunning uses
 * it so repeated calls change nothing. Size limits, surface, focus choice and facing are read only
 * in start, so changes to them take effect on the next start. start sets the parameters, attaches
 * the surface and frame callback, then starts the preview, and any failure releases the camera and
 * reports an error. stop detaches the frame callback before stopping and releasing.
 */
package com.yd.faceac.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yd.faceac.logging.Logger;

import java.util.List;

/**
 * Runs the device camera (android.hardware.Camera) for the face check: opens the chosen camera
 * with the largest preview size within the limits, shows the preview on the SurfaceView and hands
 * each preview frame to the Callback. The Listener hears when the camera starts, stops or fails.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";

    public enum CameraId {
        FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT), BACK(Camera.CameraInfo.CAMERA_FACING_BACK);

        /**
         * Matched against CameraInfo.facing when picking which camera to open.
         */
        final int facing;

        CameraId(int facing) {
            this.facing = facing;
        }
    }

    public interface Listener {
        void onCameraStarted(int previewWidth, int previewHeight);

        void onCameraStopped();

        void onCameraError();
    }

    public interface Callback {
        void onCameraFrame(byte[] frame, byte[] ySize, byte[] uvSize, int format, int previewWidth,
                           int previewHeight, boolean needChange);
    }

    /**
     * Default limits are 640x480; a supported size is used only if both sides fit.
     */
    private int maxWidth = 640;
    private int maxHeight = 480;
    private SurfaceView surfaceView;
    private boolean autoFocus;
    private CameraId cameraId = CameraId.FRONT;
    private Listener listener;
    private Callback callback;
    private Camera camera;

    public void setMaxPreviewSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void init(Context context, SurfaceView surfaceView, boolean autoFocus) {
        this.surfaceView = surfaceView;
        this.autoFocus = autoFocus;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCameraId(CameraId cameraId) {
        this.cameraId = cameraId;
    }

    /** true opens the camera and starts the preview, false stops it and frees the camera. */
    public void setRunning(boolean running) {
        // Calling true twice opens once, and false with nothing open does nothing.
        if (running && camera == null) {
            start();
        } else if (!running && camera != null) {
            stop();
        }
    }

    public void release() {
        // Stops while the listener is still set, so it hears onCameraStopped before being dropped.
        setRunning(false);
        listener = null;
        callback = null;
        surfaceView = null;
    }

    private void start() {
        try {
            // Camera.open throws when the camera is busy or unavailable; the catch below handles
            // that.
            camera = Camera.open(findCamera());
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = previewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            // Continuous video focus is set only when asked for and supported; otherwise the
            // camera keeps its default mode.
            if (autoFocus && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            // Read back after setting, so size and format are what the camera really uses, even
            // when no size fit the limits.
            final Camera.Size preview = camera.getParameters().getPreviewSize();
            final int format = camera.getParameters().getPreviewFormat();
            if (surfaceView != null) {
                camera.setPreviewDisplay(surfaceView.getHolder());
                // Registered so that a surface created anew gets the preview attached again.
                surfaceView.getHolder().addCallback(surfaceCallback);
            }
            // Each frame goes to whichever callback is set at that moment, with the size and
            // format captured at start; ySize and uvSize are null and needChange is false.
            camera.setPreviewCallback((data, cam) -> {
                if (callback != null) {
                    callback.onCameraFrame(data, null, null, format, preview.width, preview.height, false);
                }
            });
            camera.startPreview();
            if (listener != null) {
                listener.onCameraStarted(preview.width, preview.height);
            }
        } catch (Exception e) {
            // A half-opened camera is released and the field cleared, so a later setRunning(true)
            // can try again.
            Logger.error(TAG, "open camera failed: " + e);
            if (camera != null) {
                camera.release();
                camera = null;
            }
            if (listener != null) {
                listener.onCameraError();
            }
        }
    }

    private void stop() {
        if (surfaceView != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        // The frame callback is cleared first, so no frame arrives for a camera being released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        if (listener != null) {
            listener.onCameraStopped();
        }
    }

    /** The camera facing the chosen way, or the first one. */
    private int findCamera() {
        // Returns the first camera with the chosen facing; with none, index 0 is used whatever its
        // facing, and with no cameras Camera.open fails and start reports the error.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraId.facing) {
                return i;
            }
        }
        return 0;
    }

    /** The largest size within the limits, or null to keep the camera's own. */
    private Camera.Size previewSize(List<Camera.Size> sizes) {
        // Example with limits 640x480 and sizes 1280x720, 640x480, 352x288: the first is too wide,
        // and 640x480 (area 307200) beats 352x288 (101376). A tie in area keeps the earlier size.
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width <= maxWidth && size.height <= maxHeight
                        && (best == null || size.width * size.height > best.width * best.height)) {
                    best = size;
                }
            }
        }
        return best;
    }

    /** The preview is shown again on a surface that is created anew (after a rotation or a pause). */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A surface created when no camera is open is ignored; failures here are only logged
            // and the listener is not told.
            if (camera != null) {
                try {
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                } catch (Exception e) {
                    Logger.error(TAG, "preview failed: " + e);
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };
}
