package com.prisalin.yunshome.common.c

import android.app.Application
import cn.jiguang.privates.push.api.JPushPrivatesApi
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils
import com.prisalin.feedback.FeedBackSDK
import com.prisalin.yunshome.common.CommonConstants
import com.prisalin.yunshome.common.utils.h5.UrlConfig

/**
 * Starts the libraries that the modules use and that nothing else starts: the router that finds
 * the module providers, the toast library, the feedback pages and the push SDK (JPushReceiver
 * gets its registration id and notifications).
 */
object AppInitializer {

    fun init(app: Application) {
        ARouter.init(app)
        ToastUtils.init(app)
        FeedBackSDK.getInstance().init(app, UrlConfig.getAppId(), UrlConfig.getAppKey(), CommonConstants.DEBUG_MODE)
        JPushPrivatesApi.init(app)
    }
}
