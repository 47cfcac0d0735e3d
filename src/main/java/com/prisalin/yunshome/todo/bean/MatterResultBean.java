/*
 * Wraps a list of MatterBean entries in a single field. Unlike MatterBean, it does not implement
 * Serializable.
 */
package com.prisalin.yunshome.todo.bean;

import java.util.List;

public class MatterResultBean {
    private List<MatterBean> xmms;

    public List<MatterBean> getXmms() {
        return xmms;
    }

    public void setXmms(List<MatterBean> xmms) {
        this.xmms = xmms;
    }
}
