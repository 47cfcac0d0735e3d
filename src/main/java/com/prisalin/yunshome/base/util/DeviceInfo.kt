package com.prisalin.yunshome.base.util

import android.os.Build

/**
 * Each property reads Build on every access; nothing is cached.
 */
object DeviceInfo {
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
}
