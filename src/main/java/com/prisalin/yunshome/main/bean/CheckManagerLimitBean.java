/*
 * Holds a flag string and a message string from a response; getMessage reads the msg field.
 */
package com.prisalin.yunshome.main.bean;

public class CheckManagerLimitBean {
    private String flag;
    private String msg;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return msg;
    }
}
