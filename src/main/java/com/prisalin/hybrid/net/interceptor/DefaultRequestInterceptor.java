/*
 * Default bridge request handler. It reads url, method, timeout, headers, body, formData,
 * encryption and responseType from the JavaScript request, encrypts the body when an H5Encryption
 * is registered for the encryption key, and sends it through HttpRequest. On success it returns
 * the response text, decrypted when an H5Encryption is present, with status code, status message
 * and headers as a JSON string through handler.complete. Failures return a JSON string with only
 * statusCode and responseText.
 */
package com.prisalin.hybrid.net.interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.hybrid.net.HttpClient;
import com.prisalin.hybrid.net.HttpRequest;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.YdH5SdkManager;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;
import com.prisalin.ydx5webview.jsbridge.net.H5Encryption;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.YdLogger;

/**
 * <p>
 * 功能描述：默认实现请求拦截器
 * <p>
 */
public class DefaultRequestInterceptor  implements RequestInterceptor {
    @Override
    public void intercept(JSONObject requestData, YdCompletionHandler<String> handler, H5SdkInstance mH5SdkInstance) {
        boolean formData  = requestData.getBooleanValue("formData");
        try {
            String url = requestData.getString("url");
            String method = requestData.getString("method");
            // Missing numeric fields read as 0, so a timeout of 0 leaves HttpRequest's default,
            // and encryption 0 still looks up an H5Encryption.
            int timeout = requestData.getIntValue("timeout");
            int encryption = requestData.getIntValue("encryption");
            boolean encode = false;
            String responseType = requestData.getString("responseType");
            // Only responseType stream asks for a Base64 body, so binary data survives the string
            // bridge.
            if (responseType != null && responseType.equals("stream")){
                encode = true;
            }

//                 请求数据
            String data = requestData.getString("body");
            H5Encryption h5EncryptionMap = YdH5SdkManager.getInstance().getH5Encryption(encryption);
            if (h5EncryptionMap != null) {
                // The same H5Encryption instance encrypts the request body and later decrypts the
                // response text.
                data = h5EncryptionMap.encryption(data);
            }

//                 请求头
            JSONObject header = requestData.getJSONObject("headers");

            HttpRequest httpManager = new HttpRequest();
//                 请求地址
            httpManager.setUrl(url);
//                 请求时间
            httpManager.setTimeout(timeout);
//                 请求头
            httpManager.setHeader(header);
//                 请求method
            httpManager.setMethod(method);

//                 是否转base64返回原生
            httpManager.setEncode(encode);

//                 请求body参数
            httpManager.setBody(data);

            httpManager.execute(formData, new HttpClient.ResponseHandler() {
                @Override
                public void onSuccess(final String data, int code, String msg, Map<String, List<String>> headers) {
                    YdLogger.getInstance().info("onSuccess: "+data);
                    String responseText = data ;
                    if (h5EncryptionMap != null) {
                        // When responseType is stream, decrypt receives the Base64 text, not raw
                        // bytes.
                        responseText = h5EncryptionMap.decrypt(data);
                    }
                    Map<String, Object> responseData = new HashMap<String, Object>();
                    responseData.put("responseText", responseText);
                    responseData.put("statusCode", code);
                    responseData.put("statusMessage", msg);
                    responseData.put("headers", headers);
                    // An HTTP error status still arrives here, so the page sees, for example,
                    // statusCode 404 with the server's body as responseText.
                    handler.complete(new JSONObject(responseData).toString());
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    YdLogger.getInstance().info("errorCode: "+errorCode+"  errorMsg: "+errorMsg);
                    // Empty URLs, unsupported methods, network failures and invalid multipart
                    // parameters all arrive here with code 0.
                    sendError(handler, errorMsg, errorCode);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            // Only exceptions thrown while building or dispatching the request land here; errors
            // inside the asynchronous callbacks are not caught by this block.
            sendError(handler, e.getMessage(), 0);
        }
    }

    /**
     * No statusMessage or headers keys are sent, unlike the success shape; a null handler drops
     * the error.
     */
    private void sendError(YdCompletionHandler<String> handler, String meg, int code){
        if (handler != null) {
            Map<String, Object> responseData = new HashMap<>();
            responseData.put("statusCode", code);
            responseData.put("responseText", meg);

            handler.complete(JSON.toJSONString(responseData));
        }
    }
}
