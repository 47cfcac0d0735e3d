package com.prisalin.remote_log.listener;

/**
 * Told whether the log server accepted the device (the upload token was issued).
 */
public interface OnAuthListener {
    void onLoganAuthStatus(boolean isSuccess);
}
