/*
 * Holds a single string qdsj with a getter and setter and no other logic.
 */
package com.prisalin.yunshome.todo.bean;

public class SignIntervalBean {

    private String qdsj;

    public String getQdsj() {
        return qdsj;
    }

    public void setQdsj(String qdsj) {
        this.qdsj = qdsj;
    }
}
