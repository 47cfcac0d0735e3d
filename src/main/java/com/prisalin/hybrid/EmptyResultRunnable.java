/*
 * Hands the caller's original h5Url back as an online result, with null module and version, when
 * local lookup yields nothing.
 */
package com.prisalin.hybrid;

class EmptyResultRunnable implements Runnable {

    final ResourceCallback resourceCallback;

    EmptyResultRunnable(final ResourceCallback resourceCallback) {
        this.resourceCallback = resourceCallback;
    }

    @Override
    public void run() {
        resourceCallback.callback.handle(resourceCallback.h5Url, null, null, true);
    }

}
