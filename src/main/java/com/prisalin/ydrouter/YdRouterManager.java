/*
 * Single process-wide entry point for routing. The instance owns the handler table keyed by route
 * type, the current route table (configCache) and a RouterOperate, and push, pushJs, pushRn, pop
 * and saveRouterConfig delegate to that RouterOperate. init must succeed first: it requests the
 * route table from ConfigCenter and initializes ARouter. The table is replaced by each non-empty
 * value delivered to onConfigKeyEvent for router/pages. Until a non-empty table arrives,
 * configCache is empty and table-based pushes return false.
 */
package com.prisalin.ydrouter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.config.SdkConfig;
import app.log.YdLogger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.configuration.ConfigCenter;
import com.prisalin.configuration.registerlibrary.ConfigRegisterManager;
import com.prisalin.configuration.registerlibrary.MultiConfigRegister;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 路由管理类写成单例，通过路由跳转回调getRouterTypeHandlers（单例） 跳转.
 */
public class YdRouterManager {
    private static final String TAG = "YdRouter";
    /**
     * Replaced as a whole by setCache rather than edited, and public because RouterOperate and
     * getActionContent read it directly.
     */
    public Map<String, JSONObject> configCache = new HashMap<>();
    private static volatile YdRouterManager instance = null;
    /**
     * Keys are route types from config entries or pushJs calls; the constructor fills in the four
     * built-ins.
     */
    private Map<String, ITypeHandler> mRouterTypeHandlers = new HashMap<>();
    private RouterOperate routerOperate = null;
    /**
     * Guards init so the config fetch and ARouter setup run once per process.
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);

    private YdRouterManager() {
        routerOperate = new RouterOperate();
        mRouterTypeHandlers.put("native", new NativeTypeHandler());
        mRouterTypeHandlers.put("h5", new H5TypeHandler());
        mRouterTypeHandlers.put("weex", new WeexTypeHandler());
        mRouterTypeHandlers.put("rn", new RnTypeHandler());
        // A registration failure is only logged, so construction and routing still go ahead.
        try {
            ConfigRegisterManager.getInstance().register(this);
        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e.toString());
        }

    }

    public Application getApplication() {
        return SdkConfig.getInstance().getApplication();
    }

    public static YdRouterManager getInstance() {
        if (instance == null) {
            synchronized (YdRouterManager.class) {
                if (instance == null) {
                    instance = new YdRouterManager();
                }
            }
        }
        return instance;
    }

    public Map<String, ITypeHandler> getRouterTypeHandlers() {
        return mRouterTypeHandlers;
    }

    public void registerTypeHandler(String jsName, ITypeHandler iTypeHandler) {
        // The first handler for a key wins. An existing key, including the four built-ins, is left
        // unchanged and only logged.
        if (mRouterTypeHandlers.containsKey(jsName)) {
            Log.e(TAG, "Has Register type");
            return;
        }
        mRouterTypeHandlers.put(jsName, iTypeHandler);
    }


    /**
     * 本地初始化方式
     */
    public YdRouterManager init() {
        // Returns null, not this, when SdkConfig is not initialized or has no Application, so
        // chained calls must check the result.
        if (!SdkConfig.getInstance().isInitialized() || getApplication() == null) {
            YdLogger.getInstance().error("PrisaLin router init failed,Please initialize YdLocalConfig first!");
            return null;
        }

        if (isInit.get()){
            return this;
        }
        // The flag is set before the fetch, so a later call skips setup even if that fetch fails.
        isInit.set(true);
        // 获取初始的json文件
        initRouterConfig();
        // 初始化路由框架
        ARouter.init(getApplication());
        return this;
    }


    /**
     * The method of push provided by the external package
     *
     * @param context    The method of push is activity context
     * @param jsInfo     Parameters
     * @param pageAction The operation identity to the path
     * @return true /false
     */
    public boolean push(Context context, String pageAction, String jsInfo, int requestCode) {
        return routerOperate.push(context, pageAction, jsInfo,requestCode);
    }
    public boolean push(Context context, String pageAction, String jsInfo) {
        // Uses request code 0.
        return routerOperate.push(context, pageAction, jsInfo,0);
    }

