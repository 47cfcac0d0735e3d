/*
 * Stores each module as a JSON file named mainKey + ".json" under ConfigPaths.cacheDir, with a
 * ConfigCache in front of the files. A write is first recorded in the cache as pending. A task on
 * SingleThreadExecutor then takes it, merges it into the loaded module JSON by walking the key
 * path, and saves the result to both cache and file. A read loads the module under this object's
 * monitor and resolves any key path on the executor. Results and errors reach the caller only
 * through ConfigCallback.
 */
package com.prisalin.configuration.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.configuration.ConfigCenter;
import com.prisalin.configuration.storage.ConfigPaths;
import com.prisalin.configuration.cache.CacheBean;
import com.prisalin.configuration.cache.ConfigCache;
import com.prisalin.configuration.thread.SingleThreadExecutor;
import com.prisalin.filemanager.file.FileUtils2;

import app.log.YdLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigManager {

    /**
     * Holds both loaded module objects (get, put, remove) and pending writes (saveConfig,
     * takeBean); shared by all reads and writes.
     */
    private ConfigCache cache = null;

    public ConfigManager() {
        cache = new ConfigCache(3, 200L);
    }


    /**
     * 设置单个配置文件的内容
     *
     * @param mainKey      模块名
     * @param configStr    配置内容
     * @param configKey    配置内容对应的key值路径
     * @param configListener 回调
     */
    public void setConfig(String mainKey, String configStr, ConfigCenter.ConfigCallback configListener, String... configKey) {
        // Both checks come before any cache or file work; a null configStr is rejected here, so
        // deletion must go through removeConfig.
        if (TextUtils.isEmpty(mainKey)) {
            notifyFail(configListener, "模块名不能为空");
            return;
        }
        if (TextUtils.isEmpty(configStr)) {
            notifyFail(configListener, "配置数据不能为空null");
            return;
        }


        writeConfig(mainKey, configStr, configListener, configKey);
    }


    /**
     * 删除配置
     * 如果key为空则删除掉整个模块的配置
     *
     * @param mainKey      模块名字，对应文件名称
     * @param configListener 回调
     * @param configKey    key的节点
     */
    public void removeConfig(String mainKey, ConfigCenter.ConfigCallback configListener, String... configKey) {
        if (TextUtils.isEmpty(mainKey)) {
            notifyFail(configListener, "模块名不能为空");
            return;
        }
        // An absent or empty key path deletes the whole module; otherwise the value is removed by
        // passing null to writeConfig, which putValue treats as removal.
        if (configKey == null || configKey.length == 0) {
            deleteConfig(mainKey, configListener);
            return;
        }

        writeConfig(mainKey, null, configListener, configKey);
    }

    /**
     * 删除整个模块的配置，包括缓存和文件
     *
     * @param mainKey      模块名字，对应文件名称
     */
    public void deleteConfig(String mainKey, ConfigCenter.ConfigCallback configListener) {
        // With a null listener, a successful delete falls through to notifyFail, which does
        // nothing for null.
        boolean isDelete = deleteConfigData(mainKey);
        if (isDelete && configListener != null) {
            configListener.onSuccess(new JSONObject().toJSONString());
            return;
        }

        notifyFail(configListener, "删除配置" + mainKey + "失败");

    }


    /**
     * 获取配置信息
     * 先获取缓存数据，缓存中没有则加载文件
     *
     * @param mainKey      模块名称，对应文件名称
     * @param configKey    查询某个配置内容
     * @param configListener 需要获取配置后的回调函数
     */
    public void getConfig(String mainKey, ConfigCenter.ConfigCallback configListener, String... configKey) {
        if (TextUtils.isEmpty(mainKey)) {
            notifyFail(configListener, "模块名不能为空");
            return;
        }
        readConfig(mainKey, configListener, configKey);

    }


    /**
     * 写入配置数据
     *
     * @param mainKey      模块名称
     * @param configStr    配置数据
     * @param configListener 回调
     * @param configKey    模块的二级配置模块key值
     */
    private synchronized void writeConfig(String mainKey, String configStr, ConfigCenter.ConfigCallback configListener, String... configKey) {
        // Every write, including a removal, needs at least one key, since putValue starts from
        // keyList.get(0).
        if (configKey == null || configKey.length == 0) {
            notifyFail(configListener, "configKey不能为空");
            return;
        }

        // A mutable copy is needed because putValue consumes the list from the front; a bare
        // Arrays.asList view would throw on remove.
        List<String> keyList = new ArrayList<>(Arrays.asList(configKey));
        //先放入更新内容的缓存，再去读取,在读取的过程中也许会有新的数据进入缓存中
        cache.saveConfig(mainKey, configStr, keyList);

        SingleThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CacheBean tempBean = cache.takeBean(mainKey, keyList);
                    if (tempBean == null) {
                        //此时表示缓存中没有内容更新是因为被上次读取使得
                        YdLogger.getInstance().info("gx--没有修改数据的缓存");
                        return;
                    }
                    // Takes the same monitor as writeConfig and readConfig, so load, merge and
                    // save of one module never overlap a load elsewhere in this object.
                    synchronized (ConfigManager.this) {
                    //读取配置文件和缓存的内容
                    JSONObject localConfigObject = loadConfig(mainKey);
                    Object configObject;
                    try {
                        // The value is parsed as JSON where possible, so "{\"x\":1}" nests as an
                        // object and "5" as a number; otherwise the raw string is stored.
                        configObject = JSON.parse(tempBean.getConfigStr());
                    } catch (Exception e) {
                        configObject = tempBean.getConfigStr();
                    }

                    //记录要修改的的值
                    boolean result = putValue(localConfigObject, configObject, configListener, tempBean.getKeyList());
                    // When putValue returns false it has already reported the reason through
                    // notifyFail, so nothing else is sent.
                    if (result) {
                        boolean save = persistConfig(mainKey, localConfigObject.toString());
                        if (save && configListener != null) {
                            configListener.onSuccess(localConfigObject.toString());
                        } else {
                            notifyFail(configListener, "配置数据处理完成，但存储失败");
                        }
                    }
                    }


                } catch (Exception e) {
                    // Any failure in the task is logged and reported with the exception's text.
                    YdLogger.getInstance().error(e.toString());
                    notifyFail(configListener, e.toString());
                }
            }
        });
    }


    private boolean deleteConfigData(String mainKey) {
        cache.remove(mainKey);
        return deleteConfigFile(mainKey);
    }

    /**
     * Only the load and the whole-module serialization happen under the lock; a key lookup runs
     * later on the executor.
     */
    private void readConfig(String mainKey, ConfigCenter.ConfigCallback configListener, String... configKey) {
        JSONObject localConfigObject;
        String wholeConfig;
        synchronized (this) {
            localConfigObject = loadConfig(mainKey);
            wholeConfig = configKey == null || configKey.length == 0 ? localConfigObject.toString() : null;
        }

        // configListener is dereferenced without a null check here and in the task, so callers
        // must supply one.
        if (configKey == null || configKey.length == 0) {
            configListener.onSuccess(wholeConfig);
            return;
        }
        List<String> keyList = new ArrayList<>(Arrays.asList(configKey));
        SingleThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = findValue(localConfigObject, keyList);
                    configListener.onSuccess(result);
                } catch (Exception e) {
                    YdLogger.getInstance().error(e.toString());
                    notifyFail(configListener, e.toString());
                }
            }
        });
    }


    /**
     * 沿key路径逐级写入值，不存在的节点会新建；值为null时删除最后一级节点
     */
    private boolean putValue(Object configObject, Object configStr, ConfigCenter.ConfigCallback configListener, List<String> keyList) {


        // Consumes the first key of the path. For path ["a","b"] with value 5 on {}, "a" becomes
        // {} and the recursion sets "b", giving {"a":{"b":5}}.
        String customKey = keyList.get(0);
        keyList.remove(0);

        // At the top level this checks the whole remaining path before anything changes, so a null
        // or empty key leaves the module untouched.
        if (TextUtils.isEmpty(customKey) || keyList.contains(null) || keyList.contains("")) {
            notifyFail(configListener, "节点key不能为空");
            return false;
        }

        if (configObject instanceof JSONObject) {
            // Missing nodes are created even on removal. For example, removing ["x","y"] from {}
            // leaves {"x":{}} and still reports success.
            if (!((JSONObject) configObject).containsKey(customKey)) {
                //目前配置文件中没有存在的key值
                ((JSONObject) configObject).put(customKey, new JSONObject());
            }

            if (keyList.isEmpty()) {
                if (configStr != null) {
                    ((JSONObject) configObject).put(customKey, configStr);
                } else {
                    ((JSONObject) configObject).remove(customKey);
                }
            }

            Object nodeValue = ((JSONObject) configObject).get(customKey);
            if (keyList.isEmpty()) {
                return true;
            }
            return putValue(nodeValue, configStr, configListener, keyList);
        } else {
            // Reached when a node on the path holds a plain value, e.g. path ["a","b"] on {"a":3}.
            notifyFail(configListener, "不能在非json对象中插入新节点");
            return false;
        }

    }

    /**
     * 沿key路径逐级读取值，节点不存在时返回null
     */
    private String findValue(Object configObject, List<String> keyList) {
        String customKey = keyList.get(0);
        keyList.remove(0);

        // The cast throws on a non-object node, and readConfig turns that into onFail. A missing
        // key anywhere on the path yields null.
        Object nodeValue = ((JSONObject) configObject).get(customKey);
        if (nodeValue == null) {
            return null;
        }

        if (keyList.isEmpty()) {
            String lostValue;
            // JSON values are serialized, so {"a":{"b":[1,2]}} with path ["a","b"] gives "[1,2]",
            // and {"a":5} with path ["a"] gives "5".
            if (nodeValue instanceof JSON) {
                lostValue = JSON.toJSONString(nodeValue);
            } else {
                lostValue = nodeValue.toString();
            }

            return lostValue;
        }
        return findValue(nodeValue, keyList);
    }

    /**
     * 加载配置，先取缓存，缓存中没有再读文件
     */
    private JSONObject loadConfig(String configKey) {
        // A module read from file is not put into the cache here; only persistConfig fills the
        // cache.
        JSONObject cacheJson = cache.get(configKey);
        if (cacheJson != null) {
            return cacheJson;
        }

        return loadConfigFile(configKey);
    }


    private boolean persistConfig(String mainKey, String configValue) {
        if (TextUtils.isEmpty(mainKey) || TextUtils.isEmpty(configValue)) {
            return false;
        }


        JSONObject configJson;
        try {
            // Reparses the string into a new object, so the cache gets a copy separate from the
            // one that was merged.
            configJson = JSON.parseObject(configValue);
        } catch (Exception e) {
            return false;
        }

        // The cache is updated before the file write, so it keeps the new content even when the
        // file write fails.
        cache.put(mainKey, configJson);
        boolean saveFile = saveConfigFile(mainKey, configJson);
        if (!saveFile) {
            return false;
        }

        return true;
    }


    /**
     * 加载本地文件
     */
    private JSONObject loadConfigFile(String fileName) {
        // A missing, unreadable or invalid file yields an empty object, so loadConfig never
        // returns null.
        JSONObject sectionJson = new JSONObject();
        try {
            String pathStr = FileUtils2.readFile(ConfigPaths.cacheDir
                    + fileName + ".json");
            sectionJson = JSON.parseObject(pathStr);
        } catch (Exception e) {
        }

        if (sectionJson == null) {
            return new JSONObject();
        }

        return sectionJson;

    }


    private boolean saveConfigFile(String mainKey, JSONObject jsonObject) {
        if (TextUtils.isEmpty(mainKey) || jsonObject == null) {
            return false;
        }

        boolean isSave = false;
        try {
            // Exceptions from the write are swallowed and reported as false, which writeConfig
            // turns into its storage-failure message.
            isSave = FileUtils2.writeFile(ConfigPaths.cacheDir
                            + mainKey + ".json",
                    jsonObject.toJSONString());

        } catch (Exception e) {
        }
        return isSave;

    }

    private boolean deleteConfigFile(String mainKey) {
        if (TextUtils.isEmpty(mainKey)) {
            return false;
        }

        try {
            // Returns true whenever deleteFile returns without throwing.
            FileUtils2.deleteFile(ConfigPaths.cacheDir
                    + mainKey + ".json");
            return true;
        } catch (Exception e) {
        }

        return false;
    }


    /**
     * Lets every failure path report without its own null check.
     */
    private void notifyFail(ConfigCenter.ConfigCallback configListener, String failStr) {
        if (configListener != null) {
            configListener.onFail(failStr);
        }
    }


}
