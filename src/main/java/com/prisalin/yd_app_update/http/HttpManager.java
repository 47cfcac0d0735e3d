/*
 * Sends the app-update check as an asynchronous JSON POST through one shared OkHttp client.
 * getInstance lazily builds the single instance with short timeouts and a Gson serializer.
 * postJson validates the UpdateParam, nests its fields under a "data" object beside fixed action
 * and protocol-version entries, and hands the serialized body to OkHttp's enqueue. Results reach
 * the caller's HttpCallback as the raw response text or an error message. onRelease clears the
 * serializer, and after that postJson stops sending.
 */
package com.prisalin.yd_app_update.http;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.OkHttp3Instrumentation;
import com.google.gson.Gson;
import com.prisalin.yd_app_update.bean.UpdateParam;
import com.prisalin.yd_app_update.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Instrumented
public class HttpManager {
    private OkHttpClient mOkHttpClient;
    private Gson gson;
    private static volatile HttpManager instance;

    private HttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read each give up after one second, and writes after three. A slow update
        // server therefore shows up as an IOException in onFailure.
        builder.connectTimeout(1000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(1000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(3000L, TimeUnit.MILLISECONDS);
        // This builder always passes the instanceof test, so the client comes from
        // OkHttp3Instrumentation.builderInit rather than builder.build().
        mOkHttpClient = !(builder instanceof OkHttpClient.Builder) ? builder.build() : OkHttp3Instrumentation.builderInit(builder);
        gson = new Gson();
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists. The second null check inside the lock stops two racing threads from each building a
     * client.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each required field (appid, deviceId, appkey, version) that is null or empty throws
     * IllegalArgumentException synchronously, before any network work. uid and tags are optional
     * and are left out when empty.
     */
    public void postJson(String url, UpdateParam updateParam, final HttpCallback callback) {
        // 请求地址 ,请求参数
        if (updateParam == null) {
            throw new IllegalArgumentException("请求参数updateParam 不能为空");
        }
        String appid = updateParam.getAppid();
        if (StringUtils.isEmpty(appid)) {
            throw new IllegalArgumentException("参数appid 不能为空");
        }
        String deviceId = updateParam.getDeviceId();
        if (StringUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("参数deviceId 不能为空");
        }
        String appkey = updateParam.getAppkey();
        if (StringUtils.isEmpty(appkey)) {
            throw new IllegalArgumentException("参数appKey 不能为空");
        }
        String version = updateParam.getVersion();
        if (StringUtils.isEmpty(version)) {
            throw new IllegalArgumentException("参数version 不能为空");
        }
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("action","appstore.defined.updateInfo");
        paramMap.put("appid",appid);
        // The outer "version" is the fixed protocol value "V1.0", while the caller's app version
        // goes inside "data". For example, app version 2.3.0 gives
        // {"version":"V1.0",...,"data":{"version":"2.3.0",...}}.
        paramMap.put("version","V1.0");
        paramMap.put("req_time",System.currentTimeMillis());
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("deviceId", deviceId);
        String uid = updateParam.getUid();
        if (!StringUtils.isEmpty(uid)) {
            dataMap.put("uid", uid);
        }
        dataMap.put("appKey", appkey);
        dataMap.put("version", version);
        Map<String,Object> tagMap = updateParam.getTagMap();
        if (tagMap != null && !tagMap.isEmpty()) {
            dataMap.put("tags", tagMap);
        }
        paramMap.put("data",dataMap);
        // Once onRelease has cleared gson, the method returns here silently and the callback is
        // never invoked.
        if (gson == null){
            return;
        }
        String jsonStr = gson.toJson(paramMap); //数据
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr); //创建请求
        Request.Builder requestBuild = new Request.Builder();
        requestBuild.url(url);
        requestBuild.post(body);
        Request request = requestBuild.build();

        // 新建一个Call对象
        Call call;
        if (mOkHttpClient instanceof OkHttpClient){
           call = OkHttp3Instrumentation.newCall(mOkHttpClient, request);
        }else{
            call = mOkHttpClient.newCall(request);
        }
        // 调用enqueue 发起异步请求
        call.enqueue(new Callback() {
            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null){
                    callback.onFailure(e.getMessage());
                }
            }
            //请求成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (callback != null){
                    try {
                        // This runs on OkHttp's background thread, and HTTP error statuses also
                        // arrive here. string() reads the whole body and closes it, and a read
                        // failure is routed to onFailure.
                        callback.onResponse(response.body().string());
                    } catch (IOException e) {
                        onFailure(call, e);
                    }
                } else {
                    // With no callback, the response is closed so its connection is released.
                    response.close();
                }
            }
        });
    }

    public Gson getGson(){
        if (gson != null){
            return gson;
        }else {
            return null;
        }
    }

    //释放资源
    public void onRelease() {
        // Only the serializer is dropped; the client and the singleton stay, and getGson returns
        // null afterwards.
        if (gson != null){
            gson = null;
        }
    }


}
