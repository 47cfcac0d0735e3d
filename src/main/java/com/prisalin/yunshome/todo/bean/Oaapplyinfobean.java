package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

/**
 * All fields are String and start null, so the flags are held as text, not numbers.
 */
public class Oaapplyinfobean implements Serializable {

    private String RELATIONID;
    private String IFDELETED;
    private String separateQueryFlag;//判断是单独查询       separate     online    off
    private String faqiSource;//1    应急

    public String getRELATIONID() {
        return RELATIONID;
    }

    public void setRELATIONID(String RELATIONID) {
        this.RELATIONID = RELATIONID;
    }

    public String getIFDELETED() {
        return IFDELETED;
    }

    public void setIFDELETED(String IFDELETED) {
        this.IFDELETED = IFDELETED;
    }

    public String getSeparateQueryFlag() {
        return separateQueryFlag;
    }

    public void setSeparateQueryFlag(String separateQueryFlag) {
        this.separateQueryFlag = separateQueryFlag;
    }

    public String getFaqiSource() {
        return faqiSource;
    }

    public void setFaqiSource(String faqiSource) {
        this.faqiSource = faqiSource;
    }
}
