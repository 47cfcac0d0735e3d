/*
 * Fluent request description that checks the URL and method, then dispatches to the shared
 * HttpClient as a GET, a JSON POST or a multipart POST.
 */
package com.prisalin.hybrid.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class HttpRequest {

    public String POST_METHOD = "POST";
    public String GET_METHOD = "GET";
    private String url;
    /**
     * Milliseconds; honoured only when this request is the first to create the HttpClient
     * singleton.
     */
    private int timeout = 60000;
    private JSONObject header;
    private String body;
    private String method = "GET";
    boolean encode = false;


    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Zero or negative values are ignored, so an absent timeout read as 0 keeps 60000.
     */
    public HttpRequest setTimeout(int timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
        return this;
    }

    public HttpRequest setHeader(JSONObject header) {
        this.header = header;
        return this;
    }

    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * A null or empty value keeps the previous method, GET by default.
     */
    public HttpRequest setMethod(String method) {
        if (!TextUtils.isEmpty(method))
            this.method = method;
        return this;
    }

    public HttpRequest setEncode(boolean encode) {
        this.encode = encode;
        return this;
    }

    /**
     * Method names are compared case-sensitively: "post" is not POST and fails with code 0 and
     * "暂不支持：post". Failures raised here run synchronously.
     */
    public void execute(boolean isFormData ,HttpClient.ResponseHandler responseHandler) {
        if (POST_METHOD .equals( method )) {
            postRequest(isFormData,responseHandler);
        } else if (GET_METHOD .equals( method )) {
            getRequest(responseHandler);
        } else {
            responseHandler.onFailure(0, "暂不支持：" + method);
        }
    }

    /**
     * isFormData picks a multipart body built from body as a JSON pair array; otherwise body is
     * posted as it is, with the Content-Type taken from header.
     */
    public void postRequest(boolean isFormData, HttpClient.ResponseHandler responseHandler){
        if (TextUtils.isEmpty(url)) {
            responseHandler.onFailure(0, "请求地址不能为空!");
        } else {
            if (isFormData) {
                HttpClient.getInstance(timeout).postMultipart(url, body, header, encode, responseHandler);
            } else {
                HttpClient.getInstance(timeout).postJson(url, body, header, encode, responseHandler);
            }
        }
    }

    public void getRequest(HttpClient.ResponseHandler responseHandler){
        if (TextUtils.isEmpty(url)){
            responseHandler.onFailure(0, "请求地址不能为空!");
        }else {
            HttpClient.getInstance(timeout).get(url, header, encode,responseHandler);
        }
    }
}
