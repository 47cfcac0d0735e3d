/*
 * Holds the fields of one news item in a list response. Every field is a String with a plain
 * getter and setter, and the class implements Serializable, so standard Java serialization writes
 * all thirteen fields as they are.
 */
package com.prisalin.yunshome.main.bean;

import java.io.Serializable;

/**
 * 资讯列表部分参数返回
 */
public class NewsBean implements Serializable {

    /**
     * Times, IDs and states are all kept as raw strings, so any parsing of publishTime or
     * reviseTime, or checks on state, must happen in the code that reads them.
     */
    private String h5url;
    private String publishType;
    private String state;
    private String revisePerson;
    private String publishObject;
    private String source;
    /**
     * A single String even though the name is plural; this class does not split it, so callers
     * must handle whatever separator the server sends.
     */
    private String enclosureIds;
    private String title;
    private String publishPerson;
    private String publishTime;
    private String reviseTime;
    private String serId;
    private String content;

    /**
     * Each getter and setter pair only reads or replaces its field, with no checks for null or
     * empty values.
     */
    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getPublishType() {
        return publishType;
    }

    public void setPublishType(String publishType) {
        this.publishType = publishType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRevisePerson() {
        return revisePerson;
    }

    public void setRevisePerson(String revisePerson) {
        this.revisePerson = revisePerson;
    }

    public String getPublishObject() {
        return publishObject;
    }

    public void setPublishObject(String publishObject) {
        this.publishObject = publishObject;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEnclosureIds() {
        return enclosureIds;
    }

    public void setEnclosureIds(String enclosureIds) {
        this.enclosureIds = enclosureIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishPerson() {
        return publishPerson;
    }

    public void setPublishPerson(String publishPerson) {
        this.publishPerson = publishPerson;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getReviseTime() {
        return reviseTime;
    }

    public void setReviseTime(String reviseTime) {
        this.reviseTime = reviseTime;
    }

    public String getSerId() {
        return serId;
    }

    public void setSerId(String serId) {
        this.serId = serId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
