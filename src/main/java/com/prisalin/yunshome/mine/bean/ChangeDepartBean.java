/*
 * Holds one choosable entry: a name, a number and a selection flag, all given to the only
 * constructor and changeable later; being Serializable, instances can go through Java
 * serialization.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;

/**
 * 切换单位
 */
public class ChangeDepartBean implements Serializable {
    private String OrgName;
    private String No;
    private boolean isSelect;
    /**
     * No no-argument constructor exists, so every creation must supply all three values.
     */
    public  ChangeDepartBean(String orgName, String no,boolean isSelect){
        this.OrgName = orgName;
        this.No = no;
        this.isSelect = isSelect;
    }

    public String getOrgName() {
        return OrgName;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
