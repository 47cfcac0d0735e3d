// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: the page's callback a module answers through.
package com.taobao.weex.bridge;

public interface JSCallback {
    /** Answers once; the callback is then spent. */
    void invoke(Object data);

    /** Answers and keeps the callback for later answers. */
    void invokeAndKeepAlive(Object data);
}
