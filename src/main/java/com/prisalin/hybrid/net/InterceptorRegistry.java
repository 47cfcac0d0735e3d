/*
 * Process-wide holder for a single RequestInterceptor. It is created lazily on the first
 * getInstance call through the nested holder class. Setting a new interceptor replaces the
 * previous one, and null clears it.
 */
package com.prisalin.hybrid.net;

import com.prisalin.hybrid.net.interceptor.RequestInterceptor;

//注册和管理 RequestInterceptor 的实例
public class InterceptorRegistry {

    private RequestInterceptor interceptor;

    private InterceptorRegistry() {}

    public static InterceptorRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final InterceptorRegistry INSTANCE = new InterceptorRegistry();
    }

    public void setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public RequestInterceptor getInterceptor() {
        return interceptor;
    }
}
