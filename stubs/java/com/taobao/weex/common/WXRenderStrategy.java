// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: how a page is laid out as it renders (the stand-in builds it at once either way).
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}
