package com.prisalin.yunshome.common.bean;

/**
 * Unread counts: todo, done and talk processes, messages of the message centre and of the app.
 */
public class UnReadNumBean {

    private int dbNumber;
    private int ybNumber;
    private int gtNumber;
    private int xxzxNum;
    private int yunhomeNum;

    public int getDbNumber() {
        return dbNumber;
    }

    public int getYbNumber() {
        return ybNumber;
    }

    public int getGtNumber() {
        return gtNumber;
    }

    public int getXxzxNum() {
        return xxzxNum;
    }

    public int getYunhomeNum() {
        return yunhomeNum;
    }

}
