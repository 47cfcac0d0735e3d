/*
 * Holds one titled value for display, with an int type tag, an optional Android click listener and
 * an optional ProcessDetailNewItemBean. The constructors fill title, then value, then type in
 * growing order; the remaining fields are set afterwards through setters. Unlike most beans in
 * this package, it does not implement Serializable.
 */
package com.prisalin.yunshome.todo.bean;

import android.view.View;

public class DetailBean {
    private String title;
    private String value;
    /**
     * Stays 0 unless the three-argument constructor or setType supplies another value, so an unset
     * type reads as 0.
     */
    private int type;
    /**
     * No constructor sets this field or processDetailNewItemBean; both read null until their
     * setters are called.
     */
    private View.OnClickListener onClickListener;
    private ProcessDetailNewItemBean processDetailNewItemBean;

    public DetailBean() {
    }

    public DetailBean(String title) {
        this.title = title;
    }

    public DetailBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public DetailBean(String title, String value, int type) {
        this.title = title;
        this.value = value;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ProcessDetailNewItemBean getProcessDetailNewItemBean() {
        return processDetailNewItemBean;
    }

    public void setProcessDetailNewItemBean(ProcessDetailNewItemBean processDetailNewItemBean) {
        this.processDetailNewItemBean = processDetailNewItemBean;
    }
}
