/*
 * Android Application subclass that installs MultiDex when the base context is attached, stores
 * itself in a static field and then runs AppInitializer in onCreate, and in init() registers each
 * module name from ModuleConfig through addModuleClass.
 */
package com.prisalin.yunshome.common;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.prisalin.yunshome.base.BaseApplication;
import com.prisalin.yunshome.common.c.AppInitializer;
import com.prisalin.yunshome.common.config.ModuleConfig;

public class CommonApplication extends BaseApplication {

    public static CommonApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before AppInitializer runs, so code it triggers can already read
        // CommonApplication.app.
        app = this;
        AppInitializer.INSTANCE.init(this);
    }

    @Override
    public void init() {
        for (String module : ModuleConfig.INSTANCE.getModules()) {
            addModuleClass(module);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
