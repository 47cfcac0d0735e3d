/*
 * Serializable holder for an id, a name and three further strings, oneCenter, twoPart and
 * threeGroup. The accessors only store and return what they receive. Nothing validates or links
 * the fields, and each one is null until its setter runs.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class OverTimePerson implements Serializable {
    private String id;
    private String name;
    private String oneCenter;
    private String twoPart;
    private String threeGroup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOneCenter() {
        return oneCenter;
    }

    public void setOneCenter(String oneCenter) {
        this.oneCenter = oneCenter;
    }

    public String getTwoPart() {
        return twoPart;
    }

    public void setTwoPart(String twoPart) {
        this.twoPart = twoPart;
    }

    public String getThreeGroup() {
        return threeGroup;
    }

    public void setThreeGroup(String threeGroup) {
        this.threeGroup = threeGroup;
    }
}
