package com.prisalin.yunshome.common.bean;

/**
 * A news category; check marks the ones the employee follows.
 */
public class CategoryBean {

    private String code;
    private String name;
    private String description;
    private boolean check;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The category's news column id (catId), as the news list is asked for it. */
    public String getDescription() {
        return description;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
