/*
 * Serializable pair of attendance start and end times kept as text; nothing here parses them or
 * checks that the start comes before the end.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class AttendanceDateBean implements Serializable {
    private String kqStartTime;
    private String kqEndTime;

    public String getKqStartTime() {
        return kqStartTime;
    }

    public void setKqStartTime(String kqStartTime) {
        this.kqStartTime = kqStartTime;
    }

    public String getKqEndTime() {
        return kqEndTime;
    }

    public void setKqEndTime(String kqEndTime) {
        this.kqEndTime = kqEndTime;
    }
}
