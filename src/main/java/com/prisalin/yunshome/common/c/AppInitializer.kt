package com.prisalin.yunshome.common.c

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils

/**
 * Starts the libraries that the modules use and that nothing else starts: the router that finds
 * the module providers, and the toast library.
 */
object AppInitializer {

    fun init(app: Application) {
        ARouter.init(app)
        ToastUtils.init(app)
    }
}
