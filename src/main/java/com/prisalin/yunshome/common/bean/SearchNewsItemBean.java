/*
 * Holds one news search hit; readType is the only field with a setter, and the other five have
 * getters only.
 */
package com.prisalin.yunshome.common.bean;

/**
 * A news item found by a search.
 */
public class SearchNewsItemBean {

    private String title;
    private String content;
    private String catName;
    private String addTime;
    private String h5Url;
    private String readType;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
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

    /**
     * Lets readType be overwritten on an item already built, while the other fields keep whatever
     * value they were given.
     */
    public void setReadType(String readType) {
        this.readType = readType;
    }

}
