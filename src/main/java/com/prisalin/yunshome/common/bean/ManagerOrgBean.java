/*
 * Holds one organisation choice with an id, a short name, a full name and a select flag. Every
 * field has a getter and a setter. Because it is Serializable, a list of these can travel in an
 * Intent or be deep-copied by CollectionUtils.copyList, and the copies' flags then change on their
 * own.
 */
package com.prisalin.yunshome.common.bean;

import java.io.Serializable;

/**
 * An organisation the manager leads, as a choice in the org picker.
 */
public class ManagerOrgBean implements Serializable {

    private String orgId;
    private String orgName;
    private String fullName;
    /**
     * select starts false until setSelect is called.
     */
    private boolean select;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
