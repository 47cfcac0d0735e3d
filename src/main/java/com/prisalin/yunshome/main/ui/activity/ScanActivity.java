/*
 * QR scanning screen. The two start methods ask for camera permission, then launch it for a result
 * with "from" and "needAlbum" extras. The camera runs between onStart and onStop, and the view
 * reports decoded text to onScanQRCodeSuccess. A sign-out scan saves the preview frame as a file
 * and returns its path with the text. A single-sense scan returns the text. A login QR link opens
 * SureQrCodeLogin, and any other scan returns the text. An album button lets a gallery image be
 * decoded through the same path.
 */
package com.prisalin.yunshome.main.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.utils.FileUtils2;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.ui.ZXingUtil.BitmapConverter;
import com.prisalin.yunshome.main.ui.ZXingUtil.MyZXingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能：二维码扫描页面
 */
@Instrumented
public class ScanActivity extends BaseMvpActivity implements QRCodeView.Delegate, View.OnClickListener {

    /**
     * Values of the "from" extra, compared in initView, onScanQRCodeSuccess and onClick. A missing
     * extra reads as FROM_SIGN_OUT.
     */
    public final static int FROM_SIGN_OUT = 0;
    public final static int FROM_DEFAULT = 1;
    public final static int FROM_SENSE_SINGLE = 3;

    private static final String TAG = ScanActivity.class.getSimpleName();

    private MyZXingView zxingView;
    private TextView flashLightView;
    private TextView albumView;
    /**
     * The gallery image last picked for decoding; it is cleared when a scan yields empty text.
     */
    private Uri photoUri;
    private int from;
    private boolean needAlbum;

    @SuppressLint("CheckResult")
    public static void start(Fragment fragment, int from, int requestCode, boolean needAlbum) {
        // Permission is requested before launch. If it is denied, a dialog is shown and nothing is
        // started.
        new RxPermissions(fragment).request(Manifest.permission.CAMERA).subscribe(grant -> {
            if (grant) {
                Intent intent = new Intent(fragment.getActivity(), ScanActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("needAlbum", needAlbum);
                fragment.startActivityForResult(intent, requestCode);
            } else {
                PermissionDialogHelper.showPermissionDeniedDialog(fragment.getContext(), "相机");
            }
        });
    }

    @SuppressLint("CheckResult")
    public static void start(FragmentActivity activity, int from, int requestCode, boolean needAlbum) {
        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(grant -> {
            if (grant) {
                Intent intent = new Intent(activity, ScanActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("needAlbum", needAlbum);
                activity.startActivityForResult(intent, requestCode);
            } else {
                PermissionDialogHelper.showPermissionDeniedDialog(activity, "相机");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera and detection restart each time the screen becomes visible again, for example
        // after returning from the gallery picker.
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stop, so it is not held while the screen is
        // hidden.
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getContentView() {
        return R.layout.main_act_scan;
    }

    @Override
    public void initView() {
        StatusBarUtils.setLightMode(this, false);
        zxingView = ViewFinder.find(this, R.id.zxview);
        albumView = ViewFinder.find(this, R.id.tv_photo_album);
        flashLightView = ViewFinder.find(this, R.id.tv_control_flash_light);
        flashLightView.setOnClickListener(this);
        ViewFinder.find(this, R.id.fl_scan_back).setOnClickListener(this);
        albumView.setOnClickListener(this);
        zxingView.setDelegate(this);
        // If the extras are missing, from defaults to FROM_SIGN_OUT and needAlbum defaults to
        // true.
        from = getIntent().getIntExtra("from", FROM_SIGN_OUT);
        needAlbum = getIntent().getBooleanExtra("needAlbum", true);
        albumView.setVisibility(needAlbum ? View.VISIBLE : View.GONE);
        // For sign-out scans the album button stays hidden even when needAlbum is true.
        if (from == FROM_SIGN_OUT) {
            ViewFinder.find(this, R.id.tv_photo_album).setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogDispatcher.info(TAG, "scan result : " + result);
        vibrate2();
        // An empty result shows a toast and returns early, so the screen stays open for another
        // scan.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show("获取不到扫描结果");
            photoUri = null;
            return;
        }
        if (from == FROM_SIGN_OUT) {
            // Builds a bitmap from the latest frame MyZXingView stored, using its stored size,
            // then rotates it by 90 degrees.
            byte[] data = zxingView.previewData;
            BitmapConverter converter = new BitmapConverter(this);
            Bitmap rotationBitmap = BitmapConverter.rotateBitmap(converter.previewToBitmap(data, zxingView.previewWidth, zxingView.previewHeight), 90);
            //将拍摄的图片以 当前日期和时间命名
            String filename = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".png";
            // The file goes under DCIM/Camera on external storage. Its name is the year, month and
            // day, a hyphen, the hour, minute and second, then ".png".
            File scanSuccFile = new File(Environment.getExternalStorageDirectory(), "/DCIM/Camera/" + filename);
            // A write failure is printed and the screen closes without a result, so no path is returned.
            try (FileOutputStream out = new FileOutputStream(scanSuccFile)) {
                rotationBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show("保存图片失败");
                finish();
                return;
            }
            // The caller gets the saved file's absolute path under "uri" and the decoded text
            // under "result".
            Intent intent = new Intent();
            intent.putExtra("uri", scanSuccFile.getAbsolutePath());
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
        } else if (from == FROM_SENSE_SINGLE) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        } else if (result.contains("/yunhomeQrCode/qRScanning?token=")) {
            // The token is the part after the first '='. For a link ending in "?token=abc", this
            // gives "abc". No result is set on this path before finish.
            String token = result.split("=")[1];
            SureQrCodeLogin.start(this, token);
        } else {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration confirms that a decode was received.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // When the scene is dark, the tip text plus the brightness hint is shown as a toast,
        // unless the tip already contains the hint. When it is bright, only the part before the
        // hint is shown. Either way the toast appears only if the tip text is not empty.
        String tipText = zxingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!TextUtils.isEmpty(tipText) && !tipText.contains(ambientBrightnessTip)) {
                ToastUtils.show(tipText + ambientBrightnessTip);
            }
        } else {
            if (!TextUtils.isEmpty(tipText) && tipText.contains(ambientBrightnessTip)) {
                ToastUtils.show(tipText.substring(0, tipText.indexOf(ambientBrightnessTip)));
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.show("打开相机出错");
    }

    @SuppressLint({"CheckResult", "NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_scan_back:
                // Single-sense callers get RESULT_OK with "back" as the result so they can tell
                // the user left. Other modes finish without setting a result.
                if (from == FROM_SENSE_SINGLE) {
                    Intent intent = new Intent();
                    intent.putExtra("result", "back");
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.tv_photo_album:
                // Storage permission is asked before the picker opens. The picker uses request
                // code 0, which onActivityResult matches.
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(grant -> {
                            if (grant) {
                                Intent toGallery = new Intent(Intent.ACTION_GET_CONTENT);
                                toGallery.setType("image/*");
                                toGallery.addCategory(Intent.CATEGORY_OPENABLE);
                                startActivityForResult(toGallery, 0);
                            } else {
                                PermissionDialogHelper.showPermissionDeniedDialog(this, "外部存储");
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to the gallery request is handled. The picked image's path is resolved
        // and decoded by the view, which reports back through the same delegate callbacks.
        if (resultCode == RESULT_OK && requestCode == 0) {
            photoUri = data.getData();
            zxingView.decodeQRCode(FileUtils2.getPathFromUri(this, photoUri));
        }
    }
}
