/*
 * Wraps a single ArrayList of any element type behind a getter and setter; the list is null until
 * set, and the getter returns the stored list itself.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

import java.util.ArrayList;

public class CredentialsBean<T> {

    private ArrayList<T> baseInfoBeans;

    public ArrayList<T> getBaseInfoBeans() {
        return baseInfoBeans;
    }

    /**
     * Stores the given reference with no copy, so later changes by the caller show up here.
     */
    public void setBaseInfoBeans(ArrayList<T> baseInfoBeans) {
        this.baseInfoBeans = baseInfoBeans;
    }
}
