/*
 * OkHttp interceptor that copies each outgoing request, appends a YSAppId header read from config
 * key APP_ID on every call, and passes the copy on.
 */
package com.prisalin.ydtbox.ydtb.net.Interceptor;

import com.prisalin.ydtbox.ydtb.config.YdtbConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadInterceptor  implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.addHeader("YSAppId", YdtbConfig.getConfig("APP_ID"));
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
