/*
 * Holds an attendance summary in three parts: one SumDataBean of overall figures, a list of
 * OrgDataBean rows and a list of EmpDataBean rows. Gson fills the top-level fields by the names
 * sumData, orgData and empData, then builds the nested objects through each nested class's
 * @SerializedName keys. All figures are Strings, and any part whose key is absent stays null,
 * lists included. The three nested classes share the tx, qj, cc and error day counts, arr_rate and
 * the wrkhour and wrkover values, and each adds its own extra keys.
 */
package com.prisalin.yunshome.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reaches through the whole tree: writing an instance also writes sumData and every
 * list element. Each nested type must therefore stay Serializable, and each List held must be a
 * serializable implementation, or writeObject throws NotSerializableException.
 */
public class AttendanceSummaryBean implements Serializable{



    private SumDataBean sumData;
    /**
     * With Gson's default handling a JSON array here becomes an ArrayList, which is serializable;
     * a list passed in by hand must meet the same need.
     */
    private List<OrgDataBean> orgData;
    private List<EmpDataBean> empData;

    public SumDataBean getSumData() {
        return sumData;
    }

    public void setSumData(SumDataBean sumData) {
        this.sumData = sumData;
    }

    public List<OrgDataBean> getOrgData() {
        return orgData;
    }

    /**
     * Setters store the given reference, not a copy, so later changes to a list passed to
     * setOrgData or setEmpData show through this object.
     */
    public void setOrgData(List<OrgDataBean> orgData) {
        this.orgData = orgData;
    }

    /**
     * Returns the stored list or null; an empty JSON array yields an empty list rather than null,
     * so callers must handle both cases before iterating.
     */
    public List<EmpDataBean> getEmpData() {
        return empData;
    }

    public void setEmpData(List<EmpDataBean> empData) {
        this.empData = empData;
    }

    /**
     * Holds the overall figures and has no user or org fields; besides OrgDataBean, it is the only
     * nested type with last_avg_wrkover and last_avg_wrkhour. Being static, Gson can construct it
     * without an enclosing AttendanceSummaryBean, and serialization writes no hidden outer
     * reference.
     */
    public static class SumDataBean implements Serializable{

        @SerializedName("tx_days")
        private String txDays;
        @SerializedName("qj_days")
        private String qjDays;
        @SerializedName("cc_days")
        private String ccDays;
        @SerializedName("error_days")
        private String errorDays;
        @SerializedName("arr_rate")
        private String arrRate;
        @SerializedName("avg_wrkhour")
        private String avgWrkhour;
        @SerializedName("sum_wrkover")
        private String sumWrkover;
        @SerializedName("avg_wrkover")
        private String avgWrkover;
        /**
         * last_avg_wrkover and last_avg_wrkhour sit beside avg_wrkover and avg_wrkhour in the same
         * String form, so comparing a pair means parsing both sides, and a null on either side
         * must be handled first.
         */
        @SerializedName("last_avg_wrkover")
        private String lastAvgWrkover;
        @SerializedName("last_avg_wrkhour")
        private String lastAvgWrkhour;

        /**
         * Getters and setters here only move values; no parsing or range check happens, so text
         * such as "" or "-" passes through unchanged.
         */
        public String getTxDays() {
            return txDays;
        }

        public void setTxDays(String txDays) {
            this.txDays = txDays;
        }

        public String getQjDays() {
            return qjDays;
        }

        public void setQjDays(String qjDays) {
            this.qjDays = qjDays;
        }

        public String getCcDays() {
            return ccDays;
        }

        public void setCcDays(String ccDays) {
            this.ccDays = ccDays;
        }

        public String getErrorDays() {
            return errorDays;
        }

        public void setErrorDays(String errorDays) {
            this.errorDays = errorDays;
        }

        /**
         * arrRate is kept as text, so this class does not show whether it is a fraction or a
         * percent; parse it before formatting or comparing.
         */
        public String getArrRate() {
            return arrRate;
        }

