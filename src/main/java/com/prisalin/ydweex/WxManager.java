/*
 * Builds a single instance eagerly, so the Weex modules and components are registered with
 * WXSDKEngine as soon as the class is loaded. From then on it acts as a shared registry: title bar
 * setters keyed by activity hash, an environment label worked out from the server type, one
 * gateway network service, and the navigator dispatcher. Pages must remove their setter when they
 * close.
 */
package com.prisalin.ydweex;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.melmeno.weex.adapter.FrescoImageComponent;
import com.prisalin.ydrouter.YdRouterManager;
import com.prisalin.ydweex.base.AbstractNavigatorDispatcher;
import com.prisalin.ydweex.component.YdQrComponent;
import com.prisalin.ydweex.env.IEnv;
import com.prisalin.ydweex.module.CommonWxModule;
import com.prisalin.ydweex.module.PictureWxModule;
import com.prisalin.ydweex.module.YdDbWxModule;
import com.prisalin.ydweex.module.YdNavigatorWxModule;
import com.prisalin.ydweex.module.YdNetWxModule;
import com.prisalin.ydweex.net.GatewayNetWeexService;
import com.prisalin.ydweex.net.NetWeexService;
import com.prisalin.yunshome.common.config.AppConfig;
import com.taobao.weex.WXSDKEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Weex pages' set-up: registers the app's modules and components with the engine on first use,
 * and keeps each page activity's title bar, the environment, the network and the navigator hook.
 */
public class WxManager {

    /**
     * Created in a static field, so the constructor and its registrations run only once, when
     * WxManager is first loaded.
     */
    private static final WxManager INSTANCE = new WxManager();

    /**
     * A ConcurrentHashMap allows access from several threads. It rejects null keys and values, so
     * adding a null setter throws.
     */
    private final Map<Integer, YdActionBarSetter> actionBarSetters = new ConcurrentHashMap<>();
    /**
     * Read on each call, so a change of server type takes effect at once: 0 gives "PRO" and any
     * other value gives "UAT".
     */
    private final IEnv env = () -> AppConfig.INSTANCE.getServerEnvType() == 0 ? "PRO" : "UAT";
    private final NetWeexService netWeex = new GatewayNetWeexService();
    private AbstractNavigatorDispatcher navigatorDispatcher;

    private WxManager() {
        WXSDKEngine.registerModule("ydCommon", CommonWxModule.class);
        WXSDKEngine.registerModule("ydPicture", PictureWxModule.class);
        WXSDKEngine.registerModule("ydDb", YdDbWxModule.class);
        // Pages reach this module under the name "navigator".
        WXSDKEngine.registerModule("navigator", YdNavigatorWxModule.class);
        WXSDKEngine.registerModule("ydNet", YdNetWxModule.class);
        WXSDKEngine.registerComponent("ydQr", YdQrComponent.class);
        // Registered under the tag "image", so pages' image elements are drawn by
        // FrescoImageComponent.
        WXSDKEngine.registerComponent("image", FrescoImageComponent.class);
    }

    public static WxManager getInstance() {
        return INSTANCE;
    }

    /** The bundle of a router page action ("weex.action.xxx"), or null when the router has none. */
    public String getActionUrl(String action) {
        // page is null when the router has no entry for the action, and getString returns null
        // when the entry has no "js".
        JSONObject page = YdRouterManager.getInstance().getActionContent(action);
        String js = page == null ? null : page.getString("js");
        // An empty "js" is treated the same as a missing one, so callers get either null or a
        // non-empty url.
        return TextUtils.isEmpty(js) ? null : js;
    }

    public void addActionBarSetter(int activityHash, YdActionBarSetter setter) {
        // A second setter for the same hash replaces the first.
        actionBarSetters.put(activityHash, setter);
    }

    public YdActionBarSetter getActionBarHandler(int activityHash) {
        return actionBarSetters.get(activityHash);
    }

    /** Drops the title bar of a closed page activity. */
    public void remove(int activityHash) {
        // Removing a hash that has no entry does nothing.
        actionBarSetters.remove(activityHash);
    }

    public IEnv getIEnv() {
        return env;
    }

    public NetWeexService getNetWeex() {
        return netWeex;
    }

    public AbstractNavigatorDispatcher getNavigatorDispatcher() {
        return navigatorDispatcher;
    }
}
