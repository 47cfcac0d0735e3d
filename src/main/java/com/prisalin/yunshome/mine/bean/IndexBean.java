/*
 * Holds five string values for one indicator; the constructor fills three of them and the other
 * two stay null until their setters run.
 */
package com.prisalin.yunshome.mine.bean;

/**
 * 部门绩效考核指标
 */
public class IndexBean {
    /**
    'fvaluec10':0.0 指标分值,
    'fvaluec20':'100' 指标全程
    'fvaluec150': 6.5 ,//实际得分
    'fvaluec170':'0.0' 加减分
    'fvaluec250': '0'//自评实际得分
    *
    */
    private String fvaluec10;
    private String fvaluec250;
    private String fvaluec150;
    private String fvaluec170;
    private String fvaluec20;

    /**
     * Arguments map by name, not by the field order above: new IndexBean("0.0", "6.5", "100")
     * gives fvaluec170 "0.0", fvaluec150 "6.5" and fvaluec20 "100", leaving fvaluec10 and
     * fvaluec250 null.
     */
    public IndexBean(String fvaluec170, String fvaluec150, String fvaluec20) {
        this.fvaluec150 = fvaluec150;
        this.fvaluec170 = fvaluec170;
        this.fvaluec20 = fvaluec20;
    }

    public String getFvaluec20() {
        return fvaluec20;
    }

    public void setFvaluec20(String fvaluec20) {
        this.fvaluec20 = fvaluec20;
    }

    public String getFvaluec10() {
        return fvaluec10;
    }

    public void setFvaluec10(String fvaluec10) {
        this.fvaluec10 = fvaluec10;
    }

    public String getFvaluec150() {
        return fvaluec150;
    }

    public void setFvaluec150(String fvaluec150) {
        this.fvaluec150 = fvaluec150;
    }

    public String getFvaluec170() {
        return fvaluec170;
    }

    public void setFvaluec170(String fvaluec170) {
        this.fvaluec170 = fvaluec170;
    }

    public String getFvaluec250() {
        return fvaluec250;
    }

    public void setFvaluec250(String fvaluec250) {
        this.fvaluec250 = fvaluec250;
    }
}