        public void setArrRate(String arrRate) {
            this.arrRate = arrRate;
        }

        public String getAvgWrkhour() {
            return avgWrkhour;
        }

        public void setAvgWrkhour(String avgWrkhour) {
            this.avgWrkhour = avgWrkhour;
        }

        public String getSumWrkover() {
            return sumWrkover;
        }

        public void setSumWrkover(String sumWrkover) {
            this.sumWrkover = sumWrkover;
        }

        public String getAvgWrkover() {
            return avgWrkover;
        }

        public void setAvgWrkover(String avgWrkover) {
            this.avgWrkover = avgWrkover;
        }

        public String getLastAvgWrkover() {
            return lastAvgWrkover;
        }

        public void setLastAvgWrkover(String lastAvgWrkover) {
            this.lastAvgWrkover = lastAvgWrkover;
        }

        public String getLastAvgWrkhour() {
            return lastAvgWrkhour;
        }

        public void setLastAvgWrkhour(String lastAvgWrkhour) {
            this.lastAvgWrkhour = lastAvgWrkhour;
        }
    }

    /**
     * Holds one row with both user and org identity keys, plus the shared day and rate figures and
     * the last_avg pair; it is static for the same construction reason as SumDataBean.
     */
    public static class OrgDataBean implements Serializable{

        /**
         * Changing an annotation string changes which key fills the field; Gson ignores keys it
         * does not recognise, so a mismatch raises no error and just leaves the field null.
         */
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("org_id")
        private String orgId;
        @SerializedName("org_name")
        private String orgName;
        private String businessUnit;
        @SerializedName("tx_days")
        private String txDays;
        @SerializedName("qj_days")
        private String qjDays;
        @SerializedName("cc_days")
        private String ccDays;
        @SerializedName("error_days")
        private String errorDays;
        @SerializedName("arr_rate")
        private String arrRate;
        @SerializedName("avg_wrkhour")
        private String avgWrkhour;
        @SerializedName("sum_wrkover")
        private String sumWrkover;
        @SerializedName("avg_wrkover")
        private String avgWrkover;
        @SerializedName("last_avg_wrkover")
        private String lastAvgWrkover;
        @SerializedName("last_avg_wrkhour")
        private String lastAvgWrkhour;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getBusinessUnit() {
            return businessUnit;
        }

        public void setBusinessUnit(String businessUnit) {
            this.businessUnit = businessUnit;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTxDays() {
            return txDays;
        }

        public void setTxDays(String txDays) {
            this.txDays = txDays;
        }

        public String getQjDays() {
            return qjDays;
        }

        public void setQjDays(String qjDays) {
            this.qjDays = qjDays;
        }

        public String getCcDays() {
            return ccDays;
        }

        public void setCcDays(String ccDays) {
            this.ccDays = ccDays;
        }

        public String getErrorDays() {
            return errorDays;
        }

        public void setErrorDays(String errorDays) {
            this.errorDays = errorDays;
        }

        public String getArrRate() {
            return arrRate;
        }

        public void setArrRate(String arrRate) {
            this.arrRate = arrRate;
        }

        public String getAvgWrkhour() {
            return avgWrkhour;
        }

        public void setAvgWrkhour(String avgWrkhour) {
            this.avgWrkhour = avgWrkhour;
        }

        public String getSumWrkover() {
            return sumWrkover;
        }

        public void setSumWrkover(String sumWrkover) {
            this.sumWrkover = sumWrkover;
        }

        public String getAvgWrkover() {
            return avgWrkover;
        }

        public void setAvgWrkover(String avgWrkover) {
            this.avgWrkover = avgWrkover;
        }

        public String getLastAvgWrkover() {
            return lastAvgWrkover;
        }

        public void setLastAvgWrkover(String lastAvgWrkover) {
            this.lastAvgWrkover = lastAvgWrkover;
        }

        public String getLastAvgWrkhour() {
            return lastAvgWrkhour;
        }

        public void setLastAvgWrkhour(String lastAvgWrkhour) {
            this.lastAvgWrkhour = lastAvgWrkhour;
        }
    }

