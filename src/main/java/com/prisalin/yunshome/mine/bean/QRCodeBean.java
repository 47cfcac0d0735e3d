/*
 * Holds two strings, editionType and ewmurl, each with a getter and setter; it is Serializable and
 * has only the implicit constructor, so both start null.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

public class QRCodeBean implements Serializable {

    private String editionType;
    private String ewmurl;

    public String getEditionType() {
        return editionType;
    }

    public void setEditionType(String editionType) {
        this.editionType = editionType;
    }

    public String getEwmurl() {
        return ewmurl;
    }

    public void setEwmurl(String ewmurl) {
        this.ewmurl = ewmurl;
    }
}
