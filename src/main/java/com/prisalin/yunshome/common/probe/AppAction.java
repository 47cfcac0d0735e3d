/*
 * Serializable bean holding one click record: employee id, platform, app version, event key and
 * its description. ActionProbeHelper.addAction fills every field through the setters and passes
 * the bean to the mine provider's recordAction. The class does no checks of its own, so any field
 * may be null.
 */
package com.prisalin.yunshome.common.probe;

import java.io.Serializable;

public class AppAction implements Serializable {

    private String empId;
    private String phoneType;
    private String appEdition;
    private String clickOperation;
    private String clickNarration;


    public String getClickNarration() {
        return clickNarration;
    }

    public void setClickNarration(String clickNarration) {
        this.clickNarration = clickNarration;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getClickOperation() {
        return clickOperation;
    }

    public void setClickOperation(String clickOperation) {
        this.clickOperation = clickOperation;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getAppEdition() {
        return appEdition;
    }

    public void setAppEdition(String appEdition) {
        this.appEdition = appEdition;
    }

}
