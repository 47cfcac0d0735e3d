/*
 * Holds two string values that Gson annotations read from the JSON keys REMAINTXS and
 * REMAINSUPTXS. The getters return them unconverted, or null when a key is missing.
 */
package com.prisalin.yunshome.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 剩余调休bean
 */

public class SurplusRestBean {

    @SerializedName("REMAINTXS")
    private String reaminTxs;
    @SerializedName("REMAINSUPTXS")
    private String remainSupTxs;


    public String getReaminTxs() {
        return reaminTxs;
    }

    public void setReaminTxs(String reaminTxs) {
        this.reaminTxs = reaminTxs;
    }

    public String getRemainSupTxs() {
        return remainSupTxs;
    }

    public void setRemainSupTxs(String remainSupTxs) {
        this.remainSupTxs = remainSupTxs;
    }
}
