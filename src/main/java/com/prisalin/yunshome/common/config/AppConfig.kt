package com.prisalin.yunshome.common.config

import android.content.Context
import com.prisalin.yunshome.common.CommonConstants
import com.prisalin.yunshome.common.location.BaiduLocationHelper

/**
 * The app-wide settings that the common module sets up at start.
 */
object AppConfig {

    private lateinit var appContext: Context

    fun initConfig(context: Context) {
        appContext = context.applicationContext
    }

    /** The app's one location client, made on first use. */
    val locService: BaiduLocationHelper by lazy { BaiduLocationHelper(appContext) }

    /** 0 for the production servers, 1 for the test servers (DEBUG_MODE). */
    fun getServerEnvType(): Int = if (CommonConstants.DEBUG_MODE) 1 else 0
}
