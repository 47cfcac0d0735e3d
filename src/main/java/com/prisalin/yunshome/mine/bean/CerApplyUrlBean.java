/*
 * Holds one url string; with no setter, only reflection such as Gson fills it.
 */
package com.prisalin.yunshome.mine.bean;

public class CerApplyUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
