package com.prisalin.hybrid.net;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config.SdkConfig;
import app.log.YdLogger;
import okhttp3.c0;
import okhttp3.d0;
import okhttp3.e0;
import okhttp3.g0;
import okhttp3.h0;
import okhttp3.i0;
import okhttp3.j;
import okhttp3.k;

/**
 * <p>
 * 功能描述：原生请求工具类
 * <p>
 */
@Instrumented
public class HttpClient {
    e0 client;
    private static volatile HttpClient instance;

    public interface ResponseHandler {

        void onSuccess(String data, int code, String msg, Map<String, List<String>> headers);

        void onFailure2(int errorCode, String errorMsg);
    }

    private HttpClient(int timeout) {
        e0.b_2 builder = new e0.b_2();
        if (YdLogger.getInstance().isEnabled()){
            OkHttp3Instrumentation.sslSocketFactory(builder, SslConfig.getSslSocketFactory());
            builder.j(SslConfig.getTrustManager());
        }
        builder.e(timeout, TimeUnit.MILLISECONDS);
        builder.n(timeout, TimeUnit.MILLISECONDS);
        builder.r(timeout, TimeUnit.MILLISECONDS);
        builder.o(false);
        builder.f(new SharedPrefsCookieJar(SdkConfig.getInstance().getApplication().getApplicationContext()));
        client = !(builder instanceof e0.b_2) ? builder.c() : OkHttp3Instrumentation.builderInit(builder);
    }

    public static HttpClient getInstance(int timeout) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(timeout);
                }
            }
        }
        return instance;
    }

    /**
     * postJson请求
     *
     * @param serverUrl     请求地址
     * @param paramsString  请求参数
     * @param header        请求头
     * @param responseTOBase64    是否base64返回原生
     * @param responseHandler responseHandler 回调
     */
    public void postJson(String serverUrl, String paramsString, JSONObject header,boolean responseTOBase64, ResponseHandler responseHandler) {
//        post请求参数
        h0 requestBody;
        if (paramsString == null) {
            paramsString = "";
        }

        String contentType = "";

        g0.a_2 requestBuild = new g0.a_2();
        requestBuild.i(serverUrl);

        if (header != null) {
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                if (entry.getKey().toLowerCase().equals("content-type")) {
                    contentType = entry.getValue().toString();
                }
                requestBuild.a(entry.getKey(), entry.getValue().toString());
            }
        }

        c0 jsonType = c0.d(contentType);
        requestBody = h0.create(jsonType, paramsString);
        YdLogger.getInstance().debug("请求参数 ---"+paramsString);
        requestBuild.f(requestBody);
        e0 a1 = client;
        g0 g = requestBuild.b();
        j call;
        if(!(a1 instanceof e0)){
            call =  a1.a(g);
        }else {
            call = OkHttp3Instrumentation.newCall(a1,g);
        }
        call.d(createCallback(responseTOBase64, responseHandler));

    }

    /**
     *
     * @param serverUrl     请求地址
     * @param paramsString  请求参数
     * @param header        请求头
     * @param responseTOBase64    是否base64返回原生
     * @param responseHandler responseHandler 回调
     */
    public void postMultipart(String serverUrl, String paramsString, JSONObject header,boolean responseTOBase64, ResponseHandler responseHandler) {
        JSONArray jsonArray = null;
        try {
             jsonArray = JSON.parseArray(paramsString);
        }catch (Exception e){
            YdLogger.getInstance().debug("请求参数异常 ---"+e);
        }

        if (jsonArray == null || jsonArray.isEmpty()){
            notifyFailure(responseHandler,0,"参数异常");
            return;
        }
        g0.a_2 requestBuild = new g0.a_2();
        requestBuild.i(serverUrl);

        if (header != null) {
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                requestBuild.a(entry.getKey(), entry.getValue().toString());
            }
        }

        // 构建 MultipartBody.Builder 对象
        d0.a_2 requestBodyBuilder = new d0.a_2()
                .f(d0.f);

        // 添加 formBody 数组中的数据
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONArray valueArray = jsonArray.getJSONArray(i);
            if (valueArray != null && valueArray.size() >= 2) {
                String key = valueArray.getString(0);
                Object value = valueArray.get(1);

                if (value != null) {
                    if (value instanceof JSONObject) { // 如果是 FilePart 对象
                        JSONObject fileObject = (JSONObject)value;
                        String filename = fileObject.getString("filename");
                        String type = fileObject.getString("type");
                        String fileValue = fileObject.getString("value");

                        // 文件数据的 RequestBody 对象
                        h0 fileBody = h0.create(c0.d(type), decodeDataUri(fileValue));
                        requestBodyBuilder.b(key, filename, fileBody);
                    } else { // 否则，直接添加键值对
                        requestBodyBuilder.a(key, value.toString());
                    }
                }
            }
        }

        requestBuild.f(requestBodyBuilder.e());
        e0 a1 = client;
        g0 g = requestBuild.b();
        j call;
        if(!(a1 instanceof e0)){
            call =  a1.a(g);
        }else {
            call = OkHttp3Instrumentation.newCall(a1,g);
        }
        call.d(createCallback(responseTOBase64, responseHandler));

    }

    /**
     * get请求
     *
     * @param serverUrl     请求地址
     * @param header   请求头
     * @param responseTOBase64    是否base64返回原生
     * @param responseHandler responseHandler 回调
     */
    public void get(String serverUrl, JSONObject header,boolean responseTOBase64, ResponseHandler responseHandler) {
        g0.a_2 requestBuild = new g0.a_2()
                .i(serverUrl);

        if (header != null) {
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                requestBuild.a(entry.getKey(), entry.getValue().toString());
            }
        }

        g0 request = requestBuild.b();
        e0 a1 = client;
        j call;
        if(!(a1 instanceof e0)){
            call = a1.a(request);
        }else {
            call = OkHttp3Instrumentation.newCall(a1,request);
        }
        call.d(createCallback(responseTOBase64, responseHandler));
    }

    private k createCallback(final boolean encode,final ResponseHandler responseHandler) {
        return new k() {
            @Override
            public void onFailure(j call, IOException e) {
                notifyFailure(responseHandler, 0, e.getMessage());
            }

            @Override
            public void onResponse(j call, i0 response) throws IOException {
                String data;
                if (encode){
                    data = Base64.encodeToString(response.a().bytes(), Base64.DEFAULT);
                }else {
                    data = response.a().string();
                }

                int statusCode = response.r();
                String statusMessage = response.B();
                Map<String, List<String>> responseHeaders = response.y().i();
                YdLogger.getInstance().error("-------response responseString: " + data);
                notifySuccess(responseHandler, data, statusCode, statusMessage, responseHeaders);
            }
        };
    }

    private void notifyFailure(ResponseHandler responseHandler, int code, String msg) {
        if (responseHandler != null) {
            responseHandler.onFailure2(code, msg);
        }
    }

    private void notifySuccess(ResponseHandler responseHandler, String data, int code, String msg,Map<String, List<String>> headers) {
        if (responseHandler != null) {
            responseHandler.onSuccess(data, code, msg, headers);
        }
    }


    public static byte[] decodeDataUri(String imageUrl) {
        byte[] data;
        if (TextUtils.isEmpty(imageUrl)){
            return null;
        }
        if (imageUrl.startsWith("data:image")){
            data = Base64.decode(imageUrl.split(",")[1], Base64.DEFAULT);
        }else {
            data = Base64.decode(imageUrl, Base64.DEFAULT);
        }
        return data;
    }


}
