/*
 * Lets web pages open other pages and receive a result when those pages close. push stores the
 * caller's completion handler and offers the raw parameters to the globally registered UrlHandler
 * first. If that handler does not take them, push parses them as JSON and routes them through
 * YdRouterManager with request code 100. pop closes the current page with result code 1, and
 * onActivityResult forwards the NativeInfo extra to the stored handler when both codes match.
 */
package com.prisalin.hybrid.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import app.log.YdLogger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.hybrid.HybridCore;
import com.prisalin.hybrid.UrlHandler;
import com.prisalin.ydrouter.YdRouterManager;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;

/**
 * 页面跳转
 */
@Keep
public class YdNavigatorModule extends BaseH5Module {

    public static final String MESSAGE_CODE = "messageCode";
    public static final String MESSAGE_INFO = "messageInfo";
    public static final int REQUEST_CODE_ACTIVITY = 100;
    public static final int RESULT_CODE_ACTIVITY = 1;
    public static final String PAGE_ACTION = "pageAction";
    public static final String PARAMS = "params";
    public static final String TYPE = "type";
    public static final String JS = "js";
    /**
     * Holds the handler from the latest push and is answered by onActivityResult, so a later push
     * replaces the pending reply of an earlier one.
     */
    private YdCompletionHandler<JSONObject> callback = null;

    @JavascriptInterface
    @Keep
    public void push(Object params, YdCompletionHandler<JSONObject> handler) {
        YdLogger.getInstance().info("push.....: " + params);
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        // Error replies use code -1, and the result forwarded by onActivityResult uses code 0.
        if (activity == null) {
            sendMeg2Weex(handler, -1, "环境异常");
            return;
        }
        if (params == null) {
            sendMeg2Weex(handler, -1,"参数异常");
            return;
        }
        this.callback = handler;
        try {
            UrlHandler iNavigatorDispatcher  = HybridCore.getInstance().getUrlHandler();
            // When the UrlHandler reports that it handled the string, push returns without
            // replying to the handler.
            if (iNavigatorDispatcher  != null && !TextUtils.isEmpty(params.toString())) {
                boolean dispatcher = iNavigatorDispatcher .handle(params.toString(), activity);
                if (dispatcher) {
                    return;
                }
            }

            JSONObject jsonObject = JSON.parseObject(params.toString());
            String paramsString = null;
            // The params value is passed to the router as its string form, and null is passed when
            // the key is absent.
            if (jsonObject.containsKey(PARAMS)) {
                paramsString = jsonObject.get(PARAMS).toString();
            }
            // pageAction takes precedence, and script routing needs both js and type; when neither
            // branch matches, nothing is opened and no reply is sent.
            if (jsonObject.containsKey(PAGE_ACTION)){
                String pageAction = jsonObject.get(PAGE_ACTION).toString();
                YdRouterManager.getInstance().push(activity, pageAction, paramsString, REQUEST_CODE_ACTIVITY);
            } else if (jsonObject.containsKey(JS) && jsonObject.containsKey(TYPE)) {
                String action = jsonObject.get(JS).toString();
                String type = jsonObject.get(TYPE).toString();
                YdRouterManager.getInstance().pushJs(activity,type, action, paramsString, REQUEST_CODE_ACTIVITY);
            }

        } catch (Exception e) {
            sendMeg2Weex(handler, -1, "执行失败:" + e.toString());
        }
    }

    /**
     * 返回并携带数据
     * @param params 携带的数据
     */
    @JavascriptInterface
    @Keep
    public void pop(Object params) {
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
        if (activity == null) {
            return;
        }
        YdRouterManager.getInstance().pop(activity, params != null ? params.toString() : null, RESULT_CODE_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying pop's result code, for pages started with push's request code, are
        // reported.
        if (requestCode == REQUEST_CODE_ACTIVITY && resultCode == RESULT_CODE_ACTIVITY) {
            String nativeInfo = data.getStringExtra("NativeInfo");
            sendMeg2Weex(callback, 0, nativeInfo);
        }
    }

    // 给weex发消息
    private void sendMeg2Weex(YdCompletionHandler<JSONObject> handler, int messageCode, String messageInfo) {
        JSONObject data = new JSONObject();
        data.put(MESSAGE_CODE, messageCode);
        data.put(MESSAGE_INFO, messageInfo);
        if (handler != null) {
            handler.complete(data);
        }
    }
}