    /**
     * Js , Js type jump
     *
     * @param context    The method of push is activity context
     * @param routerType Js type identity
     * @param page       page path
     * @param pushInfo   Parameters
     * @return true /false
     */
    public boolean pushJs(Context context, String routerType, String page, String pushInfo, int requestCode) {
        return routerOperate.pushJs(context, routerType, page, pushInfo,requestCode);
    }

    /**
     * RN pages jump
     *
     * @param context    The method of push is activity context
     * @param routerType Js type identity
     * @param page       page path
     * @param pushInfo   Parameters
     * @return true /false
     */
    public boolean pushRn(Context context, String routerType, String page, String registerName, String pushInfo, int requestCode) {
        // registerName reaches the RN handler as moduleName and becomes the registerName extra
        // when non-empty.
        return routerOperate.pushJs(context, routerType, page, registerName, pushInfo,requestCode);
    }

    /**
     * Pop to close the current page carrying parameters
     *
     * @param activity activity context
     * @param data     Return Parameters
     */
    public void pop(Activity activity, String data, int resultCode) {
        // The boolean from RouterOperate.pop is dropped.
        routerOperate.pop(activity, data,resultCode);
    }

    /**
     * Save the router configuration
     */
    public void saveRouterConfig(String configPages) {
        routerOperate.saveRouterConfig(configPages);
    }

    /**
     * get json file
     */
    public void initRouterConfig() {

        // Asks ConfigCenter for router/pages. A non-empty reply becomes the cache; empty text or a
        // failure leaves the current cache and is at most logged.
        ConfigCenter.getInstance().fetchConfig(RouterOperate.TAG_ROUTER_CONFIG, new ConfigCenter.ConfigCallback() {
            @Override
            public void onSuccess(String mConfig) {
                if (TextUtils.isEmpty(mConfig)) {
                    return;
                }
                YdLogger.getInstance().info("gx--获取初始化router成功", "mConfig:" + mConfig);
                setCache(mConfig);
            }

            @Override
            public void onFail(String failMsg) {
                YdLogger.getInstance().info("gx--初始化router失败", "failMsg:" + failMsg);
            }
        }, RouterOperate.TAG_ROUTER_CONFIG_PAGES);
    }

    @MultiConfigRegister(MainKey = RouterOperate.TAG_ROUTER_CONFIG, MultiLevelKey = RouterOperate.TAG_ROUTER_CONFIG_PAGES)
    public void onConfigKeyEvent(String mainKey, List<String> multiLevelKey, String registerValue) {
        YdLogger.getInstance().info("gx--节点变化", "mainKey:" + mainKey + "  registerValue: " + registerValue);
        // Takes the same setCache path as the initial fetch, so an empty value keeps the old
        // table.
        setCache(registerValue);
    }

    private void setCache(String configPages) {
        // Empty text is ignored. Anything else replaces the table, and text that fails to parse
        // replaces it with an empty map, so every table-based push then returns false.
        if (!TextUtils.isEmpty(configPages)) {
            configCache = routerOperate.getConfigCache(configPages);
        }
    }

    /**
     * 根据路由表里配置的页面action获取内容（解耦使用 push 时的参数来控制不同状态的页面）.
     *
     * @param pageAction 要转发的action
     * @return actionInfo
     */
    public JSONObject getActionContent(String pageAction) {
        // Reads the same table startRouter uses and returns the raw entry, type field included. It
        // returns null for an empty or unknown action, and also when the lookup throws.
        if (TextUtils.isEmpty(pageAction)) {
            YdLogger.getInstance().info("参数不能为空");
            return null;
        }
        JSONObject json = null;
        try {
            if (!getInstance().configCache.containsKey(pageAction)) {
                YdLogger.getInstance().info("配置文件中未找到 " + pageAction + " 参数");
                return null;
            }
            json = getInstance().configCache.get(pageAction);
        } catch (Exception e) {

        }
        return json;
    }

    public interface RouterHandler {
        //成功回调
        void onSuccess(String config);

        //失败回调
        void onFail(String e);
    }
}
