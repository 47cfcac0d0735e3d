/*
 * Runs ScanActivity two ways, each time opened as a caller fragment would, through the main
 * provider's addFragment with a from mode and request code 1111. The album path writes a QR
 * picture to a cache file, returns it as the gallery result and expects SureQrCodeLogin with the
 * URL's token query value. The camera path feeds a code frame to the preview callback and checks
 * the result intent for the text and for a photo path whose image is turned upright and still
 * decodes. NATIVE graphics mode gives real Bitmap pixels, so the PNG compress and decode steps
 * work.
 */
package com.prisalin.yunshome.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prisalin.func_scan.ScannerTest;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.main.ui.activity.ScanActivity;
import com.prisalin.yunshome.main.ui.activity.SureQrCodeLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The scan screen from the main provider (addFragment): a QR code picked from the album opens the PC login confirm. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends MainTest {

    /**
     * Each true module of the 240 by 240 matrix becomes a black pixel, the rest white. The picture
     * is written as a lossless PNG to the same qr.png, so each call overwrites the last.
     */
    private static File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The scan screen as a caller's fragment opens it through the main provider. */
    private static ScanActivity open(int from) {
        // Both permissions are granted before the screen is built, so its setup already sees them
        // as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so it has its host before addFragment is called
        // on it.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "caller").commitNow();
        IModuleMainProvider provider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
        provider.addFragment(fragment, from, 1111, true);

        // The intent is taken from the host activity, which shows that the fragment's activity
        // launched the scan screen.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ScanActivity.class, started).setup().get();
    }

    @Test
    public void albumQrCodeOpensTheLoginConfirm() throws Exception {
        ScanActivity scan = open(ScanActivity.FROM_DEFAULT);
        scan.findViewById(R.id.tv_photo_album).performClick();
        Intent gallery = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The expected token "pc-51" is the token query parameter of the encoded URL, and it must
        // come back unchanged as the "token" extra.
        File picture = qrPicture("https://home.example/yunhomeQrCode/qRScanning?token=pc-51");
        // receiveResult delivers the gallery answer to the scan screen as if the file's URI had
        // been picked.
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent confirm = shadowOf(scan).getNextStartedActivity();
        assertEquals(SureQrCodeLogin.class.getName(), confirm.getComponent().getClassName());
        assertEquals("pc-51", confirm.getStringExtra("token"));
    }

    /** The outdoor sign-in's order photo: a code in front of the camera is returned with the frame, saved upright as a photo. */
    @Test
    public void aCodeInFrontOfTheCameraReturnsItWithThePhoto() throws Exception {
        ScannerTest.grantBackCamera();
        // The DCIM/Camera folder is created under external storage before the screen opens; the
        // photo's path is read back later from the "uri" extra.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        ScanActivity scan = open(ScanActivity.FROM_SIGN_OUT);
        // mCamera is private in QRCodeView, so reflection is the way to reach the Camera the view
        // opened and drive its preview callback.
        Field field = QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.findViewById(R.id.zxview));
        // The preview size is read before the frame is sent, so the photo's dimensions can be
        // checked against it.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // No wait follows this call, so decoding, saving and finishing must all complete inside it
        // for the next assertion to pass.
        shadowOf(camera).invokePreviewCallback(ScannerTest.codeFrame(camera, "SF1234567890"));

        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals("SF1234567890", result.getStringExtra("result"));
        Bitmap photo = BitmapFactory.decodeFile(result.getStringExtra("uri"));
        // Width and height swap, so a 640 by 480 preview must give a 480 by 640 photo.
        assertEquals(size.height, photo.getWidth());
        assertEquals(size.width, photo.getHeight());
        // The photo's pixels are read row by row into an ARGB array for ZXing; decoding the same
        // text again shows the turned photo still holds a readable code.
        int[] pixels = new int[photo.getWidth() * photo.getHeight()];
        photo.getPixels(pixels, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());
        assertEquals("SF1234567890", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(photo.getWidth(), photo.getHeight(), pixels)))).getText());
    }
}
