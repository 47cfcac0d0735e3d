/*
 * Gives the cached-config directory under the app files directory, fixed at class load.
 */
package com.prisalin.configuration.storage;

import com.prisalin.configuration.YdConfigManage;

public class ConfigPaths {
    //包目录: getFilesDir() + "/config_cache/"
    public static  String cacheDir = YdConfigManage.getInstance().getmApp().getFilesDir() + "/config_cache/";
}
