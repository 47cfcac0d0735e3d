/*
 * Groups three lists of entries in one object: mustSignLogs, hasSignLogs and noSignLogs. Each
 * entry has an int num and a String time, and NoSignLogsBean adds a status and a fineMoney string.
 * The three nested classes are separate types with no shared parent, so code that handles entries
 * from more than one list must handle each type separately.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;
import java.util.List;

public class SignDayInfoBean implements Serializable {
    /**
     * Each of the three lists is null until its setter runs. The class does not keep the lists in
     * step by num or by time.
     */
    private List<MustSignLogsBean> mustSignLogs;
    private List<HasSignLogsBean> hasSignLogs;
    private List<NoSignLogsBean> noSignLogs;

    public List<MustSignLogsBean> getMustSignLogs() {
        return mustSignLogs;
    }

    public void setMustSignLogs(List<MustSignLogsBean> mustSignLogs) {
        this.mustSignLogs = mustSignLogs;
    }

    public List<HasSignLogsBean> getHasSignLogs() {
        return hasSignLogs;
    }

    public void setHasSignLogs(List<HasSignLogsBean> hasSignLogs) {
        this.hasSignLogs = hasSignLogs;
    }

    public List<NoSignLogsBean> getNoSignLogs() {
        return noSignLogs;
    }

    public void setNoSignLogs(List<NoSignLogsBean> noSignLogs) {
        this.noSignLogs = noSignLogs;
    }

    public static class MustSignLogsBean implements Serializable {
        /**
         * num is an int, so it reads 0 when never set; that cannot be told apart from a real 0,
         * and the same holds for the other two nested classes.
         */
        private int num;
        /**
         * time is kept as a String in all three nested classes, so no parsing or ordering by time
         * happens here.
         */
        private String time;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class HasSignLogsBean implements Serializable {
        private int num;
        private String time;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class NoSignLogsBean implements Serializable {
        private int num;
        private String time;
        /**
         * status is a free string; no set of allowed values is enforced.
         */
        private String status;
        /**
         * fineMoney is a String, so any arithmetic on the amount needs the caller to parse it;
         * nothing here checks its format.
         */
        private String fineMoney;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFineMoney() {
            return fineMoney;
        }

        public void setFineMoney(String fineMoney) {
            this.fineMoney = fineMoney;
        }
    }
}
