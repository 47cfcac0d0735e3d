/*
 * Pairs a string with a list of SearchEmpResultBean.EopsBean items in one Serializable object. The
 * constructor and setList store the given list reference rather than a copy, so later changes to
 * that list are visible through getList.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class EventEopsBean implements Serializable {
    private String vModel;
    private List<SearchEmpResultBean.EopsBean> list;

    public EventEopsBean(String vModel, List<SearchEmpResultBean.EopsBean> list) {
        this.vModel = vModel;
        this.list = list;
    }

    public String getvModel() {
        return vModel;
    }

    public void setvModel(String vModel) {
        this.vModel = vModel;
    }

    public List<SearchEmpResultBean.EopsBean> getList() {
        return list;
    }

    public void setList(List<SearchEmpResultBean.EopsBean> list) {
        this.list = list;
    }
}
