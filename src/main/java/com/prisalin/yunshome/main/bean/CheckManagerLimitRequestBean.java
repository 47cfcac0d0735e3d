/*
 * Carries one employee number, set only through the constructor, with no getter.
 */
package com.prisalin.yunshome.main.bean;

public class CheckManagerLimitRequestBean {

    private String emplnum;

    public CheckManagerLimitRequestBean(String emplnum) {
        this.emplnum = emplnum;
    }
}
