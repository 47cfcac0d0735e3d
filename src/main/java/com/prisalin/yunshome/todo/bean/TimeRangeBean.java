/*
 * Selectable time range made of a display string, a selection flag, and separate start and end
 * time strings; nothing here checks that the display text, start and end agree with each other.
 */
package com.prisalin.yunshome.todo.bean;

public class TimeRangeBean {
    private String timeRange;
    /**
     * False when the no-argument constructor is used and setSelect has not been called.
     */
    private boolean isSelect;
    private String startTime;
    private String endTime;

    public TimeRangeBean() {
    }

    public TimeRangeBean(String timeRange, boolean isSelect, String startTime, String endTime) {
        this.timeRange = timeRange;
        this.isSelect = isSelect;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * The accessors are isSelect and setSelect, so under JavaBeans naming the boolean property is
     * called select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
