/*
 * Forwards page HTTP requests to a network handler. The argument is normalized to a fastjson
 * JSONObject, then passed to the AbstractH5Net registered with YdH5SdkManager, or to a new
 * JsNetRequest when none is registered. Validation and exception failures go back to the same
 * handler as a JSON string whose statusCode is 0 and whose responseText holds the message.
 */
package com.prisalin.hybrid.module;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import app.log.YdLogger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.hybrid.net.JsNetRequest;
import com.prisalin.ydx5webview.jsbridge.YdH5SdkManager;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;
import com.prisalin.ydx5webview.jsbridge.net.AbstractH5Net;

import java.util.HashMap;
import java.util.Map;

@Keep
public class H5NetModule extends BaseH5Module {
    @JavascriptInterface
    @Keep
    public void request(Object args, YdCompletionHandler handler) {
        // Without a handler there is nowhere to report to, so the call simply returns.
        if (null == handler) {
            return;
        }
        try {
            if (null == args) {
                setErr(handler, "请求参数不能为空！", 0);
                return;
            }
            JSONObject data = null;
            // A fastjson object is used as is. Anything else is parsed from its text; non-JSON
            // text throws and is caught below, while a null result is handled by the next check.
            if (args instanceof JSONObject) {
                data = (JSONObject)args;
            } else {
                data = JSON.parseObject(args.toString());
            }
            if (null == data) {
                setErr(handler, "请求参数必须为JSON对象！", 0);
                return;
            }
            YdLogger.getInstance().debug("请求参数 ---" + JSON.toJSONString(data));
            AbstractH5Net mH5Net = YdH5SdkManager.getInstance().getH5Net();
            if (null != mH5Net) {
                mH5Net.request(data, handler, getH5SdkInstance());
            } else {
                JsNetRequest h5HttpNet = new JsNetRequest();
                h5HttpNet.request(data, handler, getH5SdkInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // statusCode 0 marks a failure raised inside this module, not an HTTP status.
            setErr(handler, e.getMessage(), 0);

        }

    }

    /**
     * The handler parameter is raw in request, so it can be passed here as a handler of String.
     */
    private void setErr(YdCompletionHandler<String> handler, String meg, int code) {
        if (null != handler) {
            Map<String, Object> responseData = new HashMap<>();
            responseData.put("statusCode", code);
            responseData.put("responseText", meg);
            handler.complete(JSON.toJSONString(responseData));
        }
    }
}
