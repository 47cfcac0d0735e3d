/*
 * Module startup hook: after the init of BaseModule, it loads AppConfig with the application
 * context. getContext passes that context on through the companion of BaseApplication.
 */
package com.prisalin.yunshome.common;

import android.content.Context;

import com.prisalin.yunshome.base.BaseApplication;
import com.prisalin.yunshome.base.base.BaseModule;
import com.prisalin.yunshome.common.config.AppConfig;

public class CommonModuleInit extends BaseModule {

    @Override
    public void init() {
        super.init();
        AppConfig.INSTANCE.initConfig(BaseApplication.getContext());
    }

    /**
     * 获取context
     *
     * @return context
     */
    public static Context getContext() {
        return BaseApplication.Companion.getAppContext();
    }
}
