/*
 * Process-wide holder for the HTTP stack. It builds one OkHttp client once, with the base-params
 * interceptor and 30-second timeouts, and reads a base URL once from config. Each api() call
 * builds a fresh Retrofit on that shared client with RxJava2 and Gson support, and returns a proxy
 * for Api.
 */
package com.prisalin.ydtbox.ydtb.net;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.OkHttp3Instrumentation;
import com.welvilio.agent.android.engine.external.Retrofit2Instrumentation;
import com.prisalin.ydtbox.ydtb.config.YdtbConfig;
import com.prisalin.ydtbox.ydtb.net.Interceptor.BaseParamsInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Describe:请求管理器
 */
@Instrumented
public class HttpApp {

    private OkHttpClient okHttpClient;
    private static final String JSON = "application/json; charset=utf-8";
    private final String mBaseUrl;

    private HttpApp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new BaseParamsInterceptor(JSON));
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);

        // The instrumentation helper builds the client from the builder, so interceptors and
        // timeouts must be set before this line.
        okHttpClient = OkHttp3Instrumentation.builderInit(builder);

        mBaseUrl = YdtbConfig.getConfig("http_server_url");
    }

    public static HttpApp instance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when instance() first loads this class, and JVM class
     * initialisation makes that single creation thread-safe.
     */
    private static class SingletonInstance {
        private static final HttpApp INSTANCE = new HttpApp();
    }

    public Api api() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//RxJava2 加入回调
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = Retrofit2Instrumentation.build(Retrofit2Instrumentation.client(builder, okHttpClient));

        return retrofit.create(Api.class);
    }

}
