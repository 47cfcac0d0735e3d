// Stand-in for the Weex engine (com.taobao.weex), a page renderer not served by a registry: keeps the live page instances.
package com.taobao.weex;

import java.util.ArrayList;
import java.util.List;

public class WXSDKManager {

    private static final WXSDKManager INSTANCE = new WXSDKManager();
    private final List<WXSDKInstance> instances = new ArrayList<>();

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(WXSDKInstance instance) {
        instances.add(instance);
    }

    synchronized void remove(WXSDKInstance instance) {
        instances.remove(instance);
    }

    /** Destroys every live page. */
    public void destroy() {
        List<WXSDKInstance> live;
        synchronized (this) {
            live = new ArrayList<>(instances);
        }
        for (WXSDKInstance instance : live) {
            instance.destroy();
        }
    }
}
