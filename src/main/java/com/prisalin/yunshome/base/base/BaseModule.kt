/*
 * Lifecycle hooks for app modules, all empty by default; init() forwards to onCreateModule.
 */
package com.prisalin.yunshome.base.base

import android.content.Context
import android.content.res.Configuration

open class BaseModule {
    open fun init() { onCreateModule() }
    open fun onCreateModule() {}

    open fun onConfigChanged(newConfig: Configuration) {}
    open fun attachContext(context: Context) {}
}
