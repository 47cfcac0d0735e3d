/*
 * Checks whether the package in YdSpaceConfig.PACKAGE_NAME is installed. If it is, the caller's
 * callback runs at once. If not, the callback is parked in a process-wide singleton and
 * InstallDialogActivity is started. A later onInstalled or onCancel on the singleton forwards to
 * the parked callback and then clears it, so only the first such call after each parking reaches
 * it.
 */
package com.prisalin.checkinstall;

import android.app.Activity;
import android.content.Intent;

import com.prisalin.checkinstall.bean.YdSpaceConfig;
import com.prisalin.checkinstall.ui.InstallDialogActivity;
import com.prisalin.checkinstall.utils.SystemUtil;

public class CheckInstallAPI {

    private InstallCallback mInstallCallback;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static CheckInstallAPI instance;

    private CheckInstallAPI() {
    }

    public static CheckInstallAPI getInstance() {
        if (instance == null) {
            synchronized (CheckInstallAPI.class) {
                if (instance == null) {
                    instance = new CheckInstallAPI();
                }
            }
        }
        return instance;
    }

    public void setInstallCallback(InstallCallback installCallback) {
        mInstallCallback = installCallback;
    }

    public void onInstalled() {
        if (mInstallCallback != null) {
            mInstallCallback.onInstalled();
        }
        mInstallCallback = null;
    }

    public boolean onCancel() {
        boolean handle = false;
        if (mInstallCallback != null) {
            handle = mInstallCallback.onCancel();
        }
        mInstallCallback = null;
        // False when no callback is parked, for example on a second call.
        return handle;
    }

    /**
     * check if YdSpace is installed
     */
    public static void checkInstallYdSpace(Activity activity, InstallCallback callback) {
        boolean isAppInstalled = SystemUtil.isAppInstalled(activity.getApplicationContext(), YdSpaceConfig.PACKAGE_NAME);
        if (isAppInstalled) {
            callback.onInstalled();
        } else {
            CheckInstallAPI.getInstance().setInstallCallback(callback);
            activity.startActivity(new Intent(activity, InstallDialogActivity.class));
        }
    }
}
