/*
 * Serializable holder for one string, activityAppPath, which is stored and returned as given and
 * is null until set.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class ProcessPathBean implements Serializable {
    private String activityAppPath;

    public String getActivityAppPath() {
        return activityAppPath;
    }

    public void setActivityAppPath(String activityAppPath) {
        this.activityAppPath = activityAppPath;
    }
}
