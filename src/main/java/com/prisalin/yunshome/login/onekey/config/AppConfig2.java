/*
 * Process-wide mutable credentials, overwritten by OneKeyLoginManager.init and read when fetching
 * tokens.
 */
package com.prisalin.yunshome.login.onekey.config;

public class AppConfig2 {


    public static String appId = "YOUR_APP_ID";


    public static String appSecret = "YOUR_APP_SECRET";
}
