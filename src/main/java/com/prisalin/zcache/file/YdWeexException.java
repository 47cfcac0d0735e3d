/*
 * Checked exception holding a message and an integer code, such as the config or local file
 * constants below, read back through getCode.
 */
package com.prisalin.zcache.file;

/**
 * Weex 滚发异常类
 */
public class YdWeexException extends Exception {

    /**
     * 配置异常
     */
    public static final int WEEX_EXCEPTION_CONFIG_ERROR = 0x0A;

    /**
     * 本地文件异常
     */
    public static final int WEEX_EXCEPTION_LOCAL_FILE_ERROR = 0x0B;

    /**
     * Stays 0 unless the two-argument constructor sets it, and 0 matches neither defined constant.
     */
    private int code;

    public YdWeexException(){}

    public YdWeexException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public YdWeexException(String msg) {
        super(msg);
    }

    public int getCode() {
        return code;
    }
}
