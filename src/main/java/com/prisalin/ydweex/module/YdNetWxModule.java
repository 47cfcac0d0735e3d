/*
 * Forwards Weex network calls to the NetWeexService registered with WxManager. When none is
 * registered, request reports to errCallback and commonInfo reports to resCallback. Each sends a
 * map with errorCode "-1" and a message through invokeAndKeepAlive, so the callback stays usable
 * for later calls. With no callback, nothing is sent.
 */
package com.prisalin.ydweex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.prisalin.ydweex.WxManager;
import com.prisalin.ydweex.net.NetWeexService;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求.
 */
public class YdNetWxModule extends WXModule {

    /**
     * 网络请求.
     *
     * @param param       参数 与网络请求的一致
     * @param resCallback 成功失败时候的 回调
     * @param errCallback 错误失败时候的回调
     */
    @JSMethod
    public void request(String param, JSCallback resCallback, JSCallback errCallback) {
        NetWeexService netWeex = WxManager.getInstance().getNetWeex();



        if (netWeex != null) {
            // The service receives the Weex instance together with the raw param and both
            // callbacks.
            netWeex.request(param, resCallback, errCallback, this.mWXSDKInstance);
        } else if (errCallback != null) {
            Map<String, Object> fail = new HashMap<>(2);
            fail.put("errorCode", "-1");
            fail.put("errorMsg", "请先继承INetWeex抽象类，实现网络功能！");

            errCallback.invokeAndKeepAlive(fail);
        }
    }


    @JSMethod
    public void commonInfo(JSCallback resCallback) {
        NetWeexService netWeex = WxManager.getInstance().getNetWeex();
        if (netWeex != null) {
            netWeex.commonInfo(resCallback);
        } else if (resCallback != null) {
            Map<String, Object> fail = new HashMap<>(2);
            fail.put("errorCode", "-1");
            fail.put("errorMsg", "请先继承INetWeex抽象类，实现网络功能！");

            resCallback.invokeAndKeepAlive(fail);
        }
    }

}
