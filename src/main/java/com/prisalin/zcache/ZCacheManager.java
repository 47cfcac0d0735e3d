/*
 * The module list and each module's installed version live in one private SharedPreferences file.
 * checkUpdate refreshes both, and loadWeexUrl reads them to choose between the device copy and the
 * online copy. An install downloads a zip, unzips it on a new thread, and records the version only
 * after the unzip succeeds. The update listener hears one result once the last pending install has
 * reported.
 */
package com.prisalin.zcache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.prisalin.checkinstall.download.DownLoadListener;
import com.prisalin.checkinstall.download.YdDownLoad;
import com.prisalin.ydsimplehttp.net.HttpRequestClient;
import com.prisalin.zcache.config.bean.WeexConfig;
import com.prisalin.zcache.data.ZcacheConfigResponse;
import com.prisalin.zcache.file.YdWeexException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.SdkConfig;
import app.request.HttpRequester;
import unzip.UnzipCallback;
import unzip.UnzipTask;

/**
 * The Weex bundles kept on the device. The module list comes from the SDK gateway's config pull;
 * each module's package is downloaded and unpacked into files/zcache/weex/NAME. A bundle path
 * ("module/page.js") is served from there when it is unpacked, else from the module's online base.
 */
public class ZCacheManager {

    /**
     * Gateway action name sent with the config pull in checkUpdate.
     */
    public static final String PULL_ACTION = "weex.zcache.config.pull";
    /**
     * Eagerly built single instance; it holds no fields, and all state is in SharedPreferences and
     * files.
     */
    private static final ZCacheManager INSTANCE = new ZCacheManager();

    public interface ResourceCallback {
        /** isOnline: weexUrl is the bundle's URL; else it is the bundle's source, read from the device. */
        void getWeexUr(boolean isOnline, String weexUrl);

        void onFailure(YdWeexException e);
    }

    public interface UpdateListener {
        void onUpdated(boolean success);
    }

    public static ZCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every helper goes through the SDK's Application, so SdkConfig has to be set up before any
     * call here.
     */
    private static Context context() {
        return SdkConfig.getInstance().getApplication();
    }

    private static SharedPreferences preferences() {
        // Holds the "configs" JSON list and one "version_NAME" entry per installed module.
        return context().getSharedPreferences("zcache_weex", Context.MODE_PRIVATE);
    }

    private static File moduleDir(String name) {
        return new File(context().getFilesDir(), "zcache/weex/" + name);
    }

    /**
     * Rebuilt from the saved JSON on each call. A later entry with the same name replaces an
     * earlier one, and nothing saved gives an empty map.
     */
    private static Map<String, WeexConfig> configs() {
        Map<String, WeexConfig> configs = new HashMap<>();
        String saved = preferences().getString("configs", null);
        if (saved != null) {
            for (WeexConfig config : JSON.parseArray(saved, WeexConfig.class)) {
                configs.put(config.getName(), config);
            }
        }
        return configs;
    }

