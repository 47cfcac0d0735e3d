package com.prisalin.ydx5webview.jsbridge;

import com.prisalin.ydx5webview.jsbridge.callback.IH5ActionBarListener;
import com.prisalin.ydx5webview.jsbridge.net.AbstractH5Net;
import com.prisalin.ydx5webview.jsbridge.net.H5Encryption;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the pages share: the app's own request handler and encryptions for the http module, and
 * each open page's title bar, by the page activity's hash code.
 */
public class YdH5SdkManager {
    private static final YdH5SdkManager INSTANCE = new YdH5SdkManager();

    private AbstractH5Net h5Net;
    private final Map<Integer, H5Encryption> encryptions = new ConcurrentHashMap<>();
    private final Map<Integer, IH5ActionBarListener> navBarSetters = new ConcurrentHashMap<>();

    public static YdH5SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null while the app has set none; the http module then uses its own client.
     */
    public AbstractH5Net getH5Net() {
        return h5Net;
    }

    public void setH5Net(AbstractH5Net h5Net) {
        this.h5Net = h5Net;
    }

    public H5Encryption getH5Encryption(int type) {
        return encryptions.get(type);
    }

    public void addH5Encryption(int type, H5Encryption encryption) {
        encryptions.put(type, encryption);
    }

    public void setActivityNavBarSetter(int pageId, IH5ActionBarListener setter) {
        navBarSetters.put(pageId, setter);
    }

    public IH5ActionBarListener getActivityNavBarSetter(int pageId) {
        return navBarSetters.get(pageId);
    }

    public void removePageCache(int pageId) {
        navBarSetters.remove(pageId);
    }
}
