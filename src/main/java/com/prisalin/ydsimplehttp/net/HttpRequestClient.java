/*
 * Sends one asynchronous POST built from a YdWeexRequestParams and reports the outcome to a
 * ResponseCallback on the Android main thread. request checks the URL, gateway id and params,
 * builds a new OkHttp client per call with TLS settings and the params' timeout, then enqueues the
 * call. The callback maps transport errors, bad statuses, empty or unparsable bodies and
 * unsuccessful beans to onFailure, and a successful bean to onSuccess, through the post helpers.
 */
package com.prisalin.ydsimplehttp.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.OkHttp3Instrumentation;
import com.prisalin.ydsimplehttp.bean.ResponseBean;

import app.request.HttpRequester;
import app.log.YdLogger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP请求客户端
 */
@Instrumented
public class HttpRequestClient<T> {
    /**
     * 请求响应回调
     */
    public interface ResponseCallback<T> {
        void onSuccess(T resultBody);

        /**
         * Codes are "-1" for setup, empty or unparsable responses, "-101" for transport or body
         * read errors, the HTTP status as text when it is not 200 or the body is missing, or the
         * bean's own error code.
         */
        void onFailure(String resultCode, String resultDesc);
    }


    /**
     * klass must be a ResponseBean subtype, or the cast after parsing fails and the caller gets
     * "-1". Validation failures call the handler synchronously on the calling thread, while later
     * results arrive through the main looper.
     */
    public void request( String url,  YdWeexRequestParams params,
                         Class<T> klass,  final ResponseCallback responseHandler) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(HttpRequester.getInstance().getGatewayId())) {
            if (responseHandler != null) {
                responseHandler.onFailure("-1","Init exception, please init first!");
            }
            return;
        }
        YdLogger.getInstance().debug("请求参数 ---" + JSON.toJSONString(params));
        if (params == null) {
            if (responseHandler != null) {
                responseHandler.onFailure("-1","请求参数不能为空");
            }
            return;
        }
        //通过OkHttpClient 获取请求结果
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        //设置https相关参数
        okHttpClientBuilder = OkHttp3Instrumentation.sslSocketFactory(okHttpClientBuilder, SslHelper.getSslSocketFactory());

        okHttpClientBuilder.hostnameVerifier(new SslHelper.HostVerifier());

        // One timeout bounds connect, write and read separately, 3000 ms each by default.
        okHttpClientBuilder.connectTimeout(params.getTimeout(), TimeUnit.MILLISECONDS);
        okHttpClientBuilder.writeTimeout(params.getTimeout(), TimeUnit.MILLISECONDS);
        okHttpClientBuilder.readTimeout(params.getTimeout(), TimeUnit.MILLISECONDS);
        // With retries off, a failed connect goes straight to onFailure with "-101" instead of
        // being replayed.
        okHttpClientBuilder.retryOnConnectionFailure(false);
        OkHttpClient okHttpClient;
        if (!(okHttpClientBuilder instanceof OkHttpClient.Builder)) {
            okHttpClient = okHttpClientBuilder.build();
        } else {
            okHttpClient = OkHttp3Instrumentation.builderInit(okHttpClientBuilder);

        }
        String body = params.getParamsString();
        // Joins type and charset, e.g. "application/json;charset=utf-8" for JSON params with the
        // default charset.
        MediaType contentType = MediaType.parse(params.getContentType() + ";" + params.getCharset());
        RequestBody requestBody = RequestBody.create(contentType, body);
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
        Call call;
        if (!(okHttpClient instanceof OkHttpClient)) {
            call = okHttpClient.newCall(request);
        } else {
            call = OkHttp3Instrumentation.newCall(okHttpClient, request);
        }
        // enqueue returns at once; the methods below run on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                YdLogger.getInstance().error("-------response responseString: " + e.toString());
                postFailure(responseHandler, "-101", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    String responseString;
                    try {
                        // string() reads the whole body and closes it; a read error reuses the
                        // transport failure path and reports "-101".
                        responseString = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    YdLogger.getInstance().error("-------response responseString: " + responseString);
                    if (TextUtils.isEmpty(responseString)) {
                        postFailure(responseHandler, "-1", "服务器返回结果为空");
                        return;
                    }
                    try {
                        // Parsing, the cast and isSuccess all sit inside the try, so a malformed
                        // body, a wrong bean class or a literal JSON null all end as "-1" parse
                        // failures.
                        ResponseBean ydRes = (ResponseBean) JSON.parseObject(responseString, (Type) klass, new Feature[0]);
                        if (ydRes.isSuccess()) {
                            postSuccess(responseHandler, ydRes);
                        } else {
                            postFailure(responseHandler, ydRes.getErrorcode(), ydRes.getMsg());
                        }
                    } catch (Exception e) {
                        postFailure(responseHandler, "-1", "服务器数据解析异常");
                    }
                } else {
                    // The body is closed unread so the connection is released; the status becomes
                    // the failure code, e.g. 404 becomes "404".
                    if (response.body() != null) {
                        response.body().close();
                    }
                    postFailure(responseHandler, response.code() + "", response.message());
                }

            }
        });
    }

    /**
     * A new main-looper Handler per call means onFailure always runs on the UI thread; the null
     * check happens there, so a null handler drops the result.
     */
    private void postFailure( final ResponseCallback responseHandler, final String code, final String msg) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (responseHandler != null) {
                    responseHandler.onFailure(code + "", msg);
                }
            }
        });
    }

    private void postSuccess( final ResponseCallback responseHandler, final Object t) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (responseHandler != null) {
                    responseHandler.onSuccess(t);
                }
            }
        });
    }

}
