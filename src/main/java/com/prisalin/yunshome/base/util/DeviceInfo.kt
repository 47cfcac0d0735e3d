package com.prisalin.yunshome.base.util

import android.os.Build

/**
 * Each property reads Build on every access; nothing is cached.
 */
object DeviceInfo {
    /** The same device facts under the name MainApiClient reads them by (deviceUtils.getModel() ...). */
    @JvmField
    val deviceUtils: DeviceInfo = this

    /**
     * 系统版本：
     */
    val release: String
        get() = Build.VERSION.RELEASE

    /**
     * 手机型号：
     */
    val model: String
        get() = Build.MODEL

    /**
     * 手机品牌：
     */
    val brand: String
        get() = Build.BRAND

    /** The system version, as osVersion. */
    val osVersion: String
        get() = release

    /** The phone's brand, as mobileVersion. */
    val mobileVersion: String
        get() = brand
}
