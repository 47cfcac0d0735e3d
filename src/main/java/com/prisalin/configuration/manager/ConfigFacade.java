/*
 * Front end over a ConfigManager that, after a successful write or delete, can also notify
 * listeners registered with ConfigRegisterManager. Each public method hands the manager a wrapping
 * callback. That callback passes the result to the caller's callback first, then dispatches when
 * postEvent is true. Success callbacks come from the task the manager hands to
 * SingleThreadExecutor, not from the calling thread. saveConfigs splits a JSON object into one
 * write per top-level key, and stores non-JSON content in the "_common_" module under mainKey.
 */
package com.prisalin.configuration.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.configuration.ConfigCenter;
import com.prisalin.configuration.registerlibrary.ConfigRegisterManager;

import app.log.YdLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ConfigFacade {


    /**
     * Created once in the constructor, so every call on this facade shares one manager, its cache
     * and its write lock.
     */
    private ConfigManager manager = null;

    public ConfigFacade() {
        manager = new ConfigManager();
    }

    /**
     * 更新某个配置内容的value
     *
     * @param mainKey      模块名称
     * @param configStr    配置内容
     * @param configKey    配置内容对应的key值路径
     * @param configListener 回调接口
     */
    public void updateConfig(String mainKey, String configStr, boolean postEvent, ConfigCenter.ConfigCallback configListener, String... configKey) {

        if (manager != null) {
            // The manager rejects an empty configStr and an empty key path through onFail, so no
            // event is posted in those cases.
            manager.setConfig(mainKey, configStr, new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    if (configListener != null) {
                        configListener.onSuccess(mConfig);
                    }
                    if (postEvent) {
                        //更新内容
                        List<String> keyList = new ArrayList<>(Arrays.asList(configKey));
                        ConfigRegisterManager.getInstance().dispatchMultiConfig(mainKey, keyList, configStr);
                    }
                }

                @Override
                public void onFail(String failMsg) {
                    if (configListener != null) {
                        configListener.onFail(failMsg);
                    }
                }
            }, configKey);
        }
    }

    public void deleteConfig(String mainKey, boolean postEvent, ConfigCenter.ConfigCallback configListener, String... configKey) {
        if (manager != null) {
            // With no keys the whole module is deleted and mConfig is "{}"; with keys only the
            // value at that path is removed and mConfig is the updated module JSON.
            manager.removeConfig(mainKey, new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    if (configListener != null) {
                        configListener.onSuccess(mConfig);
                    }
                    if (postEvent) {
                        //更新内容
                        ConfigRegisterManager.getInstance().dispatchSingleConfig(mainKey, mConfig);
                        List<String> keyList = Arrays.asList(configKey);
                        ConfigRegisterManager.getInstance().dispatchMultiConfig(mainKey, keyList, null);
                    }
                }

                @Override
                public void onFail(String failMsg) {
                    if (configListener != null) {
                        configListener.onFail(failMsg);
                    }
                }
            }, configKey);
        }
    }

    /**
     * 获取配置中整个value的类容，或者某个子值的内容,如果不存在则返回null
     *
     * @param mainKey      模块名称
     * @param configKey    模块的二级配置模块key值
     * @param configListener 读取结果的回调
     */
    public void getConfig(String mainKey, ConfigCenter.ConfigCallback configListener, String... configKey) {
        if (manager != null) {
            manager.getConfig(mainKey, configListener, configKey);
        }
    }


    public void saveConfigs(String mainKey, String configStr, boolean postEvent, ConfigCenter.ConfigCallback configListener) {
        // An empty module name is rejected before any parsing or write.
        if (TextUtils.isEmpty(mainKey)) {
            if (configListener != null) {
                configListener.onFail("模块名不能为空");
            }
            return;
        }

        JSONObject jsonObject = null;
        // Any parse failure leaves jsonObject null, which sends the content to the "_common_"
        // branch below.
        try {
            jsonObject = JSON.parseObject(configStr);
        } catch (Exception ignore) {
        }

        if (jsonObject != null) {

            Set<String> keySet = jsonObject.keySet();
            // Each top-level key becomes its own write with the one-key path [key]. For
            // {"a":1,"b":{"c":2}} this gives two writes into module mainKey and up to two
            // callbacks. An empty object starts no write and calls no callback at all.
            for (String key : keySet) {
                // jsonObject is assigned twice, so it is not effectively final; the anonymous
                // callback needs this copy.
                JSONObject finalJsonObject = jsonObject;
                manager.setConfig(mainKey, jsonObject.getString(key), new ConfigCenter.ConfigCallback() {
                    @Override
                    public void onSuccess(String mConfig) {
                        if (configListener != null) {
                            configListener.onSuccess(mConfig);
                        }
                        if (postEvent) {
                            //更新内容
                            ConfigRegisterManager.getInstance().dispatchSingleConfig(mainKey, mConfig);
                            List<String> keyList = new ArrayList<>();
                            keyList.add(key);
                            ConfigRegisterManager.getInstance().dispatchMultiConfig(mainKey, keyList, finalJsonObject.getString(key));
                        }
                    }

                    @Override
                    public void onFail(String failMsg) {
                        if (configListener != null) {
                            // Passes a fixed message instead of the manager's failMsg, so the
                            // caller cannot tell validation errors from storage errors.
                            configListener.onFail("存储不能为空");
                        }
                    }
                }, key);
            }
        } else {
            //不是json对象时，以mainKey为key存入公共配置中
            YdLogger.getInstance().info("mainKey--" + mainKey + "   value:" + configStr);
            // Non-JSON content is written as the value of key mainKey inside module "_common_".
            // For example saveConfigs("theme", "dark", ...) sets "theme" to "dark" in that module.
            // An empty configStr still fails in the manager.
            manager.setConfig("_common_", configStr, new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    if (configListener != null) {
                        configListener.onSuccess(mConfig);
                    }
                    if (postEvent) {
                        //更新内容
                        ConfigRegisterManager.getInstance().dispatchSingleConfig("_common_", mConfig);
                        List<String> keyList = new ArrayList<>();
                        keyList.add(mainKey);
                        ConfigRegisterManager.getInstance().dispatchMultiConfig("_common_", keyList, configStr);
                    }
                }

                @Override
                public void onFail(String failMsg) {
                    if (configListener != null) {
                        configListener.onFail("存储不能为空");
                    }
                }
            }, mainKey);
        }

    }


}