    public void loadWeexUrl(String url, ResourceCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(new YdWeexException("weex地址为空", YdWeexException.WEEX_EXCEPTION_CONFIG_ERROR));
            return;
        }
        // Full URLs skip the cache and go back unchanged as online.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            callback.getWeexUr(true, url);
            return;
        }
        // For "shop/home/index.js" the module is "shop" and the rest is "/home/index.js". A path
        // without "/" is all module with an empty rest, so the bundle file is the module directory
        // itself, isFile fails, and the online base is used as is.
        String module = url.contains("/") ? url.substring(0, url.indexOf('/')) : url;
        File bundle = new File(moduleDir(module), url.substring(module.length()));
        // Only an unpacked regular file counts; a missing module or a directory at that path falls
        // through to the online base.
        if (bundle.isFile()) {
            try {
                // On this path the callback gets the file's text decoded as UTF-8, not a path.
                callback.getWeexUr(false, new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                callback.onFailure(new YdWeexException("weex文件读取失败: " + url, YdWeexException.WEEX_EXCEPTION_LOCAL_FILE_ERROR));
            }
            return;
        }
        WeexConfig config = configs().get(module);
        if (config != null && !TextUtils.isEmpty(config.getOnlineUrl())) {
            // The base is joined directly with the rest, which starts with "/", e.g. base +
            // "/home/index.js".
            callback.getWeexUr(true, config.getOnlineUrl() + url.substring(module.length()));
        } else {
            // Neither an unpacked file nor a configured online base exists for this module.
            callback.onFailure(new YdWeexException("weex资源不存在: " + url, YdWeexException.WEEX_EXCEPTION_LOCAL_FILE_ERROR));
        }
    }

    /**
     * Pulls the module list and installs each module whose version changed (every module when
     * forced); the listener, if any, hears whether all of them were installed.
     */
    public void checkUpdate(boolean force, UpdateListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", SdkConfig.getInstance().getDeviceId());
        params.put("appKey", SdkConfig.getInstance().getAppKey());
        HttpRequester.getInstance().request(params, PULL_ACTION, "V1.0", ZcacheConfigResponse.class,
                new HttpRequestClient.ResponseCallback<ZcacheConfigResponse>() {
                    @Override
                    public void onSuccess(ZcacheConfigResponse response) {
                        // A missing body or list counts as a failed update and leaves the saved
                        // configs as they were.
                        List<WeexConfig> modules = response.getBody() == null ? null : response.getBody().getData();
                        if (modules == null) {
                            notify(false);
                            return;
                        }
                        // The new list is saved before any install, so loadWeexUrl uses the new
                        // online bases even while packages download or after they fail.
                        preferences().edit().putString("configs", JSON.toJSONString(modules)).apply();
                        // One count per module plus one for the loop itself, dropped after the
                        // loop, so notify cannot run before every module was skipped or started.
                        // Example: 3 modules, 1 unchanged: 4, the skip makes 3, two installs bring
                        // it to 1, the loop end to 0; whichever step comes last notifies.
                        AtomicInteger pending = new AtomicInteger(modules.size() + 1);
                        AtomicBoolean allInstalled = new AtomicBoolean(true);
                        for (WeexConfig module : modules) {
                            // A module is skipped when its stored version equals the new one. A
                            // never-installed module has no stored version and is installed.
                            if (!force && module.getVersion().equals(preferences().getString("version_" + module.getName(), null))) {
                                pending.decrementAndGet();
                                continue;
                            }
                            install(module, installed -> {
                                // Turns false at the first failed install and stays false; a later
                                // success never sets it back.
                                allInstalled.compareAndSet(true, installed);
                                if (pending.decrementAndGet() == 0) {
                                    notify(allInstalled.get());
                                }
                            });
                        }
                        // Drops the loop's own count. It reaches zero here when every module was
                        // skipped or all installs already reported.
                        if (pending.decrementAndGet() == 0) {
                            notify(allInstalled.get());
                        }
                    }

                    @Override
                    public void onFailure(String resultCode, String resultDesc) {
                        notify(false);
                    }

                    // The listener is optional; with none, the result is dropped.
                    private void notify(boolean success) {
                        if (listener != null) {
                            listener.onUpdated(success);
                        }
                    }
                });
    }

    private void install(WeexConfig module, UpdateListener done) {
        // Each module downloads to its own zip in the cache directory, under the same name on
        // every update.
        File zip = new File(context().getCacheDir(), "zcache_" + module.getName() + ".zip");
        YdDownLoad.getInstance().download(module.getUrl(), zip.getPath(), new DownLoadListener() {
            @Override
            public void onDownloadFailed(String key, String msg) {
                done.onUpdated(false);
            }

            @Override
            public void onDownloadSuccess(String key, String path) {
                File dir = moduleDir(module.getName());
                // Creates the target directory if missing before unzipping into it.
                dir.mkdirs();
                // The unzip runs on a fresh thread, so the version write and done callback happen
                // there.
                new Thread(new UnzipTask(path, dir.getPath(), new UnzipCallback() {
                    @Override
                    public void onSuccess(String destFile) {
                        // The version is stored only after a successful unzip, so a failed
                        // download or unzip is tried again on the next non-forced check.
                        preferences().edit().putString("version_" + module.getName(), module.getVersion()).apply();
                        done.onUpdated(true);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(String error) {
                        done.onUpdated(false);
                    }
                }), "zcache-unzip").start();
            }

            @Override
            public void onDownloading(String key, int progress) {
            }
        });
    }
}
