/*
 * Carries one serializable text value, autograph, which is set and read through its getter and
 * setter.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class SignStatusBean implements Serializable {
    private String autograph;

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }
}
