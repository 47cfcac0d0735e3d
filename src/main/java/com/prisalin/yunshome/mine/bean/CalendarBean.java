package com.prisalin.yunshome.mine.bean;

import java.util.Date;

/**
 * One cell of the month calendar: its date (null for a filler cell), its lunar day, whether it is
 * selected, and the day's attendance once loaded.
 */
public class CalendarBean {
    private Date date;
    private String lunar;
    private boolean sameMonth;
    private boolean select;
    private CalendarDetailBean calendarDetailBean;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public boolean isSameMonth() {
        return sameMonth;
    }

    public void setSameMonth(boolean sameMonth) {
        this.sameMonth = sameMonth;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public CalendarDetailBean getCalendarDetailBean() {
        return calendarDetailBean;
    }

    public void setCalendarDetailBean(CalendarDetailBean calendarDetailBean) {
        this.calendarDetailBean = calendarDetailBean;
    }
}
