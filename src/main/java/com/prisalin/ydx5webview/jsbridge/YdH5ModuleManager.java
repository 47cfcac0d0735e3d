package com.prisalin.ydx5webview.jsbridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge modules every page may call, by namespace ("navigator", "http", ...). A page
 * creates its own module object of the registered class on its first call.
 */
public class YdH5ModuleManager {
    private static final YdH5ModuleManager INSTANCE = new YdH5ModuleManager();

    private final Map<String, Class<?>> modules = new ConcurrentHashMap<>();

    public static YdH5ModuleManager getInstance() {
        return INSTANCE;
    }

    /**
     * The first registration under a namespace stays: a page that registers its own module under
     * an app's namespace (the feedback page's "navigator") leaves the app's pages theirs.
     */
    public void registerModule(Class<?> moduleClass, String namespace) {
        modules.putIfAbsent(namespace, moduleClass);
    }

    public Class<?> getModuleClass(String namespace) {
        return modules.get(namespace);
    }
}
