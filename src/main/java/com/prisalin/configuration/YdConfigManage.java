/*
 * Loads module configuration into ConfigCenter from two sources: a bundled JSON asset, applied
 * once per app version, and a remote pull through HttpRequester. Both paths end in saveConfig,
 * which splits a JSON object by top-level key and saves each value as that module's config with
 * events posted. A remote pull may also list modules to delete; these are removed from
 * ConfigCenter and from the shared "_common_" entry before the new config is saved. The
 * Application comes from SdkConfig, so SdkConfig must be initialized first, or the asset paths
 * only log.
 */
package com.prisalin.configuration;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.configuration.bean.ConfigResponse;
import com.prisalin.configuration.storage.AssetConfigReader;
import com.prisalin.configuration.storage.SpStorage;
import com.prisalin.configuration.storage.VersionInfo;
import com.prisalin.ydsimplehttp.net.HttpRequestClient;

import app.config.SdkConfig;
import app.log.YdLogger;
import app.request.HttpRequester;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class YdConfigManage {

    private static volatile YdConfigManage instance = null;
    /**
     * Asset file that is read when setDefaultConfig gets no name or an empty one.
     */
    private final String DEFAULT_CONFIG_NAME = "wt_remote_config.json";


    private YdConfigManage() {
    }

    public Application getmApp() {
        return SdkConfig.getInstance().getApplication();
    }

    /**
     * Double-checked locking on the volatile field builds at most one instance across threads.
     */
    public static YdConfigManage getInstance() {
        if (instance == null) {
            synchronized (YdConfigManage.class) {
                if (instance == null) {
                    instance = new YdConfigManage();
                }
            }
        }
        return instance;
    }


    /**
     * 设置本地默认配置文件 默认名称
     * wt_remote_config.json
     */
    public void setDefaultConfig() {
        setDefaultConfig(DEFAULT_CONFIG_NAME);
    }

    /**
     * 设置本地默认配置文件
     * @param configName 默认名称
     */
    public void setDefaultConfig(String configName) {
        if (getmApp() == null) {
            YdLogger.getInstance().info("配置初始化异常，请先初始化YDLocalConfig");
        } else {
            if (TextUtils.isEmpty(configName)) {
                configName = DEFAULT_CONFIG_NAME;
            }
            String versionName = VersionInfo.getVersionName(getmApp());
            String versionCode = VersionInfo.getVersionCode(getmApp());
            // Stored values default to "0", so on a first run the bundled config is applied unless
            // the app's version name and code are both "0".
            String baseVersionName = (String) SpStorage.get(getmApp(), "versionName", "0");
            String baseVersionCode = (String) SpStorage.get(getmApp(), "versionCode", "0");
            //如果版本号或者版本名改变，则更新预制配置
            if (!versionName.equals(baseVersionName) || !versionCode.equals(baseVersionCode)) {
                // Example: stored 1.0/1 and installed 1.1/1 differ in name, so the asset is
                // reapplied; the stored pair is only updated in the success callback, so a failed
                // load is retried on the next call.
                startSetConfig(configName);
            }
        }
    }

    /**
     * 初始化配置文件
     * @param configName 配置文件名称
     */
    public void startSetConfig(String configName) {

            if (getmApp() != null) {
                try {

                    String baseConfig = AssetConfigReader.read(configName, getmApp());
                    // A null result skips saving; read and parse errors are caught below and only
                    // logged, leaving the stored versions unchanged.
                    JSONObject jsonObject = JSON.parseObject(baseConfig);
                    if (jsonObject != null) {
                        this.saveConfig(jsonObject, new ConfigListener() {
                            @Override
                            public void onSuccess(String mConfig) {
                                // Runs once for each top-level key that saves successfully, so the
                                // version pair is written as soon as any one module succeeds, and
                                // then written again for each further success.
                                String versionName = VersionInfo.getVersionName(getmApp());
                                String versionCode = VersionInfo.getVersionCode(getmApp());
                                SpStorage.put(getmApp(), "versionName", versionName);
                                SpStorage.put(getmApp(), "versionCode", versionCode);
                            }

                            @Override
                            public void onFail(String failMsg) {
                                YdLogger.getInstance().info("预置初始化配置失败："+failMsg);
                            }
                        });
                    }

                } catch (Exception e) {
                    YdLogger.getInstance().info("预置初始化配置失败:"+e.toString());
                }
            }
        }


    /**
     * 拉取线上配置
     * @param params 入参
     * @param configListener 回调
     */
    public void pullConfig(final Map<String, Object> params, final ConfigListener configListener) {

            // Without a listener there is nowhere to report, so no request is sent.
            if(configListener == null){
                return;
            }
            // These three fields overwrite any caller values of the same name; with null params
            // nothing is added and null is passed to the requester.
            if (params != null) {
                params.put("deviceId", SdkConfig.getInstance().getDeviceId());
                params.put("appKey", SdkConfig.getInstance().getAppKey());
                params.put("globalVersion", "0");
            }
            HttpRequester.getInstance().request(params, ConfigConstants.PULL_KEY, "V1.0", ConfigResponse.class, new HttpRequestClient.ResponseCallback<ConfigResponse>() {
                @Override
                public void onSuccess(ConfigResponse response) {
                    // The loop runs once and acts as a block that break leaves at the first failed
                    // check.
                    while (true) {
                        // Each missing level reports the top-level message, except a missing
                        // config, which reports the body's message.
                        if (!response.isSuccess()) {
                            if (configListener != null) {
                                configListener.onFail(response.getMsg());
                            }
                            break;
                        }
                        if (response.getBody()== null) {
                            if (configListener != null) {
                                configListener.onFail(response.getMsg());
                            }
                            break;
                        }
                        if (response.getBody().getData()== null) {
                            if (configListener != null) {
                                configListener.onFail(response.getMsg());
                            }
                            break;
                        }
                        // Deletions run before the config null check, so listed modules are
                        // removed even when the pull then fails for lack of config.
                        ArrayList<String> deletModules = response.getBody().getData().getDeleteModules();
                        if (deletModules != null) {
                            deletConfig(deletModules);
                        }
                        JSONObject configJson = response.getBody().getData().getConfig();
                        if (configJson == null) {
                            if (configListener != null) {
                                configListener.onFail(response.getBody().getMsg());
                            }
                            break;
                        }

                        if (response != null) {
                            saveConfig(configJson, configListener);
                        }
                        break;
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    if (configListener != null) {
                        configListener.onFail(errorMsg);
                    }
                }
            });



    }


    /**
     * For each listed module, removes its whole config with an event posted, then removes the key
     * of the same name from the "_common_" config without an event; the two removals are issued
     * independently and each only logs its result.
     */
    private void deletConfig(ArrayList<String> deletModules) {
        for (final String deletkey : deletModules) {

            // 删除该模块的配置
            ConfigCenter.getInstance().
                    removeConfigWithEvent(deletkey,true, new ConfigCenter.ConfigCallback() {
                        @Override
                        public void onSuccess(String mConfig) {
                            YdLogger.getInstance().info("删除"+deletkey+" 配置成功");
                        }

                        @Override
                        public void onFail(String failMsg) {
                            YdLogger.getInstance().info("删除"+deletkey+" 配置失败");
                        }
                    });

            // 从通用配置中删除该模块对应的键
            String [] removeConfigKey = {deletkey};
            ConfigCenter.getInstance().
                    removeConfig(
                            "_common_",
                            new ConfigCenter.ConfigCallback() {
                                @Override
                                public void onSuccess(String mConfig) {
                                    YdLogger.getInstance().info("删除通用配置"+deletkey+" 成功");
                                }

                                @Override
                                public void onFail(String failMsg) {
                                    YdLogger.getInstance().info("删除通用配置"+deletkey+" 失败");
                                }
                            }, removeConfigKey);
        }
    }

    /**
     * Example: {"a":{...},"b":[...]} saves module "a" and module "b", each with its value's
     * toString as the string, so the listener gets one callback per key, possibly a mix of
     * successes and failures; an empty object never calls it.
     */
    private void saveConfig(JSONObject configJson, final ConfigListener configListener) {
        YdLogger.getInstance().info("saveConfig: " + configJson.toJSONString());
        Set<String> keys = configJson.keySet();
        for (String key : keys) {

            // 逐个写入模块配置
            ConfigCenter.getInstance().saveConfig(key, configJson.get(key).toString(), true, new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    if (configListener != null) {
                        configListener.onSuccess(mConfig);
                    }
                }

                @Override
                public void onFail(String failMsg) {
                    if (configListener != null) {
                        configListener.onFail(failMsg);
                    }
                }
            });
        }
    }

    /**
     * Callback for YdConfigManage results; onSuccess and onFail may each be called several times
     * for one pull or asset load.
     */
    public interface ConfigListener {

        void onSuccess(String mConfig);

        void onFail(String failMsg);
    }
}
