/*
 * Pairs a title String with an ArrayList of entries of type T.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

import java.util.ArrayList;

public class ResumeGroupBean<T> {
    /**
     * The list is kept as passed, not copied, and getDetails returns that same object, so later
     * changes made through either reference are visible to both; null is stored as is.
     */
    public ResumeGroupBean(String titleName, ArrayList<T> details) {
        this.titleName = titleName;
        this.details = details;
    }

    private String titleName;
    private ArrayList<T> details;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public ArrayList<T> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<T> details) {
        this.details = details;
    }
}
