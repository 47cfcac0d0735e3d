/*
 * Holds one entry of six String fields, each with a plain getter and setter and nothing derived.
 * It is Serializable, and every field starts null.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class MatterBean implements Serializable {

    private String zfxbm;
    private String zzxbm;

    private String mandt;
    private String zcjbm;
    private String zxmbm;

    public String getZfxbm() {
        return zfxbm;
    }

    public void setZfxbm(String zfxbm) {
        this.zfxbm = zfxbm;
    }

    public String getZzxbm() {
        return zzxbm;
    }

    public void setZzxbm(String zzxbm) {
        this.zzxbm = zzxbm;
    }

    public String getZxmbm() {
        return zxmbm;
    }

    public void setZxmbm(String zxmbm) {
        this.zxmbm = zxmbm;
    }

    /**
     * zxmms is declared after several accessors but is an ordinary field like the others. Where a
     * field is declared does not affect how it is read.
     */
    private String zxmms;

    public String getMandt() {
        return mandt;
    }

    public void setMandt(String mandt) {
        this.mandt = mandt;
    }

    public String getZcjbm() {
        return zcjbm;
    }

    public void setZcjbm(String zcjbm) {
        this.zcjbm = zcjbm;
    }

    public String getZxmms() {
        return zxmms;
    }

    public void setZxmms(String zxmms) {
        this.zxmms = zxmms;
    }
}
