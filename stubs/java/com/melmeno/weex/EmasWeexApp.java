// Stand-in for the EMAS Weex container (com.melmeno.weex), not served by a registry: the container's app holder.
package com.melmeno.weex;

import android.content.Context;

import com.taobao.weex.WXSDKEngine;

public class EmasWeexApp {

    private static final EmasWeexApp INSTANCE = new EmasWeexApp();

    public static EmasWeexApp getInstance() {
        return INSTANCE;
    }

    /** The application the Weex pages run in. */
    public Context getContext() {
        return WXSDKEngine.getApplication();
    }
}
