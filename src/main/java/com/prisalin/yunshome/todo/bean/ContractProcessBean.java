/*
 * Carries one processing record: a modifier name, an approval point, a time, a tip, a process id,
 * an activity name and a list of SubDetailFileBean entries. It has plain accessors and a toString
 * for readable output. It is Serializable, so writing it succeeds only if the list and its
 * elements are serializable at run time.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class ContractProcessBean implements Serializable {
    private String modifyName;
    private String approvalPoint;
    private String modifyTime;
    private String modifyTip;
    private String processId;
    /**
     * The field name is upper case, and its accessors keep it as getACTIVITY_NAME and
     * setACTIVITY_NAME.
     */
    private String ACTIVITY_NAME;

    public String getACTIVITY_NAME() {
        return ACTIVITY_NAME;
    }

    public void setACTIVITY_NAME(String ACTIVITY_NAME) {
        this.ACTIVITY_NAME = ACTIVITY_NAME;
    }

    public String getModifyName() {
        return modifyName;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setModifyName(String modifyName) {
        this.modifyName = modifyName;
    }

    public String getApprovalPoint() {
        return approvalPoint;
    }

    public void setApprovalPoint(String approvalPoint) {
        this.approvalPoint = approvalPoint;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyTip() {
        return modifyTip;
    }

    public void setModifyTip(String modifyTip) {
        this.modifyTip = modifyTip;
    }

    public List<SubDetailFileBean> getContractList() {
        return contractList;
    }

    public void setContractList(List<SubDetailFileBean> contractList) {
        this.contractList = contractList;
    }

    /**
     * Declared after its accessors, which has no effect because Java resolves fields by name. It
     * stays null until setContractList is called.
     */
    private List<SubDetailFileBean> contractList;

    @Override
    public String toString() {
        // Null fields print as the text null. The list prints through List.toString, so each
        // element shows through its own toString.
        return "ContractProcessBean{" +
                "modifyName='" + modifyName + '\'' +
                ", approvalPoint='" + approvalPoint + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", modifyTip='" + modifyTip + '\'' +
                ", processId='" + processId + '\'' +
                ", ACTIVITY_NAME='" + ACTIVITY_NAME + '\'' +
                ", contractList=" + contractList +
                '}';
    }
}
