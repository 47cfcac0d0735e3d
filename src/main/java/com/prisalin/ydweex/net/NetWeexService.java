package com.prisalin.ydweex.net;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

/**
 * The network of the Weex pages' net module.
 */
public abstract class NetWeexService {

    /** Sends the page's request; the answer goes to resCallback, a failure to errCallback. */
    public abstract void request(String param, JSCallback resCallback, JSCallback errCallback, WXSDKInstance instance);

    /** The request settings the page needs (app id, app key, device id). */
    public abstract void commonInfo(JSCallback resCallback);
}
