/*
 * Gson model of a cost chart response: one list of per-month entries. Each entry pairs two cost
 * figures with their rates, all kept as raw strings.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamCostChartResponseBean {

    /**
     * Gson reads this from the capitalised key "Dateinfo", so the mapping depends on the
     * annotation and not on the field name.
     */
    @SerializedName("Dateinfo")
    private List<DateinfoDTO> dateinfo;

    public List<DateinfoDTO> getDateinfo() {
        return dateinfo;
    }

    public void setDateinfo(List<DateinfoDTO> dateinfo) {
        this.dateinfo = dateinfo;
    }

    /**
     * These fields carry no annotations, so Gson matches each one to a key with the identical
     * snake_case name. A key that is missing leaves its field null.
     */
    public static class DateinfoDTO {
        private String work_month;
        private String c_pay_salary;
        /**
         * The rates are Strings rather than numbers, so they are shown or parsed as received and
         * are never derived here from c_pay_salary or c_pay_work.
         */
        private String c_pay_salary_rate;
        private String c_pay_work;
        private String c_pay_work_rate;

        public String getWork_month() {
            return work_month;
        }

        public void setWork_month(String work_month) {
            this.work_month = work_month;
        }

        public String getC_pay_salary() {
            return c_pay_salary;
        }

        public void setC_pay_salary(String c_pay_salary) {
            this.c_pay_salary = c_pay_salary;
        }

        public String getC_pay_salary_rate() {
            return c_pay_salary_rate;
        }

        public void setC_pay_salary_rate(String c_pay_salary_rate) {
            this.c_pay_salary_rate = c_pay_salary_rate;
        }

        public String getC_pay_work() {
            return c_pay_work;
        }

        public void setC_pay_work(String c_pay_work) {
            this.c_pay_work = c_pay_work;
        }

        public String getC_pay_work_rate() {
            return c_pay_work_rate;
        }

        public void setC_pay_work_rate(String c_pay_work_rate) {
            this.c_pay_work_rate = c_pay_work_rate;
        }

    }
}
