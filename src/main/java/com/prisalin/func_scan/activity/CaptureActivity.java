/*
 * Hosts a barcode scanner: a scanner view is added to the layout's container, and tapping the scan
 * text starts the camera if the CAMERA permission is granted. Results come back through
 * handleResult, which logs them, stops the camera and shows the text again. The text's visibility
 * doubles as the running flag: hidden means the camera is on, so onPause and onResume stop and
 * restart the camera based on it. Each lifecycle method is bracketed by ActivityInfo begin and end
 * calls, and the click handler by MethodInfo calls and an analytics click report.
 */
package com.prisalin.func_scan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.prisalin.func_scan.R;
import com.prisalin.func_scan.Result;
import com.prisalin.func_scan.ViewFinderView;
import com.prisalin.func_scan.ZBarScannerView;

@Instrumented
public class CaptureActivity extends Activity implements ZBarScannerView.ResultHandler {
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    public void initView() {
        scanTextView = findViewById(R.id.tv_scan);
        ViewGroup container = findViewById(R.id.container);
        // Passing this as the third argument makes this activity the receiver of scan results in
        // handleResult.
        scannerView = new ZBarScannerView(this, new ViewFinderView(this), this);
        container.addView(scannerView);
        scanTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CaptureActivity.class);
                // Hiding the text first marks the camera as running; the permission-denied branch
                // restores it so a later tap can try again.
                scanTextView.setVisibility(View.INVISIBLE);
                // The permission is only checked, never requested here, so without an earlier
                // grant each tap ends in the toast.
                if (ContextCompat.checkSelfPermission(CaptureActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    scannerView.startCamera();
                } else {
                    Toast.makeText(CaptureActivity.this, "没有相机权限", Toast.LENGTH_SHORT).show();
                    scanTextView.setVisibility(View.VISIBLE);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    public void initData() {
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.e("scan", "Contents = " + rawResult.getContents() + ", Format = " + rawResult.getBarcodeFormat().getName());
        // Stopping after the first result and showing the text again means one tap yields one
        // scan.
        scannerView.stopCamera();
        scanTextView.setVisibility(View.VISIBLE);
    }

    private TextView scanTextView;

    private ZBarScannerView scannerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(CaptureActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform throws once the window's content
        // has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initView();
        initData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scannerView != null) {
            scannerView.stopCamera();
            scannerView = null;
        }
    }
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(CaptureActivity.class.getName());
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(CaptureActivity.class.getName());

        super.onPause();
        // The scan text is hidden only while the camera runs.
        if (scanTextView.getVisibility() != View.VISIBLE) {
            // Stopping here releases the camera while the activity is in the background; onResume
            // restarts it under the same check.
            scannerView.stopCamera();
        }

        ActivityInfo.endPauseActivity(CaptureActivity.class.getName());
    }

    @Override
    public void onRestart() {

        ActivityInfo.onReStartTrace(CaptureActivity.class.getName());

        super.onRestart();
        ActivityInfo.endReStartTrace(CaptureActivity.class.getName());
    }

    @Override
    public void onResume() {

        ActivityInfo.resumeActivity(CaptureActivity.class.getName());

        super.onResume();
        // Scanning resumes only if it was running before the pause, so a fresh start waits for a
        // tap.
        if (scanTextView.getVisibility() != View.VISIBLE) {
            scannerView.startCamera();
        }

        ActivityInfo.endResumeTrace(CaptureActivity.class.getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(CaptureActivity.class.getName());

        super.onStart();

        ActivityInfo.endStartTrace(CaptureActivity.class.getName());

    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
