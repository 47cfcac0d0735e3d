package com.prisalin.yunshome.common.bean;

/**
 * A news item of a category, and whether the employee has read it.
 */
public class NewsItemBean {

    private String title;
    private String catName;
    private String addTime;
    private String h5Url;
    private String readType;

    public String getTitle() {
        return title;
    }

    public String getCatName() {
        return catName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

}
