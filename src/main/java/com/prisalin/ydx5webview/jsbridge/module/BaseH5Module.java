/*
 * Base for bridge modules. It stores the H5SdkInstance the module belongs to and gives every
 * H5ActivityLifecycle callback an empty body, so subclasses override only the callbacks they use.
 */
package com.prisalin.ydx5webview.jsbridge.module;

import android.content.Context;
import android.content.Intent;

import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.callback.H5ActivityLifecycle;

/**
 * 基础module
 */
public abstract class BaseH5Module implements H5ActivityLifecycle {

    private H5SdkInstance mH5SdkInstance;

    public void setH5SdkInstance(H5SdkInstance h5SdkInstance) {
        mH5SdkInstance = h5SdkInstance;
    }

    public H5SdkInstance getH5SdkInstance() {
        return mH5SdkInstance;
    }

    /**
     * setH5SdkInstance must have been called first, otherwise this throws NullPointerException.
     */
    public Context getContext() {
        return mH5SdkInstance.getContext();
    }

    @Override
    @Deprecated
    public void onActivityCreate() {

    }

    @Override
    @Deprecated
    public void onActivityStart() {

    }

    @Override
    @Deprecated
    public void onActivityPause() {

    }

    @Override
    @Deprecated
    public void onActivityResume() {

    }

    @Override
    @Deprecated
    public void onActivityStop() {

    }

    @Override
    @Deprecated
    public void onActivityDestroy() {

    }

    /**
     * The result and permission callbacks are not deprecated, unlike the plain activity lifecycle
     * callbacks, and are empty by default.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    @Deprecated
    public void onActivityBack() {

    }
}