    /**
     * Holds one employee row that adds late_earlycount, empGroupName, ydSecuritylevelDesc, org_id
     * and businessUnit to the shared figures. It has no last_avg pair, so code treating org and
     * employee rows alike cannot read those values here.
     */
    public static class EmpDataBean implements Serializable{

        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;

        @SerializedName("org_name")
        private String orgName;

        @SerializedName("tx_days")
        private String txDays;
        @SerializedName("qj_days")
        private String qjDays;
        @SerializedName("cc_days")
        private String ccDays;
        @SerializedName("error_days")
        private String errorDays;
        @SerializedName("arr_rate")
        private String arrRate;
        @SerializedName("avg_wrkhour")
        private String avgWrkhour;
        @SerializedName("sum_wrkover")
        private String sumWrkover;
        @SerializedName("avg_wrkover")
        private String avgWrkover;
        /**
         * The key late_earlycount is all lower case while the field is lateEarlyCount, so this
         * annotation is what links them.
         */
        @SerializedName("late_earlycount")
        private String lateEarlyCount;

        /**
         * empGroupName and businessUnit carry no annotation and use the field name itself as the
         * key, so renaming either field silently changes the key Gson reads.
         */
        private String empGroupName;
        /**
         * The key ydSecuritylevelDesc differs from the field only by a capital L, so this
         * annotation must stay even though the two look alike.
         */
        @SerializedName("ydSecuritylevelDesc")
        private String ydSecurityLevelDesc;
        @SerializedName("org_id")
        private String orgId;

        private String businessUnit;



        public String getEmpGroupName() {
            return empGroupName;
        }

        public void setEmpGroupName(String empGroupName) {
            this.empGroupName = empGroupName;
        }

        public String getYdSecurityLevelDesc() {
            return ydSecurityLevelDesc;
        }

        public void setYdSecurityLevelDesc(String ydSecurityLevelDesc) {
            this.ydSecurityLevelDesc = ydSecurityLevelDesc;
        }

        public String getLateEarlyCount() {
            return lateEarlyCount;
        }

        public void setLateEarlyCount(String lateEarlyCount) {
            this.lateEarlyCount = lateEarlyCount;
        }


        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getBusinessUnit() {
            return businessUnit;
        }

        public void setBusinessUnit(String businessUnit) {
            this.businessUnit = businessUnit;
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }


        public String getTxDays() {
            return txDays;
        }

        public void setTxDays(String txDays) {
            this.txDays = txDays;
        }

        public String getQjDays() {
            return qjDays;
        }

        public void setQjDays(String qjDays) {
            this.qjDays = qjDays;
        }

        public String getCcDays() {
            return ccDays;
        }

        public void setCcDays(String ccDays) {
            this.ccDays = ccDays;
        }

        public String getErrorDays() {
            return errorDays;
        }

        public void setErrorDays(String errorDays) {
            this.errorDays = errorDays;
        }

        public String getArrRate() {
            return arrRate;
        }

        public void setArrRate(String arrRate) {
            this.arrRate = arrRate;
        }

        public String getAvgWrkhour() {
            return avgWrkhour;
        }

        public void setAvgWrkhour(String avgWrkhour) {
            this.avgWrkhour = avgWrkhour;
        }

        public String getSumWrkover() {
            return sumWrkover;
        }

        public void setSumWrkover(String sumWrkover) {
            this.sumWrkover = sumWrkover;
        }

        public String getAvgWrkover() {
            return avgWrkover;
        }

        public void setAvgWrkover(String avgWrkover) {
            this.avgWrkover = avgWrkover;
        }
    }
}
