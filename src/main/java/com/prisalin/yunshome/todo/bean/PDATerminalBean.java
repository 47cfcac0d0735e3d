/*
 * Holds four text values about a terminal (code, model, a phone flag and service life) as a plain
 * Serializable bean; each getter returns its field as stored and each setter replaces it with no
 * checks.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

/**
 * Description：终端码bean
 */
public class PDATerminalBean implements Serializable {

    /**
     * 终端编码
     */
    private String PDACODE;
    /**
     * 终端型号
     */
    private String PDAMODEL;
    /**
     * 是否手机
     */
    private String ISFPHONE;
    /**
     * 使用年限
     */
    private String SERVICELIFE;

    public String getPDACODE() {
        return PDACODE;
    }

    public void setPDACODE(String PDACODE) {
        this.PDACODE = PDACODE;
    }

    public String getPDAMODEL() {
        return PDAMODEL;
    }

    public void setPDAMODEL(String PDAMODEL) {
        this.PDAMODEL = PDAMODEL;
    }

    /**
     * The phone flag is a String, not a boolean, so callers compare its text themselves; it reads
     * null until setISFPHONE runs.
     */
    public String getISFPHONE() {
        return ISFPHONE;
    }

    public void setISFPHONE(String ISFPHONE) {
        this.ISFPHONE = ISFPHONE;
    }

    public String getSERVICELIFE() {
        return SERVICELIFE;
    }

    public void setSERVICELIFE(String SERVICELIFE) {
        this.SERVICELIFE = SERVICELIFE;
    }
}
