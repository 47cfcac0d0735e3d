// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: the navigator module, which hands a page's navigation and title bar calls to the host's nav-bar setter.
package com.taobao.weex.appfram.navigator;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class WXNavigatorModule extends WXModule {

    private static void answer(JSCallback callback, boolean done) {
        if (callback != null) {
            callback.invoke(done ? "WX_SUCCESS" : "WX_FAILED");
        }
    }

    private static IActivityNavBarSetter setter() {
        return WXSDKEngine.getActivityNavBarSetter();
    }

    @JSMethod
    public void push(String param, JSCallback callback) {
        answer(callback, setter() != null && setter().push(param));
    }

    @JSMethod
    public void pop(String param, JSCallback callback) {
        answer(callback, setter() != null && setter().pop(param));
    }

    @JSMethod
    public void setNavBarTitle(String param, JSCallback callback) {
        answer(callback, setter() != null && setter().setNavBarTitle(param));
    }

    @JSMethod
    public void setNavBarLeftItem(String param, JSCallback callback) {
        answer(callback, setter() != null && setter().setNavBarLeftItem(param));
    }

    @JSMethod
    public void setNavBarRightItem(String param, JSCallback callback) {
        answer(callback, setter() != null && setter().setNavBarRightItem(param));
    }
}
