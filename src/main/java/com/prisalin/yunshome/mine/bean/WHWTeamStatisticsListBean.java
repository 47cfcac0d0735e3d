/*
 * A serializable summary of filling for a group: fillData, fillPct, notFillPct and notFillDay as
 * text, plus a list of per-member rows of the nested ListBean type. The accessors store and return
 * values unchanged. The list is kept by reference, so edits made through getList change this
 * object's contents.
 */
package com.prisalin.yunshome.mine.bean;

import java.io.Serializable;
import java.util.List;

public class WHWTeamStatisticsListBean implements Serializable {

    private String fillData;
    private String fillPct;
    private String notFillPct;
    private String notFillDay;
    /**
     * No empty default is created, so getList returns null until setList is called.
     */
    private List<ListBean> list;

    public String getFillData() {
        return fillData;
    }

    public void setFillData(String fillData) {
        this.fillData = fillData;
    }

    public String getNotFillPct() {
        return notFillPct;
    }

    public void setNotFillPct(String notFillPct) {
        this.notFillPct = notFillPct;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getFillPct() {
        return fillPct;
    }

    public void setFillPct(String fillPct) {
        this.fillPct = fillPct;
    }

    public String getNotFillDay() {
        return notFillDay;
    }

    public void setNotFillDay(String notFillDay) {
        this.notFillDay = notFillDay;
    }

    /**
     * Declared as a static nested class, so rows can be created without an outer instance. Each
     * row carries a job number, an org name, a real name and that person's unfilled count, all as
     * text.
     */
    public static class ListBean {

        private String jobNumber;
        private String notFillNum;
        private String orgName;
        private String realName;

        public String getJobNumber() {
            return jobNumber;
        }

        public void setJobNumber(String jobNumber) {
            this.jobNumber = jobNumber;
        }

        /**
         * The count stays text, so callers that sort or sum it must parse it and handle null or
         * non-numeric values.
         */
        public String getNotFillNum() {
            return notFillNum;
        }

        public void setNotFillNum(String notFillNum) {
            this.notFillNum = notFillNum;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
