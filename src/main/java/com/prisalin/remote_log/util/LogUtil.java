package com.prisalin.remote_log.util;

import app.log.YdLogger;

/**
 * @project 远程日志框架
 * @description SDK 内部日志输出
 */
public class LogUtil {
    /**
     * Every SDK message goes out at error level under tag "RemoteLog".
     */
    public static void sdkLog(String message) {
        YdLogger.getInstance().error("RemoteLog",message);
    }
}
