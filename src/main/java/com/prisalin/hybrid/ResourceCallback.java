/*
 * Receives the H5ConfigOperate lookup result and relays it to the caller's Callback2 on the
 * resolver's main-thread handler. A non-empty res goes through LocalResultRunnable. An empty or
 * null res goes through EmptyResultRunnable, which falls back to the h5Url captured here. Nothing
 * is posted when the callback or the handler is null.
 */
package com.prisalin.hybrid;

import android.text.TextUtils;

import com.prisalin.hybrid.callback.Callback2;

import h5.callback.H5ResultListener;

class ResourceCallback implements H5ResultListener {

    final H5ResourceResolver resolver;
    final Callback2 callback;
    final String h5Url;

    ResourceCallback(final H5ResourceResolver h5ResourceResolver, final Callback2 callback, final String h5Url) {
        this.resolver = h5ResourceResolver;
        this.callback = callback;
        this.h5Url = h5Url;
    }

    @Override
    public void onResult(String res, String moduleName, String version) {
        if (!TextUtils.isEmpty(res)) {
            if (callback != null && resolver.mainHandler != null) {
                resolver.mainHandler.post(new LocalResultRunnable(this, res, moduleName, version));
            }
        } else {
            if (callback != null && resolver.mainHandler != null) {
                resolver.mainHandler.post(new EmptyResultRunnable(this));
            }
        }
    }

}
