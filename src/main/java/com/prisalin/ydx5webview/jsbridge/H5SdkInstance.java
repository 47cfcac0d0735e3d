/*
 * Ties one page's context and YdWebView to its bridge modules. getModule builds a page-own module
 * per namespace from YdH5ModuleManager's registered class on first call and caches it, and each
 * lifecycle callback is handed to every cached module. onActivityDestroy empties the cache after
 * notifying, so a later call builds fresh modules.
 */
package com.prisalin.ydx5webview.jsbridge;

import android.content.Context;
import android.content.Intent;

import com.prisalin.ydx5webview.jsbridge.callback.H5ActivityLifecycle;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One page: its context, its web view and the module objects its calls have created, which
 * also receive the hosting activity's lifecycle.
 */
public class H5SdkInstance implements H5ActivityLifecycle {

    private Context context;
    private YdWebView webView;
    /**
     * A concurrent map, so lifecycle loops can iterate while getModule adds a module without a
     * ConcurrentModificationException.
     */
    private final Map<String, BaseH5Module> h5ModuleCache = new ConcurrentHashMap<>();

    public H5SdkInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public YdWebView getWebView() {
        return webView;
    }

    public void setWebView(YdWebView webView) {
        this.webView = webView;
    }

    /**
     * The live map: a module put here directly, such as one needing constructor arguments, is
     * found by getModule and gets lifecycle calls like a created one.
     */
    public Map<String, BaseH5Module> getH5ModuleCache() {
        return h5ModuleCache;
    }

    /**
     * The page's module for a namespace, created from the registered class on first use; null
     * when no module is registered under it.
     */
    public synchronized BaseH5Module getModule(String namespace) {
        // The method is synchronized, so two concurrent first calls for one namespace cannot
        // create two modules.
        BaseH5Module module = h5ModuleCache.get(namespace);
        if (module == null) {
            Class<?> moduleClass = YdH5ModuleManager.getInstance().getModuleClass(namespace);
            if (moduleClass == null) {
                return null;
            }
            try {
                // Only a no-argument constructor is used; a class without one fails with
                // IllegalStateException instead of returning null.
                module = (BaseH5Module) moduleClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create module " + moduleClass.getName(), e);
            }
            // The module is tied to this page before it enters the cache, so lifecycle loops never
            // see it unattached.
            module.setH5SdkInstance(this);
            h5ModuleCache.put(namespace, module);
        }
        return module;
    }

    @Override
    public void onActivityCreate() {
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onActivityCreate();
        }
    }

    @Override
    public void onActivityStart() {
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onActivityStart();
        }
    }

    @Override
    public void onActivityPause() {
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onActivityPause();
        }
    }

    @Override
    public void onActivityResume() {
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onActivityResume();
        }
    }

    @Override
    public void onActivityStop() {
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onActivityStop();
        }
    }

    @Override
    public void onActivityDestroy() {
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onActivityDestroy();
        }
        // Cleared only after all modules are notified, so none misses onActivityDestroy.
        h5ModuleCache.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every cached module receives every result, whatever request code started it.
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityBack() {
        for (BaseH5Module module : h5ModuleCache.values()) {
            module.onActivityBack();
        }
    }
}
