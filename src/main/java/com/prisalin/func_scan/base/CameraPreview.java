/*
 * Shows the camera preview on a SurfaceView and keeps the camera focusing. When the surface is
 * created, startPreview sizes the preview to the view, sets its orientation, arms a one-shot frame
 * callback and starts auto-focus; when the surface is destroyed, stopPreview halts it. Auto-focus
 * runs as a loop: each finished or failed focus posts a new attempt one second later on handler.
 * The loop ends once previewing or surfaceReady is false. Before each attempt the caller's
 * FocusAreaSetter sets the focus area.
 */
package com.prisalin.func_scan.base;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.List;

/**
 * CameraPreview用于display Camera预览画面和处理自动对焦
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Handler() binds to the looper of the thread that constructs the view, so the focus retry
     * runnables run on that thread.
     */
    final private Handler handler= new Handler();
//    = new Handler() 是用于在主线程中处理UI事件的一个常用技巧。
//    在Android中，UI线程（也称为主线程）负责处理用户界面相关的操作
//    因此在进行UI更新或其他类似操作时，我们需要确保这些操作在主线程中执行。
//    但在一些情况下
//    我们在后台线程中执行某些任务，并需要在任务完成后更新UI。为了解决这个问题，我们可以使用一个 Handler
    private CameraWrapper cameraWrapper;
    /**
     * Handed to setOneShotPreviewCallback, so each arming delivers only the next preview frame to
     * it.
     */
    private Camera.PreviewCallback previewCallback;
    /**
     * Starts true, but startAutoFocus also needs surfaceReady, which only surfaceCreated sets.
     */
    private boolean previewing = true;
    private boolean surfaceReady = false;
    /**
     * Largest allowed gap between a preview size's width/height ratio and the view's ratio in the
     * first pass of getOptimalPreviewSize.
     */
    private float aspectTolerance = 0.1f;



    private FocusAreaSetter focusAreaSetter;

    public CameraPreview(Context context, CameraWrapper cameraWrapper, Camera.PreviewCallback previewCallback,FocusAreaSetter focusAreaSetter) {
        super(context);
        this.setCameraWrapper(cameraWrapper, previewCallback);
        this.focusAreaSetter=focusAreaSetter;
        //注册surface状态更新监听
        this.getHolder().addCallback(this);
        this.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Only stores the references; a new wrapper takes effect at the next startPreview.
     */
    public void setCameraWrapper(CameraWrapper cameraWrapper, Camera.PreviewCallback previewCallback) {
        this.cameraWrapper = cameraWrapper;
        this.previewCallback = previewCallback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceReady = true;
        // The preview can only be attached once the surface exists, so it is started here rather
        // than in the constructor.
        this.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceReady = false;
        // Stopping before the surface goes away keeps the camera from drawing into a released
        // surface.
        this.stopPreview();
    }

    public void startPreview() {
        if(this.cameraWrapper != null) {
            try {
                // Set before startAutoFocus, which does nothing unless previewing is true.
                this.previewing = true;
                // Parameters are applied before the display is attached and the preview starts, so
                // the camera starts at the chosen size.
                this.configureParameters();
                this.cameraWrapper.camera.setPreviewDisplay(this.getHolder());
                this.cameraWrapper.camera.setDisplayOrientation(this.getDisplayOrientation());
                this.cameraWrapper.camera.setOneShotPreviewCallback(this.previewCallback);
                this.cameraWrapper.camera.startPreview();
                this.startAutoFocus();
            }  catch (Exception e) {
                // Any failure, such as a missing camera object or a rejected parameter, is only
                // printed and the preview simply does not start.
                e.printStackTrace();
            }
        }
    }

    public void stopPreview() {
        if(this.cameraWrapper != null) {
            try {
                // Clearing the flag first ends the focus loop: the next scheduled startAutoFocus
                // sees previewing false and returns.
                this.previewing = false;
                //移除该surface的状态更新监听
                this.getHolder().removeCallback(this);
                // Cancels any focus in progress and disarms the frame callback before the preview
                // itself stops.
                this.cameraWrapper.camera.cancelAutoFocus();
                this.cameraWrapper.camera.setOneShotPreviewCallback(null);
                this.cameraWrapper.camera.stopPreview();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // The result is ignored: success and failure both lead to another focus attempt one
            // second later.
            CameraPreview.this.scheduleAutoFocusRetry();
        }
    };

    private void startAutoFocus() {
        // This guard is the loop's only exit; a retry posted after stopPreview or surfaceDestroyed
        // lands here and stops.
        if(this.cameraWrapper != null && this.previewing && this.surfaceReady) {
            try {
                this.focusAreaSetter.setFocusArea();
                this.cameraWrapper.camera.autoFocus(this.autoFocusCallback);
            }  catch (Exception e) {
                e.printStackTrace();
                // A failed focus request is retried like a finished one, so a passing camera error
                // does not end the loop.
                this.scheduleAutoFocusRetry();
            }

        }
    }

    private void scheduleAutoFocusRetry() {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CameraPreview.this.startAutoFocus();
            }
        }, 1000L);
    }

    private void configureParameters() {
        if(this.cameraWrapper != null) {
            Camera.Parameters parameters = this.cameraWrapper.camera.getParameters();
            //获取预览的大小
            Camera.Size optimalSize = this.getOptimalPreviewSize();
            //设置预览的大小
            parameters.setPreviewSize(optimalSize.width, optimalSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Auto-focus mode is set only when the camera lists it; otherwise the camera keeps its
            // current focus mode.
            if(focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            this.cameraWrapper.camera.setParameters(parameters);
        }
    }

    /**
     * Works out the clockwise rotation for setDisplayOrientation so the preview appears upright.
     * Front camera at orientation 270 with the screen at ROTATION_0: (270 + 0) % 360 = 270, then
     * (360 - 270) % 360 = 90, the second step undoing the front camera's mirroring. Back camera at
     * orientation 90 with the screen at ROTATION_90: (90 - 90 + 360) % 360 = 0.
     */
    public int getDisplayOrientation() {
        if(this.cameraWrapper == null) {
            return 0;
        } else {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // A cameraId of -1 falls back to camera 0's info.
            if(this.cameraWrapper.cameraId == -1) {
                Camera.getCameraInfo(0, info);
            } else {
                Camera.getCameraInfo(this.cameraWrapper.cameraId, info);
            }

            WindowManager wm = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
            }

            int result;
            if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                // Adding 360 keeps the value non-negative before the modulo.
                result = (info.orientation - degrees + 360) % 360;
            }

            return result;
        }
    }


    //获取预览的大小
    private Camera.Size getOptimalPreviewSize() {
        if(this.cameraWrapper == null) {
            return null;
        } else {
            Camera.Size optimalSize = null;
            Camera.Parameters parameters = this.cameraWrapper.camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if(sizes == null) {
                return null;
            } else {
                double targetRatio = 0.0;
                int targetHeight = 0;
                // The comparison treats camera sizes as landscape, so in portrait the view's
                // height and width swap roles. For a portrait 1080x1920 view, targetRatio = 1920 /
                // 1080 ≈ 1.78 and targetHeight = 1080.
                boolean isCanvasSwapped = DisplayUtils.getScreenOrientation(this.getContext()) == Configuration.ORIENTATION_LANDSCAPE;
                if(isCanvasSwapped) {
                    targetRatio = (double)this.getWidth() / this.getHeight();
                    targetHeight = this.getHeight();
                } else {
                    targetRatio = (double)this.getHeight() / this.getWidth();
                    targetHeight = this.getWidth();
                }

                double minDiff = Double.MAX_VALUE;
                Iterator<Camera.Size> iterator = sizes.iterator();

                Camera.Size size;
                double ratio;
                while(iterator.hasNext()) {
                    size = iterator.next();
                    ratio = (double)size.width / size.height;
                    // First pass: among sizes within aspectTolerance of the target ratio, keep the
                    // one whose height is nearest targetHeight. With the 1080x1920 view, 1920x1080
                    // (ratio 1.78, height gap 0) beats 1280x720 (gap 360); the strict < keeps the
                    // earlier size on ties.
                    if(Math.abs(ratio - targetRatio) <= this.aspectTolerance && Math.abs((double)size.height - targetHeight) < minDiff) {
                        optimalSize = size;
                        minDiff = Math.abs((double)size.height - targetHeight);
                    }
                }

                // Fallback when no size is within tolerance: ignore the ratio and take the nearest
                // height.
                if(optimalSize == null) {
                    minDiff = Double.MAX_VALUE;
                    iterator = sizes.iterator();

                    while(iterator.hasNext()) {
                        size = iterator.next();
                        if(Math.abs((double)size.height - targetHeight) < minDiff) {
                            optimalSize = size;
                            minDiff = Math.abs((double)size.height - targetHeight);
                        }
                    }
                }

                return optimalSize;
            }
        }
    }




    /**
     * 设置对焦区域，在每次自动对焦前调用
     */

    public interface  FocusAreaSetter
    {
        public void setFocusArea();
    }
}
