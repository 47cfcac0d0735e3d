package com.prisalin.yunshome.common.rx;

import com.prisalin.yunshome.common.network.util.JsonUtil;

import java.net.CookieManager;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit per server key, on the base URL that ServerConfig gives for it, with the app's
 * Gson and RxJava 2 Observables. The client keeps the cookies the servers set while the app runs
 * (the SOA login's session, which the SOA requests without parameters are answered by).
 */
public class RetrofitManager {

    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    private static OkHttpClient client;

    public static synchronized Retrofit getRetrofitByServer(String serverKey) {
        Retrofit retrofit = RETROFITS.get(serverKey);
        if (retrofit == null) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .cookieJar(new JavaNetCookieJar(new CookieManager()))
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerConfig.getUrl(serverKey) + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(JsonUtil.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(serverKey, retrofit);
        }
        return retrofit;
    }

    public static Retrofit getAppRetrofit() {
        return getRetrofitByServer("SERVER_APP");
    }
}
