package com.prisalin.remote_log;

/**
 * @project 远程日志框架
 * @description 引用原程序的资源id
 */
public final class R {
    private R() {}
    /**
     * The string resources.
     *
     * @constant app_name
     */
    public static final class string {
        private string() {}
        public static final int app_name=0x7f110059;
    }
}
