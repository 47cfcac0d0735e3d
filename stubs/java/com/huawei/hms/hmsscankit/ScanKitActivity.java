// Stand-in for Huawei HMS Scan Kit's scanner screen (com.huawei.hms:scan), a camera device: it returns the code that a test or run has put before the camera.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    /** The code the camera sees; null when there is none (the scan is cancelled). */
    public static volatile String inFrontOfCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = inFrontOfCamera;
        if (code == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)).putExtra(ScanUtil.RESULT_CODE, 0));
        }
        finish();
    }
}
