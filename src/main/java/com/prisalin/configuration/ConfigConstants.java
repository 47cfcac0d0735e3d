/*
 * Holds the request key that YdConfigManage.pullConfig uses to fetch remote configuration.
 */
package com.prisalin.configuration;

public class ConfigConstants {
    //拉取模块配置
    public static String PULL_KEY = "configcenter.config.gwpull";
}
