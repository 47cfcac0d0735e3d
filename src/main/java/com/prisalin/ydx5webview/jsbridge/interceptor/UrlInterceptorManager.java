/*
 * Keeps a single process-wide UrlInterceptor, reached through getInstance(). getUrlInterceptor
 * returns null until one is set.
 */
package com.prisalin.ydx5webview.jsbridge.interceptor;

/**
 * URL拦截器管理类
 */
public class UrlInterceptorManager {

    private UrlInterceptor mUrlInterceptor;

    /**
     * The holder class creates INSTANCE on the first getInstance call, and class initialisation
     * makes this thread-safe.
     */
    private static class Singleton {
        private static final UrlInterceptorManager INSTANCE = new UrlInterceptorManager();
    }

    private UrlInterceptorManager() {

    }

    public static UrlInterceptorManager getInstance() {
        return Singleton.INSTANCE;
    }

    public UrlInterceptor getUrlInterceptor() {
        return mUrlInterceptor;
    }

    public void setUrlInterceptor(UrlInterceptor urlInterceptor) {
        mUrlInterceptor = urlInterceptor;
    }

}
