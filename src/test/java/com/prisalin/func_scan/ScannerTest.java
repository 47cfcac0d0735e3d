/*
 * Checks CaptureActivity's scan button against a camera that Robolectric fakes. Before each test,
 * a back-facing camera is registered with ShadowCamera and the camera permission is granted.
 * showCode finds the scanner inside the container and calls its preview's surfaceCreated. It then
 * takes the Camera out of the preview's private cameraWrapper field by reflection and feeds it one
 * NV21 frame built by codeFrame. The first test expects the button to come back once a code is
 * decoded, with the camera released. The second expects a toast and a visible button when the
 * permission is denied.
 */
package com.prisalin.func_scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prisalin.func_scan.activity.CaptureActivity;
import com.prisalin.func_scan.base.CameraPreview;
import com.prisalin.func_scan.base.CameraWrapper;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The scanner screen: a tap starts the back camera, and the first frame with a code in it stops it. */
public class ScannerTest extends AppTest {

    @Before
    public void backCamera() {
        grantBackCamera();
    }

    /**
     * Registers camera id 0 as facing back and grants CAMERA to the application, so that a tap can
     * open it.
     */
    public static void grantBackCamera() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Starts the preview of the scanner in the container and shows it a QR code; returns its camera. */
    public static Camera showCode(Activity activity, String text) throws Exception {
        // The scanner is the container's first child, and the preview is the scanner's first
        // child. A different layout breaks these casts.
        ViewGroup scanner = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        CameraPreview preview = (CameraPreview) scanner.getChildAt(0);
        SurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so the callback is invoked by hand before the
        // camera is read from the preview.
        preview.surfaceCreated(holder);
        Field field = CameraPreview.class.getDeclaredField("cameraWrapper");
        field.setAccessible(true);
        Camera camera = ((CameraWrapper) field.get(preview)).camera;
        // The frame goes to the preview callback that the scanner registered, as if the camera had
        // produced it.
        shadowOf(camera).invokePreviewCallback(codeFrame(camera, text));
        return camera;
    }

    /** A preview frame (NV21) of the camera with a QR code of the text over the whole picture. */
    public static byte[] codeFrame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn at the preview size, so each matrix cell maps to exactly one luminance
        // byte.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width*height luminance bytes followed by half as many interleaved chroma
        // bytes. At 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the second part adds no colour. The luminance part is
        // overwritten below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark cells become luminance 0 and light cells 255. (byte) 255 is stored as -1,
                // which reads back as 255 when taken unsigned.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void aTapScansOneCode() throws Exception {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        View scan = activity.findViewById(R.id.tv_scan);
        scan.performClick();
        // The button stays hidden while a scan runs.
        assertEquals(View.INVISIBLE, scan.getVisibility());
        Camera camera = showCode(activity, "EMP-10001");
        // Decoding runs asynchronously. When the button is visible again, the camera must already
        // have been released.
        waitUntil(() -> scan.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void withoutTheCameraPermissionTheTapCanBeTriedAgain() {
        // With CAMERA denied, the tap shows the permission toast and leaves the button visible, so
        // it can be tapped again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        View scan = activity.findViewById(R.id.tv_scan);
        scan.performClick();
        assertEquals("没有相机权限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, scan.getVisibility());
    }
}
