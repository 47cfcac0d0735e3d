/*
 * Sends JSON, multipart and GET requests asynchronously through one shared OkHttp client and
 * reports each outcome to a ResponseHandler. getInstance builds the client once. It uses the given
 * timeout for connect, read and write, turns off retry on connection failure and keeps cookies in
 * SharedPrefsCookieJar. Each request method copies the header JSON onto the request, enqueues the
 * call and hands the result to the callback from createCallback. That callback reads the body as
 * text or as Base64 and forwards status, message and headers. Network results arrive on OkHttp's
 * worker thread, while invalid postMultipart parameters are reported synchronously on the caller's
 * thread.
 */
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
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>
 * 功能描述：原生请求工具类
 * <p>
 */
@Instrumented
public class HttpClient {
    /**
     * Shared by all requests; assigned once in the constructor and not reassigned afterwards.
     */
    OkHttpClient client;
    private static volatile HttpClient instance;

    public interface ResponseHandler {

        void onSuccess(String data, int code, String msg, Map<String, List<String>> headers);

        void onFailure(int errorCode, String errorMsg);
    }

    private HttpClient(int timeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The SslConfig socket factory and hostname verifier are installed only while YdLogger is
        // enabled; otherwise OkHttp's defaults apply.
        if (YdLogger.getInstance().isEnabled()){
            OkHttp3Instrumentation.sslSocketFactory(builder, SslConfig.getSslSocketFactory());
            builder.hostnameVerifier(SslConfig.getTrustManager());
        }
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        // A failed connection is not retried behind the caller's back, so the failure surfaces to
        // onFailure.
        builder.retryOnConnectionFailure(false);
        // Cookies are persisted per host in SharedPreferences, so they outlive the process;
        // SdkConfig must already hold the Application when the first getInstance call runs.
        builder.cookieJar(new SharedPrefsCookieJar(SdkConfig.getInstance().getApplication().getApplicationContext()));
        // builder is a freshly created OkHttpClient.Builder, so the instanceof test is true and
        // the client comes from OkHttp3Instrumentation.builderInit.
        client = !(builder instanceof OkHttpClient.Builder) ? builder.build() : OkHttp3Instrumentation.builderInit(builder);
    }

    /**
     * Double-checked creation means timeout only matters on the first call: getInstance(60000)
     * followed by getInstance(5000) returns the same client with 60000 ms timeouts.
     */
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
        RequestBody requestBody;
        // A null body is sent as an empty one.
        if (paramsString == null) {
            paramsString = "";
        }

        String contentType = "";

        Request.Builder requestBuild = new Request.Builder();
        requestBuild.url(serverUrl);

