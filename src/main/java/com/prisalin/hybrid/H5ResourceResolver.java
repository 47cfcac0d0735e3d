/*
 * Turns an h5 address, a router action, or a module and entry-file pair into the address to load,
 * and reports it through Callback2 as url, module name, version and an online flag. resolveH5Url
 * parses out a module name and passes it to resolveRouterAction. That method reads the router
 * config and hands its "js" entry to resolveRouterUrl, which splits it into module and file for
 * resolveUrl. resolveUrl asks H5ConfigOperate for a local address while the HybridCore web server
 * is alive, and otherwise uses the "h5Config" onlineUrl or the given h5Url. Results reach the main
 * thread through mainHandler, which ResourceCallback also uses.
 */
package com.prisalin.hybrid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.configuration.ConfigCenter;
import com.prisalin.h5zcache.config.H5ConfigOperate;
import com.prisalin.hybrid.callback.Callback2;
import com.prisalin.hybrid.utils.ModuleInfoParser;

/**
 * <p>H5资源解析处理工具类
 * <p>将h5地址或路由action转换为本地或线上的访问地址
 */
public class H5ResourceResolver {

    private static volatile H5ResourceResolver instance;
    /**
     * Keeps the application context rather than the one passed in, so the singleton never holds an
     * Activity.
     */
    private Context context;
    /**
     * Main-looper handler; package-visible because ResourceCallback posts its results through it
     * too.
     */
    Handler mainHandler;

