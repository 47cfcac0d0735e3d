/*
 * A serializable pairing of an unfilled count, kept as text, with a list of per-person records.
 * The setter keeps the list by reference, so changes made through either side show in both.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;
import java.util.List;

public class WHWPersonStatisticsListBean implements Serializable {

    private String notFillNum;
    private List<WHWPersonStatisticsBean> results;

    public String getNotFillNum() {
        return notFillNum;
    }

    public void setNotFillNum(String notFillNum) {
        this.notFillNum = notFillNum;
    }

    public List<WHWPersonStatisticsBean> getResults() {
        return results;
    }

    public void setResults(List<WHWPersonStatisticsBean> results) {
        this.results = results;
    }

}
