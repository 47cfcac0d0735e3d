/*
 * Serializable wrapper of one isApproval text value; nothing here checks what it holds.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class CanOperateOrLookBean implements Serializable {
    private String isApproval;

    public String getIsApproval() {
        return isApproval;
    }

    public void setIsApproval(String isApproval) {
        this.isApproval = isApproval;
    }
}
