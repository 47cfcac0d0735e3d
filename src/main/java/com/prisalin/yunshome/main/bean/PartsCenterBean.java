/*
 * Holds only a part name, read through its single getter.
 */
package com.prisalin.yunshome.main.bean;

/**
 * 首页部件
 */
public class PartsCenterBean {
    private String partsName;

    public String getPartsName() {
        return partsName;
    }
}
