package com.prisalin.hybrid;

class LocalResultRunnable implements Runnable {

    final ResourceCallback resourceCallback;
    final String res;
    final String moduleName;
    final String version;

    LocalResultRunnable(final ResourceCallback resourceCallback, final String res, final String moduleName,
            final String version) {
        this.resourceCallback = resourceCallback;
        this.res = res;
        this.moduleName = moduleName;
        this.version = version;
    }

    @Override
    public void run() {
        // Any result beginning with "http" counts as online, which covers "https" too. Anything
        // else is reported offline, so callers load it by module and version.
        final boolean isOnline = res.startsWith("http") || res.startsWith("https");
        resourceCallback.callback.handle(res, moduleName, version, isOnline);
    }

}
