/*
 * Process-wide entry point for gateway requests, created lazily with double-checked locking.
 * request reads the gateway URL and id from SdkConfig on every call and rejects the call through
 * the callback when the configuration or the action fields are missing. Otherwise it wraps the
 * parameters with the fixed charset, param type and timeout, and hands them to a new
 * HttpRequestClient. Failures found here are reported synchronously through onFailure with code
 * "-1".
 */
package app.request;

import android.text.TextUtils;

import app.config.SdkConfig;

import com.prisalin.ydsimplehttp.bean.ResponseBean;
import com.prisalin.ydsimplehttp.net.HttpRequestClient;
import com.prisalin.ydsimplehttp.net.YdWeexRequestParams;

import java.util.Map;

public class HttpRequester<T> {

    private volatile static HttpRequester instance = null;

    private int paramType = 0;

    private String charset = "charset=utf-8";

    private int timeout = 3000;

    private HttpRequester() {
    }

    public static HttpRequester getInstance() {
        if (instance == null) {
            synchronized (HttpRequester.class) {
                if (instance == null) {
                    instance = new HttpRequester();
                }
            }
        }

        return instance;
    }

    public String getGatewayUrl() {
        return SdkConfig.getInstance().getGatewayUrl();
    }

    public String getGatewayId() {
        return SdkConfig.getInstance().getGatewayId();
    }

    /**
     * 通用网络请求
     *
     * @param requestParams   请求参数
     * @param actionName      请求action
     * @param actionVersion   请求action版本号
     * @param classOfT        响应数据的类型
     * @param responseHandler 客户端接口回调
     */
    public void request(Map<String, Object> requestParams, String actionName, String actionVersion,
                        Class<ResponseBean> classOfT, HttpRequestClient.ResponseCallback<ResponseBean> responseHandler) {

        // Checked before the action fields, so missing configuration is reported first; the
        // SdkConfig getters return "" rather than null before configure, so isEmpty covers both
        // cases.
        if (TextUtils.isEmpty(getGatewayUrl()) || TextUtils.isEmpty(getGatewayId())) {
            responseHandler.onFailure("-1", "请先初始化YdLocalConfig!");
            return;
        }

        if (TextUtils.isEmpty(actionName) || TextUtils.isEmpty(actionVersion)) {
            responseHandler.onFailure("-1", "必要参数不能为空!");
            return;
        }

        // Each call builds its own params and client, so calls share no request state beyond the
        // three fixed settings.
        YdWeexRequestParams weexRequestParams = new YdWeexRequestParams(requestParams, actionName, actionVersion);
        weexRequestParams.setCharset(charset);
        weexRequestParams.setParamType(paramType);
        weexRequestParams.setTimeout(timeout);
        HttpRequestClient<ResponseBean> httpRequestClient = new HttpRequestClient<>();
        httpRequestClient.request(getGatewayUrl(), weexRequestParams, classOfT, responseHandler);
    }
}
