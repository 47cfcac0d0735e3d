/*
 * startCamera opens a camera and layers a CameraPreview under the ViewFinderView. The preview
 * hands frames to onPreviewFrame and calls setFocusArea to aim focus at the finder's rectangle.
 * Only a frame that yields no code re-arms the one-shot preview callback, so after a code is read
 * this view asks for no further frames. stopCamera undoes startCamera and releases the camera.
 */
package com.prisalin.func_scan;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.prisalin.func_scan.base.CameraPreview;
import com.prisalin.func_scan.base.CameraWrapper;

import java.util.Collections;

/**
 * The camera preview with the scan frame over it. Each preview frame is decoded (ZXing, every
 * format it reads) until a code is found, which goes to the ResultHandler on the main thread.
 */
public class ZBarScannerView extends FrameLayout implements Camera.PreviewCallback, CameraPreview.FocusAreaSetter {

    /**
     * Receives the code that was read, on the main thread.
     */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final ViewFinderView viewFinderView;
    private final ResultHandler resultHandler;
    /**
     * Results are posted here so handleResult always runs on the main thread, whatever thread
     * delivers the frames.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader is reused for every frame; the reset after each decode clears its state.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private CameraWrapper cameraWrapper;
    private CameraPreview preview;
    /**
     * False by default, and no focus area is set until it is turned on.
     */
    private boolean shouldAdjustFocusArea;

    public ZBarScannerView(Context context, ViewFinderView viewFinderView, ResultHandler resultHandler) {
        super(context);
        this.viewFinderView = viewFinderView;
        this.resultHandler = resultHandler;
    }

    public void setShouldAdjustFocusArea(boolean shouldAdjustFocusArea) {
        this.shouldAdjustFocusArea = shouldAdjustFocusArea;
    }

    /** Opens the back camera and shows its preview; nothing happens on a device without one. */
    public void startCamera() {
        // -1 means no camera has been picked yet.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // The first camera is kept as a fallback and any back-facing one replaces it, so with
            // two back cameras the last one wins. Example: front at 0 and back at 1 gives 1; a
            // single front camera gives 0.
            if (cameraId == -1 || info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
            }
        }
        if (cameraId == -1) {
            return;
        }
        // Camera.open throws when the camera is busy or access is refused; the view is then left
        // as it was.
        try {
            cameraWrapper = CameraWrapper.getWrapper(Camera.open(cameraId), cameraId);
        } catch (RuntimeException inUse) {
            cameraWrapper = null;
        }
        if (cameraWrapper == null) {
            return;
        }
        // Clearing first makes a restart replace the old preview instead of adding a second one,
        // and the finder is added last so it draws above the preview.
        removeAllViews();
        preview = new CameraPreview(getContext(), cameraWrapper, this, this);
        addView(preview);
        addView(viewFinderView);
    }

    public void stopCamera() {
        if (cameraWrapper != null) {
            // The preview is stopped before the camera is released, and the null wrapper makes
            // frames that arrive later return early.
            preview.stopPreview();
            cameraWrapper.camera.release();
            cameraWrapper = null;
        }
    }

    @Override
    public void setFocusArea() {
        Rect frame = viewFinderView.getFramingRect();
        // Does nothing until the feature is enabled, the camera is open and both views are laid
        // out, because the mapping below divides by this view's size.
        if (!shouldAdjustFocusArea || cameraWrapper == null || frame.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Camera.Parameters parameters = cameraWrapper.camera.getParameters();
        // Cameras that support no focus areas are left unchanged.
        if (parameters.getMaxNumFocusAreas() > 0) {
            // focus areas are in -1000..1000 over the preview
            Rect area = new Rect(frame.left * 2000 / getWidth() - 1000, frame.top * 2000 / getHeight() - 1000,
                    frame.right * 2000 / getWidth() - 1000, frame.bottom * 2000 / getHeight() - 1000);
            // The finder fills this view, so the frame's coordinates are used as this view's.
            // Example: in a 1000x2000 view, a frame from x 125 to 875 maps to -750..750. A weight
            // of 1000 is the largest a camera area allows.
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            cameraWrapper.camera.setParameters(parameters);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after stopCamera are ignored.
        if (cameraWrapper == null) {
            return;
        }
        // The whole preview frame is decoded, not only the finder rectangle; the luminance source
        // reads its first width×height bytes as the grey plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            com.google.zxing.Result decoded = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            Result result = new Result(decoded.getText(), decoded.getBarcodeFormat().name());
            mainHandler.post(() -> resultHandler.handleResult(result));
        } catch (NotFoundException | RuntimeException notACode) {
            camera.setOneShotPreviewCallback(this);
        } finally {
            // Reset runs on every path, so each decode starts from a clean reader.
            reader.reset();
        }
    }
}
