// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: a native module; the engine makes one per page and sets its instance.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    /** A result for the page's activity, handed on by WXSDKInstance.onActivityResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
