package com.prisalin.yunshome.mine.bean.resumebean;

/**
 * One row of the certificate application: a label and the value shown beside it.
 */
public class CerApplyBean {
    private String text;
    private String value;

    public CerApplyBean(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
