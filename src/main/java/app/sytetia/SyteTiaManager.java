/*
 * Removes H5 modules: register takes a JSON array of module names, reads the stored app list from
 * ConfigCenter and drops those modules from it. When any were dropped the shortened list is
 * written back; either way the config string returned by ConfigCenter is then used to delete each
 * named module's folder under the app's files directory and to remove its entry from the stored
 * download-state object. Every step chains through asynchronous ConfigCenter callbacks, and
 * failures are only logged.
 */
package app.sytetia;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.configuration.ConfigCenter;
import com.prisalin.filemanager.file.FileUtils2;
import com.prisalin.h5zcache.config.bean.H5ModuleInfo;

import app.log.YdLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SyteTiaManager {
    private Context context;
    private static volatile SyteTiaManager instance;

    /**
     * Stores the application context rather than the caller's, since the singleton lives for the
     * whole process.
     */
    private SyteTiaManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context only matters on the first call; later calls return the instance built with the
     * first one.
     */
    public static SyteTiaManager getInstance(Context context) {
        if (instance == null) {
            synchronized(SyteTiaManager.class) {
                if (instance == null) {
                    instance = new SyteTiaManager(context);
                }
            }
        }

        return instance;
    }

    public void register(String registerValue) {
        try {
            // Parsed before the fetch so the callbacks close over one fixed name list; malformed
            // JSON throws here and is caught below.
            List<String> modules = this.parseModules(registerValue);
            ConfigCenter.getInstance().fetchConfig("h5Config", new ConfigCenter.ConfigCallback() {
                @Override
                public void onSuccess(String mConfig) {
                    // parseModuleInfos gives null for an empty or non-array config, and syncApps
                    // then does nothing.
                    Map<String, H5ModuleInfo> appsMap = SyteTiaManager.this.parseModuleInfos(mConfig);
                    SyteTiaManager.this.syncApps(modules, appsMap);
                }

                @Override
                public void onFail(String failMsg) {
                    YdLogger.getInstance().info("gx--", " 获取失败：" + failMsg);
                }
            }, "apps");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Drops the given modules from the stored app list, then clears their local files and download state.
    private void syncApps(List<String> modules, Map<String, H5ModuleInfo> map) {
        // With no module names or no stored apps nothing further runs, so no files or download
        // state are removed in that case.
        if (modules != null && !modules.isEmpty() && map != null && !map.isEmpty()) {
            // Comparing sizes before and after removal tells whether any named module was actually
            // listed; for example stored apps a, b, c and modules [b, x] leave a, c, sizes 3 then
            // 2, so the list is rewritten.
            int oldMapSize = map.size();
            Iterator iterator = modules.iterator();

            while(iterator.hasNext()) {
                String moduleName = (String)iterator.next();
                if (map.containsKey(moduleName)) {
                    map.remove(moduleName);
                }
            }

            int newMapSize = map.size();
            if (oldMapSize != newMapSize) {
                List<H5ModuleInfo> moduleInfos = new ArrayList();
                // If every app was removed, an empty JSON array is stored.
                if (!map.isEmpty()) {
                    moduleInfos = new ArrayList(map.values());
                }

                String newestApps = JSON.toJSONString(moduleInfos);
                // The config string handed to this callback, not newestApps, is what
                // cleanDownloadState parses for download state.
                ConfigCenter.getInstance().putConfigWithEvent("h5Config", newestApps, false, new ConfigCenter.ConfigCallback() {
                    @Override
                    public void onSuccess(String mConfig) {
                        SyteTiaManager.this.cleanDownloadState(modules, mConfig);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        YdLogger.getInstance().info("gx--", " 获取失败：" + failMsg);
                    }
                }, "apps");
            } else {
                // With nothing removed the app list stays as it is, but the whole h5Config is
                // fetched without the apps key so local files and download state are still
                // cleaned.
                ConfigCenter.getInstance().fetchConfig("h5Config", new ConfigCenter.ConfigCallback() {
                    @Override
                    public void onSuccess(String mConfig) {
                        SyteTiaManager.this.cleanDownloadState(modules, mConfig);
                    }

                    @Override
                    public void onFail(String failMsg) {
                        YdLogger.getInstance().info("gx--", " 获取失败：" + failMsg);
                    }
                });
            }

        }
    }

    /**
     * Keeps only the string elements of a JSON array, in order; for example ["a",1,"b"] gives [a,
     * b], while an empty value or non-array JSON gives an empty list.
     */
    private List<String> parseModules(String registerValue) {
        List<String> modules = new ArrayList();
        if (!TextUtils.isEmpty(registerValue)) {
            Object obj = JSON.parse(registerValue);
            if (obj instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray)obj;
                if (jsonArray != null && !jsonArray.isEmpty()) {
                    for(int i = 0; i < jsonArray.size(); ++i) {
                        Object moduleObj = jsonArray.get(i);
                        if (moduleObj instanceof String) {
                            String moduleName = (String)moduleObj;
                            modules.add(moduleName);
                        }
                    }
                }
            }
        }

        return modules;
    }

    /**
     * Maps each app object's name to an H5ModuleInfo, skipping entries without a name and letting
     * a later duplicate name replace the earlier one; returns null for an empty or non-array
     * config, and after a parse error returns whatever was built so far.
     */
    private Map<String, H5ModuleInfo> parseModuleInfos(String mConfig) {
        Map<String, H5ModuleInfo> h5ModuleInfoMap = null;

        try {
            if (!TextUtils.isEmpty(mConfig)) {
                Object obj = JSON.parse(mConfig);
                if (obj instanceof JSONArray) {
                    h5ModuleInfoMap = new HashMap(16);
                    JSONArray appsJsonArray = (JSONArray)obj;

                    for(int index = 0; index < appsJsonArray.size(); ++index) {
                        JSONObject mAppsJsonObj = appsJsonArray.getJSONObject(index);
                        String h5ModuleName = mAppsJsonObj.getString("name");
                        if (!TextUtils.isEmpty(h5ModuleName)) {
                            H5ModuleInfo moduleInfo = new H5ModuleInfo();
                            moduleInfo.setName(h5ModuleName);
                            moduleInfo.setUrl(mAppsJsonObj.getString("url"));
                            moduleInfo.setVersion(mAppsJsonObj.getString("version"));
                            moduleInfo.setOnlineUrl(mAppsJsonObj.getString("onlineUrl"));
                            moduleInfo.setMd5(mAppsJsonObj.getString("md5"));
                            // type and sequenceNum are set only when present, so absent keys leave
                            // H5ModuleInfo's own defaults.
                            if (mAppsJsonObj.containsKey("type")) {
                                moduleInfo.setType(mAppsJsonObj.getString("type"));
                            }

                            if (mAppsJsonObj.containsKey("sequenceNum")) {
                                moduleInfo.setSequenceNum(mAppsJsonObj.getInteger("sequenceNum"));
                            }

                            h5ModuleInfoMap.put(h5ModuleName, moduleInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return h5ModuleInfoMap;
    }

    private void cleanDownloadState(List<String> modules, String mConfig) {
        // Local folders are deleted first, whether or not the config holds any download state.
        this.deleteLocalModules(modules);
        if (!TextUtils.isEmpty(mConfig)) {
            JSONObject jsonObject = JSON.parseObject(mConfig);
            // Only a config object with an h5_app_download_state entry is rewritten; otherwise
            // only the files are removed.
            if (jsonObject != null && jsonObject.containsKey("h5_app_download_state")) {
                JSONObject h5DownloadObj = jsonObject.getJSONObject("h5_app_download_state");
                if (modules != null && !modules.isEmpty()) {
                    Iterator iterator = modules.iterator();

                    while(iterator.hasNext()) {
                        String moduleName = (String)iterator.next();
                        if (h5DownloadObj != null && h5DownloadObj.get(moduleName) != null) {
                            h5DownloadObj.remove(moduleName);
                        }
                    }

                    // The whole trimmed state object is stored back under the
                    // h5_app_download_state key, even when none of the modules had an entry.
                    String downloadConfigStr = JSON.toJSONString(h5DownloadObj);
                    ConfigCenter.getInstance().putConfig("h5Config", downloadConfigStr, new ConfigCenter.ConfigCallback() {
                        @Override
                        public void onSuccess(String mConfig) {
                            YdLogger.getInstance().info("gx--", " 覆盖存储：" + mConfig);
                        }

                        @Override
                        public void onFail(String failMsg) {
                            YdLogger.getInstance().info("gx--", " 删除h5_app_download_state模块：" + failMsg);
                        }
                    }, "h5_app_download_state");
                }
            }
        }

    }

    private void deleteLocalModules(List<String> modules) {
        // For example, module shop in package p resolves to
        // /data/data/p/files/yd_h5_download/apps/shop.
        String localResDir = "/data/data" + File.separator + this.context.getPackageName() + File.separator + "files" + File.separator + "yd_h5_download" + File.separator + "apps";
        Iterator iterator = modules.iterator();

        while(iterator.hasNext()) {
            String moduleName = (String)iterator.next();
            String targetPath = localResDir + File.separator + moduleName;
            // The canonical-path check rejects names such as ../x that would resolve outside the
            // apps folder before anything is deleted.
            if (isInsideDir(new File(localResDir), new File(targetPath)) && FileUtils2.exists(targetPath)) {
                FileUtils2.deleteFile(new File(targetPath));
            }
        }

    }

    /**
     * Appending the separator stops a sibling such as apps2 from passing as inside apps, and the
     * apps folder itself does not count as inside; a path that cannot be resolved counts as
     * outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
