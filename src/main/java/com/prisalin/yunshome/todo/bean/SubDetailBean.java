/*
 * Serializable holder that pairs a flat list hzData of ProcessDetailItemBean with sonData, a list
 * of such lists where each inner list forms one group. Both are stored and returned by reference
 * and may be null.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class SubDetailBean implements Serializable {

    private List<ProcessDetailItemBean> hzData;
    private List<List<ProcessDetailItemBean>> sonData;

    public List<ProcessDetailItemBean> getHzData() {
        return hzData;
    }

    public void setHzData(List<ProcessDetailItemBean> hzData) {
        this.hzData = hzData;
    }

    public List<List<ProcessDetailItemBean>> getSonData() {
        return sonData;
    }

    public void setSonData(List<List<ProcessDetailItemBean>> sonData) {
        this.sonData = sonData;
    }
}
