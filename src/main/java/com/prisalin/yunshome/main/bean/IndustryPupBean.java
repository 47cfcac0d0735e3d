/*
 * Holds the pop-up switch as text and the unread count, both read-only.
 */
package com.prisalin.yunshome.main.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 业界动态弹窗开关和未读数
 */
public class IndustryPupBean {
    /**
     * switch is a Java keyword, so Gson maps the JSON key "switch" onto switchX.
     */
    @SerializedName("switch")
    private String switchX;
    private int num;

    public String getSwitchX() {
        return switchX;
    }

    public int getNum() {
        return num;
    }
}