        if (header != null) {
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                // Matched case-insensitively, so "content-type" and "Content-Type" both set the
                // body's media type; every header, this one included, is still copied onto the
                // request.
                if (entry.getKey().toLowerCase().equals("content-type")) {
                    contentType = entry.getValue().toString();
                }
                requestBuild.addHeader(entry.getKey(), entry.getValue().toString());
            }
        }

        // With no Content-Type header this parses an empty string, for which OkHttp's
        // MediaType.parse returns null, leaving the body without a media type.
        MediaType jsonType = MediaType.parse(contentType);
        requestBody = RequestBody.create(jsonType, paramsString);
        YdLogger.getInstance().debug("请求参数 ---"+paramsString);
        requestBuild.post(requestBody);
        Request request = requestBuild.build();
        Call call;
        // When client is an OkHttpClient the call is created through
        // OkHttp3Instrumentation.newCall, otherwise directly.
        if(!(client instanceof OkHttpClient)){
            call =  client.newCall(request);
        }else {
            call = OkHttp3Instrumentation.newCall(client,request);
        }
        // The method returns at once; the handler is invoked later from OkHttp's dispatcher
        // thread.
        call.enqueue(createCallback(responseTOBase64, responseHandler));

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
        // paramsString must be a JSON array of [key, value] pairs, e.g.
        // [["name","bob"],["avatar",{"filename":"a.png","type":"image/png","value":"<base64>"}]]
        // yields one text part and one file part.
        JSONArray jsonArray = null;
        try {
             jsonArray = JSON.parseArray(paramsString);
        }catch (Exception e){
            YdLogger.getInstance().debug("请求参数异常 ---"+e);
        }

        // Unparseable or empty parameters fail with code 0 before any request is made, and the
        // handler runs synchronously on the caller's thread.
        if (jsonArray == null || jsonArray.isEmpty()){
            notifyFailure(responseHandler,0,"参数异常");
            return;
        }
        Request.Builder requestBuild = new Request.Builder();
        requestBuild.url(serverUrl);

        if (header != null) {
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                requestBuild.addHeader(entry.getKey(), entry.getValue().toString());
            }
        }

        // 构建 MultipartBody.Builder 对象
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // 添加 formBody 数组中的数据
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONArray valueArray = jsonArray.getJSONArray(i);
            // Pairs with fewer than two elements, and pairs whose value is null, are skipped
            // without error.
            if (valueArray != null && valueArray.size() >= 2) {
                String key = valueArray.getString(0);
                Object value = valueArray.get(1);

                if (value != null) {
                    // A JSON object value becomes a file part built from its filename, type and
                    // value fields, where value is Base64 or a data:image URI handled by
                    // decodeDataUri.
                    if (value instanceof JSONObject) { // 如果是 FilePart 对象
                        JSONObject fileObject = (JSONObject)value;
                        String filename = fileObject.getString("filename");
                        String type = fileObject.getString("type");
                        String fileValue = fileObject.getString("value");

                        // 文件数据的 RequestBody 对象
                        byte[] fileBytes = decodeDataUri(fileValue);
                        // An empty or missing value yields a zero-length file part instead of
                        // failing.
                        RequestBody fileBody = RequestBody.create(MediaType.parse(type), fileBytes != null ? fileBytes : new byte[0]);
                        requestBodyBuilder.addFormDataPart(key, filename, fileBody);
                    } else { // 否则，直接添加键值对
                        // Any other value, numbers and booleans included, is sent as its toString
                        // text.
                        requestBodyBuilder.addFormDataPart(key, value.toString());
                    }
                }
            }
        }

        requestBuild.post(requestBodyBuilder.build());
        Request request = requestBuild.build();
        Call call;
        if(!(client instanceof OkHttpClient)){
            call =  client.newCall(request);
        }else {
            call = OkHttp3Instrumentation.newCall(client,request);
        }
        call.enqueue(createCallback(responseTOBase64, responseHandler));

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
        // No body is sent; headers are copied as strings, as in the POST methods.
        Request.Builder requestBuild = new Request.Builder()
                .url(serverUrl);

        if (header != null) {
            for (Map.Entry<String, Object> entry : header.entrySet()) {
                requestBuild.addHeader(entry.getKey(), entry.getValue().toString());
            }
        }

        Request request = requestBuild.build();
        Call call;
        if(!(client instanceof OkHttpClient)){
            call = client.newCall(request);
        }else {
            call = OkHttp3Instrumentation.newCall(client,request);
        }
        call.enqueue(createCallback(responseTOBase64, responseHandler));
    }

    /**
     * encode selects Base64 output so binary bodies survive as a String; otherwise the body is
     * decoded as text.
     */
    private Callback createCallback(final boolean encode,final ResponseHandler responseHandler) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection and timeout errors are reported with code 0 and the exception
                // message.
                notifyFailure(responseHandler, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data;
                try {
                    if (encode){
                        // Base64.DEFAULT inserts line breaks every 76 characters, which the
                        // receiver must tolerate.
                        data = Base64.encodeToString(response.body().bytes(), Base64.DEFAULT);
                    }else {
                        data = response.body().string();
                    }
                } catch (IOException e) {
                    // A failure while reading the body is reported the same way as a network
                    // failure, with code 0.
                    onFailure(call, e);
                    return;
                }

                // Any HTTP status, 4xx and 5xx included, goes to onSuccess with its code; within
                // this class onFailure is reached only for I/O errors and invalid multipart
                // parameters.
                int statusCode = response.code();
                String statusMessage = response.message();
                Map<String, List<String>> responseHeaders = response.headers().toMultimap();
                YdLogger.getInstance().error("-------response responseString: " + data);
                notifySuccess(responseHandler, data, statusCode, statusMessage, responseHeaders);
            }
        };
    }

    /**
     * Both notify helpers drop the result when no handler was given.
     */
    private void notifyFailure(ResponseHandler responseHandler, int code, String msg) {
        if (responseHandler != null) {
            responseHandler.onFailure(code, msg);
        }
    }

    private void notifySuccess(ResponseHandler responseHandler, String data, int code, String msg,Map<String, List<String>> headers) {
        if (responseHandler != null) {
            responseHandler.onSuccess(data, code, msg, headers);
        }
    }


    /**
     * Returns null for null or empty input. A value starting with data:image keeps only the text
     * after the first comma, so data:image/png;base64,<payload> decodes just <payload>; anything
     * else is decoded whole as Base64.
     */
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
