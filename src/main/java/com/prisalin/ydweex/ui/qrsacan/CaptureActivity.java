/*
 * Opens the camera on a barcode scanner view, waits for the first decoded result and returns its
 * text to the caller as the activity result before closing. onCreate builds the views and then
 * checks camera permission. If permission is held, the camera starts at once. Otherwise the system
 * request runs, and onRequestPermissionsResult either starts the camera or shows a dialog that can
 * send the user to the app's settings page; onActivityResult then starts the camera if permission
 * is now held. The cameraPaused flag, shared by onPause and onResume, stops and restarts the
 * camera across backgrounding, and onDestroy releases the scanner view.
 */
package com.prisalin.ydweex.ui.qrsacan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.func_scan.Result;
import com.prisalin.func_scan.ViewFinderView;
import com.prisalin.func_scan.ZBarScannerView;
import com.prisalin.ydweex.R;

import app.log.YdLogger;

public class CaptureActivity extends FragmentActivity implements ZBarScannerView.ResultHandler {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores callbacks that
     * carry any other code.
     */
    public static final int REQUEST_CAMERA_CODE = 100;
    /**
     * Result code sent with the scan text from handleResult; callers must compare resultCode with
     * this value, since it differs from RESULT_OK (-1).
     */
    public static final int RESULT_SCAN = 11;
    /**
     * Request code for the settings screen opened by startSetting; onActivityResult matches on it
     * to recheck permission.
     */
    public static final int SETTING_CODE = 10;
    /**
     * Intent extra key under which handleResult stores the decoded text.
     */
    public static final String EXTRA_SCAN_RESULT = "scan_result";
    private static final int REQUEST_CAMERA_PERMISSION = 0;
    private FrameLayout container;
    private ZBarScannerView zBarScannerView;

    private FrameLayout flContainer;
    private FrameLayout flBack;
    private ImageView ivBack;
    private TextView tvTitle;
    /**
     * Set by onPause only when it actually stopped a camera that had permission, and cleared by
     * onResume when it restarts that camera.
     */
    private boolean cameraPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set. The later calls also depend on order: initData starts the camera on the
        // scanner view built in initView, and initEvent wires flBack, which initView looks up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

        // The back area only closes the screen; no result is set, so the caller gets the default
        // canceled result.
        flBack.setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, CaptureActivity.class);
            finish();
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    public void initView() {
        flContainer = findViewById(R.id.fl_container);
        flBack = findViewById(R.id.fl_back);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ViewGroup container = findViewById(R.id.container);

        // 设置自定义的 ViewFinderView
        ViewFinderView viewFinderView = new ViewFinderView(this);
        //扫描框宽高比例
        viewFinderView.setWidthRatio(0.6f);
        viewFinderView.setHeightWidthRatio(1);

        // Passing this as the result handler routes each decoded barcode to handleResult.
        zBarScannerView = new ZBarScannerView(this, viewFinderView, this);
        // 设置控制聚焦区域代码
        zBarScannerView.setShouldAdjustFocusArea(true);
        container.addView(zBarScannerView);
    }

    public void initData() {
        getCameraPermission();
    }


    @Override
    public void handleResult(Result rawResult) {
        YdLogger.getInstance().debug("Contents = ", rawResult.getContents() +
                ", Format = " + rawResult.getBarcodeFormat().getName());
        // Stops the camera before finishing so no further frames are decoded while the activity
        // closes; only the contents string, not the format, goes back to the caller.
        zBarScannerView.stopCamera();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SCAN_RESULT, rawResult.getContents());
        setResult(RESULT_SCAN, intent);
        finish();
    }


    /**
     * 请求相机权限
     */
    private void getCameraPermission() {
        boolean isPermissionOn = true;
        if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            isPermissionOn = false;
        }
        // Without permission the camera is not started here; it starts later from
        // onRequestPermissionsResult if the user grants it.
        if (!isPermissionOn) {
            //没有授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_CODE);
        } else {
            zBarScannerView.startCamera();
        }
    }

    /**
     * 用户对权限授予结果操作后的回调，也会监听授予权限状态
     *
     * @param requestCode  请求码
     * @param permissions  权限名称
     * @param grantResults 授予权限的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA_CODE) {
            // Only the first entry is examined, which matches the single CAMERA permission
            // requested; an interrupted request delivers empty arrays and falls to the dialog
            // branch.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.CAMERA) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                zBarScannerView.startCamera();
            } else {
                //弹框提示拍照权限
                startAlertDiaLog();
            }
        }
    }

    /**
     * 开启提示弹框
     */
    private void startAlertDiaLog() {

        // Shown after a denial. The positive button opens the app details settings screen; the
        // negative one only shows a toast and leaves the camera off.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("\u8bf4\u660e");
        alert.setMessage("\u9700\u8981\u76f8\u673a\u6743\u9650 \u53bb\u62cd\u7167");
        alert.setPositiveButton("\u7acb\u5373\u5f00\u542f", (dialog, which) -> {
            startSetting();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });

        alert.setNegativeButton("\u53d6\u6d88", (dialog, which) -> {
            Toast.makeText(this, "\u5f53\u60a8\u70b9\u51fb\u6211\u4eec\u4f1a\u518d\u6b21\u8be2\u95ee", Toast.LENGTH_SHORT).show();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        alert.create();
        alert.show();
    }

    /**
     * 引导用户到应用详情页手动设置权限
     */
    public void startSetting() {

        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The package URI selects this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);

        intent.setData(uri);

        startActivityForResult(intent, SETTING_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; the permission state is read directly after any return from the
        // settings screen.
        if (requestCode == SETTING_CODE && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            zBarScannerView.startCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a camera that onPause stopped; the first start after launch comes from the
        // permission path, not from here.
        if (cameraPaused && zBarScannerView != null) {
            cameraPaused = false;
            zBarScannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped without permission, so the flag stays false and onResume will not start a camera
        // the app cannot use. This is the case while the system permission dialog or the settings
        // page covers the activity.
        if (zBarScannerView != null && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            zBarScannerView.stopCamera();
            cameraPaused = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the view makes the null guards in onResume and onPause skip it after
        // destruction.
        if (zBarScannerView != null) {
            zBarScannerView.stopCamera();
            zBarScannerView = null;
        }
    }
}
