/*
 * Resolves navigation requests against the route table held in YdRouterManager.configCache and
 * dispatches them to the ITypeHandler registered for each route type. push looks a page action up
 * in that table, pushJs picks a handler directly by type key, and pop returns result data to the
 * previous screen. saveRouterConfig writes a new table to ConfigCenter, and getConfigCache turns
 * table text into the map YdRouterManager keeps. The constants are the intent extra keys and
 * config keys shared with the handlers.
 */
package com.prisalin.ydrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.log.YdLogger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.configuration.ConfigCenter;

import java.util.HashMap;
import java.util.Map;

public class RouterOperate {

    /**
     * These are extra keys read by opened pages: local bundle path, online bundle URL, push info
     * and RN register name. Pop results use NativeInfo.
     */
    public static final String BUNDLE_URL = "ydBundleUrl";
    public static final String NAVIGATOR_POP_INFO = "NativeInfo";
    public static final String BUNDLE_URL_ONLINE = "mBundleUrlOnline";
    public static final String NAVIGATOR_PUSH_INFO = "navigatorInfo";
    public static final String BUNDLE_RN_REGISTER_NAME = "registerName";
    public static final String TAG_ROUTER_CONFIG = "router";
    public static final String TAG_ROUTER_TYPE_RN = "rn";
    public static final String TAG_ROUTER_CONFIG_PAGES = "pages";
    public static final String YD_ROUTER_PUSH = "YD_ROUTER_PUSH";


    /**
     * 按配置跳转
     *
     * @param context    context
     * @param pageAction 本地页面唯一标识
     * @param jsInfo     参数
     * @return true/false
     */
    public boolean push(Context context, String pageAction, String jsInfo, int requestCode) {

        return startRouter(context, pageAction, jsInfo,requestCode);
    }

    /**
     * js，h5 跳转
     *
     * @param context   context
     * @param router    h5,weex,rn跳转标识
     * @param page      页面路径
     * @param pushInfo  参数
     * @return true/false
     */
    public boolean pushJs(Context context, String router, String page, String pushInfo, int requestCode) {
        // Same as the six-argument form, with no RN register name.
        return pushJs(context, router, page, null, pushInfo,requestCode);
    }

    /**
     * rn 跳转
     *
     * @param context   context
     * @param jsAction  h5/react_native
     * @param pushInfo  参数
     * @return true/false
     */
    public boolean pushJs(Context context, String jsAction, String type, String rnRegisterName, String pushInfo, int requestCode) {
        // jsAction selects the handler ("native", "h5", "weex" or "rn", plus any registered
        // later). type is passed on as that handler's url or router path. An unknown key returns
        // false without logging.
        if (context == null || TextUtils.isEmpty(jsAction) || TextUtils.isEmpty(type)) {
            return false;
        }
        ITypeHandler iTypeHandler = YdRouterManager.getInstance().getRouterTypeHandlers().get(jsAction);
        if (iTypeHandler != null) {
            return iTypeHandler.push(context, type, rnRegisterName, pushInfo,requestCode);
        }
        return false;
    }

    /**
     * 携带结果数据，关闭当前界面
     *
     * @param activity   上下文
     */
    public boolean pop(Activity activity, String data,int resultCode) {
        if (activity == null){
            return false;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(data)){
            bundle.putString(NAVIGATOR_POP_INFO, data);
        }
        activity.setResult(resultCode, intent.putExtras(bundle));
        activity.finish();
        return true;
    }

    /**
     * 根据配置跳转页面
     *
     * @param context context
     * @param pageAction  本地页面唯一标识
     */
    private boolean startRouter(Context context, String pageAction, String jsInfo,int requestCode) {
        // This needs the table loaded by YdRouterManager.init; before that, every action is
        // reported as not found.
        if (context == null || TextUtils.isEmpty(pageAction)) {
            YdLogger.getInstance().info("参数不能为空");
            return false;
        }

        try {
            if (!YdRouterManager.getInstance().configCache.containsKey(pageAction)) {
                YdLogger.getInstance().info("配置文件中未找到 " + pageAction + " 参数");
                return false;
            }

            JSONObject jsonObject = YdRouterManager.getInstance().configCache.get(pageAction);
            if (jsonObject != null && !jsonObject.isEmpty() && jsonObject.getString("type") != null) {
                String type = jsonObject.getString("type");
                //判断是否是native
                if (type.equals("native")) {
                    String router = jsonObject.getString("android");
                    ITypeHandler iTypeHandler = YdRouterManager.getInstance().getRouterTypeHandlers().get(type);
                    if (iTypeHandler != null) {
                        return iTypeHandler.push(context, router, null, jsInfo,requestCode);
                    }
                } else {
                    String javaScript = jsonObject.getString("js");
                    ITypeHandler iTypeHandler = YdRouterManager.getInstance().getRouterTypeHandlers().get(type);
                    if (iTypeHandler != null) {
                        return iTypeHandler.push(context, javaScript, null, jsInfo,requestCode);
                    }
                }
            } else {
                YdLogger.getInstance().info("配置文件中未找到type参数 ");
                return false;
            }
        } catch (Exception e) {
            YdLogger.getInstance().info("Exception: " + e.toString());
            return false;
        }
        // Reached when the entry's type has no registered handler.
        return false;
    }

    /**
     * 把配置文件中 "pages" ：key 存起来， 监听的是"router"
     *
     * @param configPages 获取参数
     */
    public void saveRouterConfig(String configPages) {

        // Text that is empty or is not a JSON object is dropped. Otherwise the whole text is
        // stored under main key router with sub key pages, and the callbacks only log the outcome.
        if (TextUtils.isEmpty(configPages)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(configPages);
        } catch (Exception e) {
        }
        if (jsonObject == null) {
            return;
        }
        JSONObject jsonObj = new JSONObject();
        jsonObj.put(RouterOperate.TAG_ROUTER_CONFIG_PAGES, JSON.parseObject(configPages));
        ConfigCenter.getInstance().putConfigWithEvent(RouterOperate.TAG_ROUTER_CONFIG, jsonObject.toJSONString(), true, new ConfigCenter.ConfigCallback() {
            @Override
            public void onSuccess(String succMsg) {
                YdLogger.getInstance().info("router配置存储成功gx--" + succMsg);
            }

            @Override
            public void onFail(String failMsg) {
                YdLogger.getInstance().info("router配置存储失败gx--" + failMsg);
            }
        }, TAG_ROUTER_CONFIG_PAGES);
    }

    /**
     * 获取配置文件的所有节点数据
     *
     * @param config 参数
     * @return 返回map
     */
    public Map<String, JSONObject> getConfigCache(String config) {
        // Maps each top-level key of the table to its value; for example,
        // {"home":{...},"me":{...}} gives keys home and me. On a parse error the empty map is
        // returned, and setCache then installs it as the table.
        Map<String, JSONObject> map = new HashMap<>(16);
        try {
            //把json 配置文件装换成map 类型
            map = JSON.parseObject(config, Map.class);
        } catch (Exception e) {
            YdLogger.getInstance().info("getConfigCache" + e.toString());
        }
        return map;
    }


    /**
     * Returns the object under pages, or null when that key is absent or the text cannot be
     * parsed.
     */
    private JSONObject getConfigJson(String config) {
        JSONObject config_page = null;
        try {
            JSONObject jsonObject = JSON.parseObject(config);
            if (!jsonObject.containsKey(TAG_ROUTER_CONFIG_PAGES)) {
                return null;
            }
            config_page = jsonObject.getJSONObject(TAG_ROUTER_CONFIG_PAGES);
        } catch (Exception e) {

        }
        return config_page;
    }
}
