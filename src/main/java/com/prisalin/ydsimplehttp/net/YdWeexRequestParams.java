/*
 * Collects a gateway request body in one map and renders it as JSON or as a URL-encoded form, with
 * the matching content type, charset and timeout that HttpRequestClient reads. The constructor
 * fills common fields and nests caller data under "data"; later put and setData calls add to or
 * replace entries in the same map.
 */
package com.prisalin.ydsimplehttp.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.request.HttpRequester;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class YdWeexRequestParams {
    /**
     * Holds top-level body fields; a key set twice keeps only its last value, and setData replaces
     * any data given to the constructor.
     */
    protected Map<String, Object> mParams = new HashMap<>();

    public static final int PARAM_TYPE_JSON = 0;
    public static final int PARAM_TYPE_FORM = 1;

    protected int mParamType = PARAM_TYPE_JSON;

    /**
     * set param type
     */
    public void setParamType(int paramType) {
        // Values other than the two constants are ignored, leaving the previous type in place.
        if (paramType == PARAM_TYPE_JSON || paramType == PARAM_TYPE_FORM) {
            mParamType = paramType;
        }
    }

    public int getParamType() {
        return mParamType;
    }

    private String charset = "charset=utf-8";

    private int timeout = 3 * 1000;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public YdWeexRequestParams(Map<String, Object> params,  String action,  String version) {
        this.addCommonParams(action, version, params);
    }

    /**
     * 不放入data中的params
     */
    public void put(String key, Object value) {
        mParams.put(key, value);
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    /**
     * 放到data中
     */
    public void setData(Object data) {
        mParams.put("data", data);
    }

    /**
     * 公共参数
     */
    private void addCommonParams( String action,  String version,  Map<String, Object> params) {
        mParams.put("action", action);
        mParams.put("version", version);
        mParams.put("appid", HttpRequester.getInstance().getGatewayId());
        // Taken at construction, so req_time reflects when the params were built, not when they
        // are sent.
        mParams.put("req_time", System.currentTimeMillis());
        if (params != null) {
            setData(params);
        }
    }

    public String getCharset() {
        return this.charset;
    }

    public void setCharset(String charset) {
        if (!TextUtils.isEmpty(charset)) {
            this.charset = charset;
        }
    }

    /**
     * Returns null only if mParamType holds neither constant, which setParamType alone cannot
     * cause.
     */
    public String getContentType() {
        String ct = null;
        switch (getParamType()) {
            case PARAM_TYPE_JSON:
                ct = "application/json";
                break;
            case PARAM_TYPE_FORM:
                ct = "application/x-www-form-urlencoded";
        }
        return ct;
    }

    public String getParamsString() {
        String result = "";
        StringBuilder paramsStringBuilder = new StringBuilder();
        // Only values are URL-encoded; keys are appended raw, and HashMap iteration has no fixed
        // order. Example: {a=1, b="x&y"} becomes a=1&b=x%26y, pairs in any order. An empty map
        // gives "".
        if(mParamType == PARAM_TYPE_FORM) {
            if(mParams.size() > 0) {
                for(Map.Entry<String, Object> entry : mParams.entrySet()) {
                    if(paramsStringBuilder.length() > 0) {
                        paramsStringBuilder.append("&");
                    }
                    paramsStringBuilder.append(entry.getKey());
                    paramsStringBuilder.append("=");
                    paramsStringBuilder.append(encodeValue(entry.getValue()));
                }
                result = paramsStringBuilder.toString();
            }
        } else if(mParamType == PARAM_TYPE_JSON) {
            result = JSON.toJSONString(mParams);
        }
        return result;
    }

    /**
     * 表单值URL编码，避免值中的特殊字符破坏参数结构
     */
    private static String encodeValue(Object value) {
        try {
            // A null value encodes as the text "null"; the fallback returns the unencoded text.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
