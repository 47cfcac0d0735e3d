/*
 * Wraps a list of monthly cost rows under the DATA key. Gson annotations bind each row's JSON keys
 * Month, Cost, OT, Total and the gap and rate keys to readable field names. Every numeric getter
 * turns the literal string N/A into "0". Setters and Java serialization keep the raw value.
 */
package com.prisalin.yunshome.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamCostBean implements Serializable {

    /**
     * This field is upper-case and has no annotation, so under Gson's default naming it binds to
     * the key DATA. It is null if that key is absent.
     */
    private List<TeamCost> DATA;

    public List<TeamCost> getDATA() {
        return DATA;
    }

    public void setDATA(List<TeamCost> DATA) {
        this.DATA = DATA;
    }

    public static class TeamCost implements Serializable {

        /**
         * 工资:Cost
         * 加班:OT
         * 工资总计:Total
         * 工资较上月增加:Cost_Gap
         * 加班相较上月增加:OT_Gap
         * 加班较上月增长率:OT_Rate
         * 工资较上⽉增⻓率:Cost_Rate
         */
        //班组月度费用
        @SerializedName("Month")
        private String date;
        @SerializedName("OT")
        private String overtimeCost;
        @SerializedName("OT_Gap")
        private String overtimeCompareCost;
        @SerializedName("Total")
        private String totalCost;
        @SerializedName("Cost_Gap")
        private String salaryCompareCost;
        @SerializedName("Cost_Rate")
        private String salaryComparePercent;
        @SerializedName("Cost")
        private String salaryCost;
        @SerializedName("OT_Rate")
        private String overtimeComparePercent;



        /**
         * This is the only getter with no N/A substitution, so the month label comes back exactly
         * as received.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns "0" when the stored value is exactly N/A, and otherwise returns the stored
         * value. Null also passes through, because "N/A".equals(null) is false. Example: an OT of
         * "N/A" yields "0", and "350.5" yields "350.5". The match is case-sensitive, so "n/a" is
         * returned unchanged.
         */
        public String getOvertimeCost() {
            return "N/A".equals(overtimeCost) ? "0" : overtimeCost;
        }

        /**
         * Stores the raw value. The N/A mapping happens only on read, so the field itself may
         * still hold N/A.
         */
        public void setOvertimeCost(String overtimeCost) {
            this.overtimeCost = overtimeCost;
        }

        public String getOvertimeCompareCost() {
            return "N/A".equals(overtimeCompareCost) ? "0" : overtimeCompareCost;
        }

        public void setOvertimeCompareCost(String overtimeCompareCost) {
            this.overtimeCompareCost = overtimeCompareCost;
        }

        public String getTotalCost() {
            return "N/A".equals(totalCost) ? "0" : totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
        }

        public String getSalaryComparePercent() {
            return "N/A".equals(salaryComparePercent) ? "0" : salaryComparePercent;
        }

        public void setSalaryComparePercent(String salaryComparePercent) {
            this.salaryComparePercent = salaryComparePercent;
        }

        public String getSalaryCompareCost() {
            return "N/A".equals(salaryCompareCost) ? "0" : salaryCompareCost;
        }

        public void setSalaryCompareCost(String salaryCompareCost) {
            this.salaryCompareCost = salaryCompareCost;
        }

        public String getSalaryCost() {
            return "N/A".equals(salaryCost) ? "0" : salaryCost;
        }

        public void setSalaryCost(String salaryCost) {
            this.salaryCost = salaryCost;
        }

        public String getOvertimeComparePercent() {
            return "N/A".equals(overtimeComparePercent) ? "0" : overtimeComparePercent;
        }

        public void setOvertimeComparePercent(String overtimeComparePercent) {
            this.overtimeComparePercent = overtimeComparePercent;
        }
    }
}
