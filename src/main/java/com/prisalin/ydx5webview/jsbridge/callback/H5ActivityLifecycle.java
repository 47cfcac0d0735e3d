/*
 * Callbacks mirroring the hosting activity's lifecycle, results, permission answers and back
 * press; H5SdkInstance forwards each to every module it has cached.
 */
package com.prisalin.ydx5webview.jsbridge.callback;

import android.content.Intent;

/**
 * The hosting activity's lifecycle, handed on to a page's modules.
 */
public interface H5ActivityLifecycle {
    void onActivityCreate();

    void onActivityStart();

    void onActivityPause();

    void onActivityResume();

    void onActivityStop();

    void onActivityDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityBack();
}
