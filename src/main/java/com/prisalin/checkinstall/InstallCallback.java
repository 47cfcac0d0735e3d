package com.prisalin.checkinstall;

/**
 * The outcome of the companion-app check: installed (go on), or the install dialog was cancelled
 * (true when the caller handled it; false ends the app).
 */
public interface InstallCallback {
    void onInstalled();

    boolean onCancel();
}
