/*
 * Routes Weex page navigation requests to native screens through YdRouterManager and carries
 * results back to JS. push opens a page either by pageAction, which an AbstractNavigatorDispatcher
 * from WxManager may intercept first, or by script name plus type, both with request code 100. The
 * callback of the latest push is kept in a field. When a page opened that way returns result code
 * 1, the code pop hands to the router, onActivityResult sends its NativeInfo extra to that
 * callback. The remaining methods close the page or set the action bar colour.
 */
package com.prisalin.ydweex.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.navigator.WXNavigatorModule;
import com.taobao.weex.bridge.JSCallback;
import com.prisalin.ydrouter.YdRouterManager;
import com.prisalin.ydweex.WxManager;
import com.prisalin.ydweex.base.AbstractNavigatorDispatcher;
import com.prisalin.ydweex.util.WxResponseSender;

/**
 * 页面相关的操作.
 */
public class YdNavigatorWxModule extends WXNavigatorModule {
    /**
     * 日志.
     */
    private static final String TAG = "EmasNavigatorModule";

    /**
     * 回退按钮的通知.
     */
    public static String GLOBAL_EVENT_BACK = "goBack";
    /**
     * 导航栏右侧.
     */
    public static String GLOBAL_EVENT_RIGHT = "TopBarRight";
    /**
     * 回调.
     */
    private JSCallback callback;
    /**
     * These are the JSON keys read from the push argument.
     */
    private String typeType = "type";
    private String typeParams = "params";
    private String typePageAction = "pageAction";
    private String typeJs = "js";
    /**
     * 回调到activity的请求code.
     */
    public static final int REQUEST_CODE_ACTIVITY = 100;
    /**
     * 存在activity的返回code.
     */
    public static final int RESULT_CODE_ACTIVITY = 1;

    /**
     * 打开页面.
     *
     * @param param    打开的传入的参数,type,params
     * @param callback 结果的回调
     */
    @Override
    @JSMethod
    public void push(final String param, final JSCallback callback) {
        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }
        if (activity == null) {
            sendMeg2Weex(callback, -1, "环境异常");
            return;
        }
        // Stored before routing so onActivityResult can answer later. A second push before the
        // first page returns overwrites it, so only the latest caller receives a result.
        this.callback = callback;
        try {
            JsonObject action = new JsonParser().parse(param).getAsJsonObject();
            /**
             * 获取参数.
             */

            String params = null;
            // params is forwarded as the JSON text of the element: an object {"a":1} becomes the
            // string {"a":1}, and a string value keeps its surrounding quotes.
            if (action.has(typeParams)) {
                //如果有params
                params = action.get(typeParams).toString();
            }
            // pageAction wins when both it and js are present. An argument with neither pageAction
            // nor both js and type does nothing and sends no callback.
            if (action.has(typePageAction)) {
                //按pageAction跳转
                String pageAction = action.get(typePageAction).getAsString();
                //拦截相应的页面push的动作
                AbstractNavigatorDispatcher iNavigatorDispatcher = WxManager.getInstance().getNavigatorDispatcher();
                //如果不为空，就使用处理
                if (iNavigatorDispatcher != null && !TextUtils.isEmpty(pageAction)) {
                    // A dispatcher that returns true has handled the page itself, so the router is
                    // skipped. A false return, or an empty pageAction, falls through to the
                    // router.
                    boolean isPushed = iNavigatorDispatcher.pushDispatcher(pageAction, params, activity);
                    if (isPushed) {
                        return;
                    }
                }
                YdRouterManager.getInstance().push(activity, pageAction, params, REQUEST_CODE_ACTIVITY);
            } else if (action.has(typeJs) && action.has(typeType)) {
                //按js脚本名称跳转
                String js = action.get(typeJs).getAsString();
                String type = action.get(typeType).getAsString();
                YdRouterManager.getInstance().pushJs(activity, type, js, params, REQUEST_CODE_ACTIVITY);
            }

        } catch (Exception e) {
            // Malformed JSON, or a value that cannot be read as a string, ends here and reports -1
            // with the exception text.
            sendMeg2Weex(callback, -1, "执行失败:" + e.toString());
            return;
        }
    }

    /**
     * 关闭页面，暂时只关闭activity.
     *
     * @param param    关闭的状态
     * @param callback 结果回调
     */
    @Override
    @JSMethod
    public void pop(final String param, final JSCallback callback) {
        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }
        if (activity == null) {
            sendMeg2Weex(callback, -1, "环境异常");
            return;
        }

        YdRouterManager.getInstance().pop(activity, param, RESULT_CODE_ACTIVITY);
    }

    /**
     * 设置背景色.
     *
     * @param param 参数.
     */
    @JSMethod
    public void setNavBarBackgroundColor(String param) {
        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }

        if (activity == null) {
            return;
        }
        // The activity's hashCode keys the action bar handler in WxManager, so each activity has
        // its own handler. An empty param leaves the colour unchanged.
        int hasCode = activity.hashCode();
        if (!TextUtils.isEmpty(param)) {
            WxManager.getInstance().getActionBarHandler(hasCode).setActionBarBackground(hasCode, param);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from pages opened with request code 100 and closed with result code 1 are
        // forwarded to JS. Any other result gets only the superclass handling.
        if (requestCode == REQUEST_CODE_ACTIVITY && resultCode == RESULT_CODE_ACTIVITY) {
            String result = data.getStringExtra("NativeInfo");
            sendMeg2Weex(callback, 0, result);
        }
    }

    /**
     * 将数据传递给weex处理.
     *
     * @param callback 回调
     * @param code     0 成功 non 0 失败
     * @param msg      结果
     */
    private void sendMeg2Weex(JSCallback callback, int code, String msg) {
        WxResponseSender.send(callback, code, msg);
    }

    /**
     * Closes the hosting Activity directly, and does nothing when the context is not an Activity.
     */
    @JSMethod
    public void finishPage() {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            activity.finish();
        }
    }
}
