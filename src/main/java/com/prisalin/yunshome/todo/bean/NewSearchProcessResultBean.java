/*
 * Wraps a list of ProcessBean entries as one Serializable result; the list is null until setList
 * is called and is stored as the reference passed in.
 */
package com.prisalin.yunshome.todo.bean;

import com.prisalin.yunshome.common.bean.ProcessBean;
import java.io.Serializable;
import java.util.List;

public class NewSearchProcessResultBean implements Serializable {
    private List<ProcessBean> list;

    public List<ProcessBean> getList() {
        return list;
    }

    public void setList(List<ProcessBean> list) {
        this.list = list;
    }
}
