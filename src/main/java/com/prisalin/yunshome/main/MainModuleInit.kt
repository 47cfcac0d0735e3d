/*
 * Starts this module's services when it is created, in the fixed order set by initModules. The
 * push SDK is configured and ZCache checks for updates, then the local hybrid server starts and
 * the online config is pulled. Next, the H5 bridge engine is initialised and two named bridge
 * modules are registered. Last, AppObserver is attached to the process lifecycle. Every SDK
 * receives the same BaseApplication instance.
 */
package com.prisalin.yunshome.main

import androidx.lifecycle.ProcessLifecycleOwner
import com.prisalin.hybrid.HybridCore
import com.prisalin.hybrid.resource.H5ResourceInterceptor
import com.prisalin.ydx5webview.jsbridge.H5SdkEngine
import com.prisalin.ydx5webview.jsbridge.YdH5ModuleManager
import com.prisalin.ydx5webview.jsbridge.config.InitConfig
import com.prisalin.yunshome.base.BaseApplication
import com.prisalin.yunshome.base.base.BaseModule
import com.prisalin.yunshome.common.rx.ServerConfig
import com.prisalin.yunshome.common.utils.DeviceUtils
import com.prisalin.yunshome.common.utils.h5.H5ImageLoader
import com.prisalin.yunshome.common.utils.h5.UrlConfig
import com.prisalin.yunshome.main.h5.RouterModule
import com.prisalin.yunshome.main.h5.YunFileRouterModule
import com.prisalin.yunshome.main.h5.wxapi.AppObserver
import app.config.SdkConfig
import app.log.YdLogger
import com.prisalin.configuration.YdConfigManage
import com.prisalin.zcache.ZCacheManager

class MainModuleInit : BaseModule() {
    override fun onCreateModule() {
        super.onCreateModule()
        initModules()
    }

    private fun initModules() {
        initPushService()
        initHybridEngine()
        initH5Engine()

        // ProcessLifecycleOwner reports the whole app moving to foreground or background, not
        // single activities, so AppObserver gets process-wide events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppObserver())
    }

    private fun initH5Engine() {
        // The builder joins two adapters: H5ImageLoader for images and H5ResourceInterceptor for
        // shared resources.
        val initConfig = InitConfig.Builder()
            .setH5ImgLoaderAdapter(H5ImageLoader())
            .setH5CommonResAdapter(H5ResourceInterceptor(BaseApplication.getBaseApplication()))
            .build()
        // The modules below are registered only after the engine has been given its config.
        H5SdkEngine.getInstance().initialize(initConfig)
        // the bridge modules of this module's pages
        YdH5ModuleManager.getInstance().registerModule(RouterModule::class.java, "router")
        // Each class is registered under the string name given with it.
        YdH5ModuleManager.getInstance().registerModule(YunFileRouterModule::class.java, "yunFile")
    }

    private fun initPushService() {
        // The device id is read once here and passed with the gateway URL and the app key and
        // secret.
        SdkConfig.getInstance().configure(
            BaseApplication.getBaseApplication(),
            ServerConfig.getPxGatewayInterfaceUrl(),
            UrlConfig.getAppKey(),
            UrlConfig.getAppSecret(),
            DeviceUtils.getDeviceId(BaseApplication.getBaseApplication())
        )
        // the Weex modules' list and packages, there before the first Weex page asks for its bundle
        ZCacheManager.getInstance().checkUpdate(false, null)
    }

    private fun initHybridEngine() {
        HybridCore.getInstance().apply {
            // setServerPort comes before init and both flags before start; keep this order when
            // adding settings.
            setServerPort(9985)
            init()
            setBlockImageLoad(true)
            setMd5Verify(true)
            start()
        }
        // the config centre's online config (h5Config.apps: the H5 modules' versions) over the preset one
        YdConfigManage.getInstance().pullConfig(HashMap(), object : YdConfigManage.ConfigListener {
            // Success needs no handling here. On failure the message is only logged, so start-up
            // goes on with the preset config.
            override fun onSuccess(mConfig: String?) {}
            override fun onFail(failMsg: String?) = YdLogger.getInstance().info("线上配置拉取失败：$failMsg")
        })
    }


}
