/*
 * Read-only: all three fields have only getters, and exception is typed Object, so whatever
 * arrives there has no fixed type.
 */
package com.prisalin.yunshome.main.bean;

/**
 * 是否显示薪酬福利：flag "0" 可查看（再校验短信），"1" 不可查看并显示 message
 */
public class PaymentInfoBean {
    private String flag;
    private String message;
    private Object exception;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public Object getException() {
        return exception;
    }
}
