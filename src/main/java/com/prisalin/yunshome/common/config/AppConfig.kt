package com.prisalin.yunshome.common.config

import android.content.Context
import com.prisalin.yunshome.common.CommonConstants

/**
 * The app-wide settings that the common module sets up at start.
 */
object AppConfig {

    private lateinit var appContext: Context

    fun initConfig(context: Context) {
        appContext = context.applicationContext
    }

    /** 0 for the production servers, 1 for the test servers (DEBUG_MODE). */
    fun getServerEnvType(): Int = if (CommonConstants.DEBUG_MODE) 1 else 0
}
