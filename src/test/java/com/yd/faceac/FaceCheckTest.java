package com.yd.faceac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.yd.faceac.ui.FaceDetectorActivity;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The face check's failure: a face compared with no registered photo (the pass: SignOutsideTest). */
public class FaceCheckTest extends AppTest {

    @Test
    public void anUnregisteredFaceFailsTheCompare() throws Exception {
        FaceDetectorActivity face = check(server.url() + "/faces/unknown.jpg");
        assertFalse(shadowOf(face).getResultIntent().getBooleanExtra("isSuccess", true));
        assertEquals("校验失败", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the check as the sign-in screen does and turns a face before the camera until it ends. */
    private FaceDetectorActivity check(String faceUrl) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        FaceAcManager.getInstance().launch(host, faceUrl, 0.8f, 1001);
        return turnHead(shadowOf(host).getNextStartedActivityForResult().intent);
    }

    /** Runs the face check screen of this intent with a front camera that sees a face turn aside. */
    public static FaceDetectorActivity turnHead(Intent started) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        FaceDetectorActivity face = Robolectric.buildActivity(FaceDetectorActivity.class, started).setup().get();

        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(face, "cameraManager"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] straight = frame(size, 0);
        byte[] turned = frame(size, size.height / 3);
        TextView tip = face.findViewById(R.id.face_tip);
        boolean asked = false;
        for (int i = 0; i < 3000 && !face.isFinishing(); i++) {
            asked |= tip.getText().toString().equals("摇摇头");
            shadowOf(camera).invokePreviewCallback(asked && i % 20 < 10 ? turned : straight);
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(asked);
        waitUntil(face::isFinishing);
        return face;
    }

    /** An NV21 frame: a lit face (a disc) before a dark background, moved sideways by shift. */
    private static byte[] frame(Camera.Size size, int shift) {
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        int radius = size.height / 4;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int dx = x - size.width / 2, dy = y - size.height / 2 - shift;
                frame[y * size.width + x] = (byte) (dx * dx + dy * dy < radius * radius ? 220 : 30);
            }
        }
        return frame;
    }
}
