/*
 * Renders a Weex page for a JS address and relays its lifecycle to one caller-supplied
 * CreaterHandler. createrWeexView checks its inputs, asks ZCacheManager to resolve the address,
 * and then calls createOnline (renderByUrl) or createLocal (render) depending on whether the
 * resolved resource is online. Both paths store the handler in a shared field and register this
 * object as the instance's render listener. The four IWXRenderListener callbacks then forward to
 * whichever handler was stored last.
 */
package com.prisalin.ydweex.ui;

import android.text.TextUtils;
import android.view.View;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.prisalin.zcache.ZCacheManager;
import com.prisalin.zcache.file.YdWeexException;
import app.log.YdLogger;

import java.util.HashMap;

public class WeexViewCreater implements IWXRenderListener {
    /**
     * The same instance is rendered into on every create call.
     */
    WXSDKInstance mWxSdkInstance;
    /**
     * Overwritten by each createLocal or createOnline call, so only the most recent caller
     * receives the render callbacks.
     */
    CreaterHandler createrHandler;

    public WeexViewCreater(WXSDKInstance mWxSdkInstance) {
        this.mWxSdkInstance = mWxSdkInstance;
    }

    public void setCreaterHandler(CreaterHandler createrHandler) {
        this.createrHandler = createrHandler;
    }



    /**
     * @param jsUrl
     * @param customOpt
     * @param createrHandler 创建回调
     */
    public void createrWeexView(String jsUrl, final HashMap<String, Object> customOpt, final CreaterHandler createrHandler) {

        // A null handler ends the call silently; the other bad inputs are reported through
        // onException with code "-1".
        if (createrHandler == null) {
            return;
        }
        if (TextUtils.isEmpty(jsUrl)) {
            if (createrHandler != null) {
                createrHandler.onException("-1", "jsUrl参数信息不能为空");
            }
            return;
        }
        if (mWxSdkInstance == null) {
            if (createrHandler != null) {
                createrHandler.onException("-1", "构造函数中的 WXSDKInstance 参数不能为空");
            }
            return;
        }

        // Resolution happens inside ZCacheManager; the resolved url is what gets rendered, not the
        // original jsUrl.
        ZCacheManager.getInstance().loadWeexUrl(jsUrl, new ZCacheManager.ResourceCallback() {
            @Override
            public void getWeexUr(boolean isOnline, String url) {
                if (isOnline) {
                    YdLogger.getInstance().debug("加载线上weex资源： " + url);
                    createOnline(null, url, customOpt, createrHandler);
                } else {
                    YdLogger.getInstance().debug("加载本地weex资源");
                    createLocal(null, url, customOpt, createrHandler);
                }
            }

            @Override
            public void onFailure(YdWeexException e) {
                YdLogger.getInstance().debug("createWeex: " + e.toString());
                if (createrHandler != null) {
                    createrHandler.onException("-1", e.toString());
                }
                // After a resolution failure, ZCacheManager's checkUpdate is called with true and
                // a null callback.
                ZCacheManager.getInstance().checkUpdate(true, null);
            }
        });
    }


    /**
     * 渲染本地 weex 内容
     */
    public void createLocal(final String pageName, final String url, final HashMap<String, Object> customOpt, final CreaterHandler createrHandler) {
        // The handler is stored before the listener is registered, so the first render callbacks
        // already find a handler.
        setCreaterHandler(createrHandler);
        if (mWxSdkInstance != null) {
            mWxSdkInstance.registerRenderListener(this);
        }
        // The resolved local string is passed to render, while the online path passes its string
        // to renderByUrl.
        mWxSdkInstance.render(pageName, url, customOpt, null, WXRenderStrategy.APPEND_ASYNC);
    }


    public void createOnline(final String pageName, String jsUrl, final HashMap<String, Object> customOpt, final CreaterHandler createrHandler) {
        setCreaterHandler(createrHandler);

        if (mWxSdkInstance != null) {
            mWxSdkInstance.registerRenderListener(this);
        }
        mWxSdkInstance.renderByUrl(pageName, jsUrl, customOpt, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (createrHandler != null) {
            createrHandler.success(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        if (createrHandler != null) {
            createrHandler.onRenderSuccess(width, height);
        }

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        if (createrHandler != null) {
            createrHandler.onRefreshSuccess(width, height);
        }

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        if (createrHandler != null) {
            createrHandler.onException(errCode, msg);
        }

    }

    /**
     * Callback set filled by the render listener methods, plus onException for input and
     * cache-resolution failures raised by createrWeexView.
     */
    public interface CreaterHandler {
        void success(View view);

        void onRenderSuccess(int width, int height);

        void onException(String errCode, String msg);

        void onRefreshSuccess(int width, int height);

    }

}
