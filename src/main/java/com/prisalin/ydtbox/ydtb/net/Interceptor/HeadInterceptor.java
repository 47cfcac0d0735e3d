package com.prisalin.ydtbox.ydtb.net.Interceptor;

import com.prisalin.ydtbox.ydtb.config.YdtbConfig;

import java.io.IOException;

import okhttp3.b0;
import okhttp3.g0;
import okhttp3.i0;

public class HeadInterceptor  implements b0 {
    @Override
    public i0 intercept(b0.a_2 chain) throws IOException {
        g0.a_2 requestBuilder = chain.request().h();
        requestBuilder.a("YSAppId", YdtbConfig.getConfig("APP_ID"));
        g0 request = requestBuilder.b();
        return chain.proceed(request);
    }
}
