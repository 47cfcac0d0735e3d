/*
 * Holds one page of home menus: page-level fields plus the ordered list of its menus. Only index,
 * pageName, pageType and the list have setters, so the other fields hold only what was written
 * into the object when it was read.
 */
package com.prisalin.yunshome.common.bean;

import java.util.List;

/**
 * A page of home menus (pageName, pageType) with its menus in order.
 */
public class MenuBean {

    /**
     * index and num are primitives, so both read 0 when never set.
     */
    private int index;
    private String pageName;
    private String pageType;
    private String serId;
    private String customName;
    private String customType;
    private String buttonImgid;
    private String jumpType;
    private String disableEditType;
    private int num;
    /**
     * getList and setList hand over the list itself, not a copy, so changes made through either
     * side show in the bean.
     */
    private List<HomeMenuBean> list;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getSerId() {
        return serId;
    }

    public String getCustomName() {
        return customName;
    }

    public String getCustomType() {
        return customType;
    }

    public String getButtonImgid() {
        return buttonImgid;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getDisableEditType() {
        return disableEditType;
    }

    public int getNum() {
        return num;
    }

    public List<HomeMenuBean> getList() {
        return list;
    }

    public void setList(List<HomeMenuBean> list) {
        this.list = list;
    }

}
