/*
 * Weex module that offers JavaScript a short toast, debug logging with a "weex: " prefix, and the
 * current environment name from WxManager. Each method catches and prints any Exception, so such
 * failures do not travel back to the caller.
 */
package com.prisalin.ydweex.module;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import app.log.YdLogger;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.prisalin.ydweex.WxManager;
import com.prisalin.ydweex.env.IEnv;

public class CommonWxModule extends WXModule {


    /**
     * 显示toast
     *
     * @param message
     */
    @JSMethod
    public void toast(String message) {
        try {
            // The toast appears only when the instance context is an Activity. Prefixing with ""
            // turns a null message into the text "null".
            if (mWXSDKInstance.getContext() instanceof Activity) {
                Toast.makeText(mWXSDKInstance.getContext(), "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void log(String message) {
        try {
            YdLogger.getInstance().debug("weex: " + message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void getCurrentEnv(JSCallback callback) {
        try {
            IEnv mIEnv = WxManager.getInstance().getIEnv();
            // When no IEnv is set or its name is empty, only a log line is written and the
            // callback is never invoked. On success, invokeAndKeepAlive keeps the callback usable
            // for later calls.
            if (mIEnv == null) {
                YdLogger.getInstance().debug("weex: IEnv为null");
                return;
            }
            if (TextUtils.isEmpty(mIEnv.getEnv())) {
                YdLogger.getInstance().debug("weex: mIEnv为null,setIEnv请设置值，如UAT或者PRO");
                return;
            }
            callback.invokeAndKeepAlive(mIEnv.getEnv());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
