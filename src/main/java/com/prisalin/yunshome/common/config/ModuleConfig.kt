/*
 * Lists the fully qualified class names of the common, login and main module initializers;
 * getModules returns this same array object.
 */
package com.prisalin.yunshome.common.config

object  ModuleConfig {
    private  var moduleClasses = arrayOf(
        "com.prisalin.yunshome.common.CommonModuleInit",
        "com.prisalin.yunshome.login.LoginModuleInit",
        "com.prisalin.yunshome.main.MainModuleInit"
    )
    fun  getModules():Array<String>{
        return moduleClasses
    }
 }