    private H5ResourceResolver(Context context) {
        this.context = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking on the volatile instance; only the first call's context is used, and
     * later context arguments are ignored.
     */
    public static H5ResourceResolver getInstance(Context context) {
        if (instance == null) {
            synchronized (H5ResourceResolver.class) {
                if (instance == null) {
                    instance = new H5ResourceResolver(context);
                }
            }
        }
        return instance;
    }

    /**
     * 核心转换方法 将h5url转为真实的访问地址（本地地址或者线上地址）。
     *
     * @param h5Url      资源线上地址
     * @param moduleName 模块名
     * @param fileName   入口文件名
     * @param callback
     */
    public void resolveUrl(String h5Url, String moduleName, String fileName, Callback2 callback) {
        // An empty module or file name, or a missing context, throws inside this try and is only
        // printed, so the callback is never called. While the web server is alive, lookup goes to
        // H5ConfigOperate. Otherwise an empty h5Url, such as the null passed from
        // resolveRouterUrl, triggers the onlineUrl config lookup, and a non-empty h5Url is
        // returned as online.
        try {
            if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName)) {
                throw new NullPointerException("moduleName或者fileName不能为空");
            }
            if (context == null) {
                throw new NullPointerException("Hybrid中mContext不能为空");
            }

            if (HybridCore.getInstance().isServerRunning()) {
                resolveLocalUrl(h5Url, moduleName, fileName, callback);
            } else {
                if (TextUtils.isEmpty(h5Url)) {
                    queryOnlineUrl(moduleName, callback);
                } else {
                    // Called directly on the current thread, unlike the other paths, which post
                    // through deliverResult.
                    callback.handle(h5Url, null, null, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从配置中读取模块的onlineUrl
     */
    private void queryOnlineUrl(final String moduleName, final Callback2 callback) {
        // Picks moduleName's entry from the "h5Config" config. For example, config
        // {"shop":{"onlineUrl":"U"}} with moduleName "shop" delivers U with isOnline true. A
        // missing entry, a failed fetch, or an exception while starting the fetch delivers null
        // with isOnline false.
        try {
            ConfigCenter.getInstance().fetchConfig("h5Config", new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    JSONObject h5DownloadStateObj = JSON.parseObject(mConfig);
                    if (h5DownloadStateObj != null && h5DownloadStateObj.getJSONObject(moduleName) != null) {
                        // An entry without onlineUrl still counts as found: null is delivered with
                        // isOnline true.
                        String onlineUrl = h5DownloadStateObj.getJSONObject(moduleName).getString("onlineUrl");
                        deliverResult(onlineUrl, null, null, true, callback);
                    } else {
                        deliverResult(null, null, null, false, callback);
                    }
                }

                @Override
                public void onFail(String failMsg) {
                    deliverResult(null, null, null, false, callback);
                }
            }, "h5_app_download_state");
        } catch (Exception e) {
            deliverResult(null, null, null, false, callback);
        }
    }

    /**
     * The result comes back through ResourceCallback, which keeps h5Url as the fallback when
     * nothing local is found.
     */
    private void resolveLocalUrl(String h5Url, String moduleName, String fileName, final Callback2 callback)  {
        H5ConfigOperate.getInstance(context).getH5LocalUrl(h5Url, moduleName, fileName, new ResourceCallback(this, callback, h5Url));
    }


    /**
     * h5路由转换逻辑 根据action从路由配置中读取h5入口
     *
     * @param action
     * @param callback
     */
    public void resolveRouterAction(final String action, final Callback2 callback) {
        // An empty action throws and is only printed, so no result is delivered. The "router"
        // config is fetched with "pages" and the action as extra arguments. Only a parsed object
        // whose "type" is "h5" and whose "js" is non-empty continues; for example,
        // {"type":"h5","js":"J"} passes J to resolveRouterUrl. Every other outcome, including a
        // failed fetch, delivers null with isOnline false.
        try {
            if (TextUtils.isEmpty(action)) {
                throw new NullPointerException("action不能为空");
            }
            ConfigCenter.getInstance().fetchConfig("router", new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    if (!TextUtils.isEmpty(mConfig)) {
                        JSONObject jsonObject = JSON.parseObject(mConfig);
                        if (jsonObject == null || !jsonObject.containsKey("type")) {
                            deliverResult(null, null, null, false, callback);
                            return;
                        }
                        String type = jsonObject.getString("type");
                        if ("h5".equals(type)) {
                            if (jsonObject.containsKey("js")) {
                                String js = jsonObject.getString("js");
                                if (!TextUtils.isEmpty(js)) {
                                    resolveRouterUrl(js, callback);
                                } else {
                                    deliverResult(null, null, null, false, callback);
                                }
                            } else {
                                deliverResult(null, null, null, false, callback);
                            }
                        } else {
                            deliverResult(null, null, null, false, callback);
                        }
                    } else {
                        deliverResult(null, null, null, false, callback);
                    }
                }

                @Override
                public void onFail(String failMsg) {
                    deliverResult(null, null, null, false, callback);
                }
            }, "pages", action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Needs at least two parts from parseActionModuleInfo: the module name first, then the entry
     * file. Null or fewer parts deliver a null url flagged online. resolveUrl is then called with
     * a null h5Url, so a stopped server leads to the onlineUrl lookup.
     */
    public void resolveRouterUrl(String url, final Callback2 callback) {
        String[] localResInfo = ModuleInfoParser.parseActionModuleInfo(url);
        if (localResInfo == null || localResInfo.length < 2) {
            deliverResult(null, null, null, true, callback);
        } else {
            String moduleName = localResInfo[0];
            String fileName = localResInfo[1];
            resolveUrl(null, moduleName, fileName, callback);
        }

    }

    /**
     * 资源转化调用 结果回调会携带：转化后实际url值及是否为线上地址的标记
     * 未能解析出地址时，使用传入的h5Url作为线上地址。
     *
     * @param h5Url
     * @param callback
     */
    public void resolveH5Url(final String h5Url, final Callback2 callback) {
        // An h5Url that parses to null or fewer than two parts is delivered unchanged and flagged
        // online. Otherwise only the first part, the module name, is used as a router action. The
        // wrapper replaces any empty result url with the original h5Url flagged online, so router
        // failures fall back to the page's own address.
        try {
            if (TextUtils.isEmpty(h5Url)) {
                throw new NullPointerException("h5Url不能为空");
            }
            String[] localResInfo = ModuleInfoParser.parseH5ModuleInfo(h5Url);
            if (localResInfo == null || localResInfo.length < 2) {
                deliverResult(h5Url, null, null, true, callback);
            } else {
                String moduleName = localResInfo[0];
                resolveRouterAction(moduleName, new Callback2() {
                    @Override
                    public void handle(String url, String moduleName, String version, boolean isOnline) {
                        if (TextUtils.isEmpty(url)) {
                            callback.handle(h5Url, null, null, true);
                        } else {
                            callback.handle(url, moduleName, version, isOnline);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the main looper, so every result sent here arrives on the main thread; a null
     * callback means nothing is posted.
     */
    private void deliverResult(final String url, final String moduleName, final String version, final boolean isOnline, final Callback2 callback) {
        if (callback != null && mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.handle(url, moduleName, version, isOnline);
                }
            });
        }
    }

}
