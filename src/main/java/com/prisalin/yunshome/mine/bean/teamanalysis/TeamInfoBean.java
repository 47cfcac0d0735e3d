/*
 * Holds one Gson-mapped reply made of three lists: per-unit rows (OrgDataDTO), summary rows
 * (SumDataDTO) and per-person rows (EmpDataDTO). Gson fills each nested class through its
 * @SerializedName keys, which are upper-case and underscored, while the Java fields use a mixed
 * spelling. Every value is stored as a String, so a JSON number arrives as its text and any
 * arithmetic or formatting is left to the caller. No method here checks or converts data, and a
 * key absent from the JSON leaves its field null.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamInfoBean {

    /**
     * None of the three lists has an annotation, so with Gson's default naming they are matched by
     * the keys "orgData", "sumData" and "empData".
     */
    private List<OrgDataDTO> orgData;
    /**
     * An empty JSON array gives an empty list here, while a missing key gives null, so callers
     * need both checks.
     */
    private List<SumDataDTO> sumData;
    private List<EmpDataDTO> empData;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; the result
     * may be null.
     */
    public List<OrgDataDTO> getOrgData() {
        return orgData;
    }

    /**
     * Keeps the given reference unchanged, and passing null clears the list.
     */
    public void setOrgData(List<OrgDataDTO> orgData) {
        this.orgData = orgData;
    }

    public List<SumDataDTO> getSumData() {
        return sumData;
    }

    public void setSumData(List<SumDataDTO> sumData) {
        this.sumData = sumData;
    }

    public List<EmpDataDTO> getEmpData() {
        return empData;
    }

    public void setEmpData(List<EmpDataDTO> empData) {
        this.empData = empData;
    }

    /**
     * One row per unit keyed by DEPTID. Most counts come in pairs of a current key and a C_LAST_
     * key, such as C_HIR_DEPT_NUM and C_LAST_HIR_DEPT_NUM, while C_TER_RATE has no C_LAST_
     * partner.
     */
    public static class OrgDataDTO {

        /**
         * The Java field name can change freely, but the annotation string must match the server
         * key exactly, case included, or the field stays null.
         */
        @SerializedName("DEPTID")
        private String dEPTID;
        @SerializedName("DEPT_DESCR")
        private String dEPT_DESCR;
        @SerializedName("BU_DESCR")
        private String bU_DESCR;
        @SerializedName("C_DEPT_NUM_TOTAL")
        private String c_DEPT_NUM_TOTAL;
        @SerializedName("C_LAST_DEPT_NUM_TOTAL")
        private String c_LAST_DEPT_NUM_TOTAL;
        @SerializedName("C_HIR_DEPT_NUM")
        private String c_HIR_DEPT_NUM;
        @SerializedName("C_LAST_HIR_DEPT_NUM")
        private String c_LAST_HIR_DEPT_NUM;
        @SerializedName("C_PRC_DEPT_NUM")
        private String c_PRC_DEPT_NUM;
        @SerializedName("C_LAST_PRC_DEPT_NUM")
        private String c_LAST_PRC_DEPT_NUM;
        @SerializedName("C_TER_NUM")
        private String c_TER_NUM;
        @SerializedName("C_LAST_TER_DEPT_NUM")
        private String c_LAST_TER_DEPT_NUM;
        /**
         * This is the only key in the row with no C_LAST_ partner, and it is held as text like the
         * others, so a value such as "12.5" must be parsed before any calculation.
         */
        @SerializedName("C_TER_RATE")
        private String c_TER_RATE;

        /**
         * Accessor names follow the JSON keys (getDEPTID) rather than the field spelling (dEPTID).
         */
        public String getDEPTID() {
            return dEPTID;
        }

        public void setDEPTID(String dEPTID) {
            this.dEPTID = dEPTID;
        }

        public String getDEPT_DESCR() {
            return dEPT_DESCR;
        }

        public void setDEPT_DESCR(String dEPT_DESCR) {
            this.dEPT_DESCR = dEPT_DESCR;
        }

        public String getBU_DESCR() {
            return bU_DESCR;
        }

        public void setBU_DESCR(String bU_DESCR) {
            this.bU_DESCR = bU_DESCR;
        }

        public String getC_DEPT_NUM_TOTAL() {
            return c_DEPT_NUM_TOTAL;
        }

        public void setC_DEPT_NUM_TOTAL(String c_DEPT_NUM_TOTAL) {
            this.c_DEPT_NUM_TOTAL = c_DEPT_NUM_TOTAL;
        }

        /**
         * Returns the C_LAST_ partner of getC_DEPT_NUM_TOTAL. Both are text, so a difference needs
         * parsing first: "120" and "115" give 5 only after Integer.parseInt on each.
         */
        public String getC_LAST_DEPT_NUM_TOTAL() {
            return c_LAST_DEPT_NUM_TOTAL;
        }

        public void setC_LAST_DEPT_NUM_TOTAL(String c_LAST_DEPT_NUM_TOTAL) {
            this.c_LAST_DEPT_NUM_TOTAL = c_LAST_DEPT_NUM_TOTAL;
        }

        public String getC_HIR_DEPT_NUM() {
            return c_HIR_DEPT_NUM;
        }

        public void setC_HIR_DEPT_NUM(String c_HIR_DEPT_NUM) {
            this.c_HIR_DEPT_NUM = c_HIR_DEPT_NUM;
        }

        public String getC_LAST_HIR_DEPT_NUM() {
            return c_LAST_HIR_DEPT_NUM;
        }

        public void setC_LAST_HIR_DEPT_NUM(String c_LAST_HIR_DEPT_NUM) {
            this.c_LAST_HIR_DEPT_NUM = c_LAST_HIR_DEPT_NUM;
        }

        public String getC_PRC_DEPT_NUM() {
            return c_PRC_DEPT_NUM;
        }

        public void setC_PRC_DEPT_NUM(String c_PRC_DEPT_NUM) {
            this.c_PRC_DEPT_NUM = c_PRC_DEPT_NUM;
        }

        public String getC_LAST_PRC_DEPT_NUM() {
            return c_LAST_PRC_DEPT_NUM;
        }

        public void setC_LAST_PRC_DEPT_NUM(String c_LAST_PRC_DEPT_NUM) {
            this.c_LAST_PRC_DEPT_NUM = c_LAST_PRC_DEPT_NUM;
        }

        public String getC_TER_NUM() {
            return c_TER_NUM;
        }

        public void setC_TER_NUM(String c_TER_NUM) {
            this.c_TER_NUM = c_TER_NUM;
        }

        public String getC_LAST_TER_DEPT_NUM() {
            return c_LAST_TER_DEPT_NUM;
        }

        public void setC_LAST_TER_DEPT_NUM(String c_LAST_TER_DEPT_NUM) {
            this.c_LAST_TER_DEPT_NUM = c_LAST_TER_DEPT_NUM;
        }

        /**
         * Returns the raw text, which is null when the key was absent, so check for null before
         * parsing or formatting.
         */
        public String getC_TER_RATE() {
            return c_TER_RATE;
        }

        public void setC_TER_RATE(String c_TER_RATE) {
            this.c_TER_RATE = c_TER_RATE;
        }
    }

    /**
     * Summary row in which every key except C_DEPT_NUM_TOTAL_RATE is an OrgDataDTO key with _SUM
     * appended, for example C_HIR_DEPT_NUM becomes C_HIR_DEPT_NUM_SUM. OrgDataDTO's C_TER_RATE has
     * no _SUM counterpart here.
     */
    public static class SumDataDTO {

        /**
         * Like every annotated field in this class, this one is filled only when the exact
         * upper-case key is present in the summary object.
         */
        @SerializedName("C_DEPT_NUM_TOTAL_SUM")
        private String c_DEPT_NUM_TOTAL_SUM;
        @SerializedName("C_LAST_DEPT_NUM_TOTAL_SUM")
        private String c_LAST_DEPT_NUM_TOTAL_SUM;
        @SerializedName("C_DEPT_NUM_TOTAL_RATE")
        private String c_DEPT_NUM_TOTAL_RATE;
        @SerializedName("C_HIR_DEPT_NUM_SUM")
        private String c_HIR_DEPT_NUM_SUM;
        @SerializedName("C_LAST_HIR_DEPT_NUM_SUM")
        private String c_LAST_HIR_DEPT_NUM_SUM;
        @SerializedName("C_PRC_DEPT_NUM_SUM")
        private String c_PRC_DEPT_NUM_SUM;
        @SerializedName("C_LAST_PRC_DEPT_NUM_SUM")
        private String c_LAST_PRC_DEPT_NUM_SUM;
        @SerializedName("C_TER_NUM_SUM")
        private String c_TER_NUM_SUM;
        @SerializedName("C_LAST_TER_DEPT_NUM_SUM")
        private String c_LAST_TER_DEPT_NUM_SUM;
        private String currentTime;

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public String getC_DEPT_NUM_TOTAL_SUM() {
            return c_DEPT_NUM_TOTAL_SUM;
        }

        public void setC_DEPT_NUM_TOTAL_SUM(String c_DEPT_NUM_TOTAL_SUM) {
            this.c_DEPT_NUM_TOTAL_SUM = c_DEPT_NUM_TOTAL_SUM;
        }

        public String getC_LAST_DEPT_NUM_TOTAL_SUM() {
            return c_LAST_DEPT_NUM_TOTAL_SUM;
        }

        public void setC_LAST_DEPT_NUM_TOTAL_SUM(String c_LAST_DEPT_NUM_TOTAL_SUM) {
            this.c_LAST_DEPT_NUM_TOTAL_SUM = c_LAST_DEPT_NUM_TOTAL_SUM;
        }

        /**
         * Uses the same JSON key that TeamTerRateBean.TerDataDTO maps for its own
         * C_DEPT_NUM_TOTAL_RATE field.
         */
        public String getC_DEPT_NUM_TOTAL_RATE() {
            return c_DEPT_NUM_TOTAL_RATE;
        }

        public void setC_DEPT_NUM_TOTAL_RATE(String c_DEPT_NUM_TOTAL_RATE) {
            this.c_DEPT_NUM_TOTAL_RATE = c_DEPT_NUM_TOTAL_RATE;
        }

        public String getC_HIR_DEPT_NUM_SUM() {
            return c_HIR_DEPT_NUM_SUM;
        }

        public void setC_HIR_DEPT_NUM_SUM(String c_HIR_DEPT_NUM_SUM) {
            this.c_HIR_DEPT_NUM_SUM = c_HIR_DEPT_NUM_SUM;
        }

        public String getC_LAST_HIR_DEPT_NUM_SUM() {
            return c_LAST_HIR_DEPT_NUM_SUM;
        }

        public void setC_LAST_HIR_DEPT_NUM_SUM(String c_LAST_HIR_DEPT_NUM_SUM) {
            this.c_LAST_HIR_DEPT_NUM_SUM = c_LAST_HIR_DEPT_NUM_SUM;
        }

        public String getC_PRC_DEPT_NUM_SUM() {
            return c_PRC_DEPT_NUM_SUM;
        }

        public void setC_PRC_DEPT_NUM_SUM(String c_PRC_DEPT_NUM_SUM) {
            this.c_PRC_DEPT_NUM_SUM = c_PRC_DEPT_NUM_SUM;
        }

        public String getC_LAST_PRC_DEPT_NUM_SUM() {
            return c_LAST_PRC_DEPT_NUM_SUM;
        }

        public void setC_LAST_PRC_DEPT_NUM_SUM(String c_LAST_PRC_DEPT_NUM_SUM) {
            this.c_LAST_PRC_DEPT_NUM_SUM = c_LAST_PRC_DEPT_NUM_SUM;
        }

        public String getC_TER_NUM_SUM() {
            return c_TER_NUM_SUM;
        }

        public void setC_TER_NUM_SUM(String c_TER_NUM_SUM) {
            this.c_TER_NUM_SUM = c_TER_NUM_SUM;
        }

        public String getC_LAST_TER_DEPT_NUM_SUM() {
            return c_LAST_TER_DEPT_NUM_SUM;
        }

        public void setC_LAST_TER_DEPT_NUM_SUM(String c_LAST_TER_DEPT_NUM_SUM) {
            this.c_LAST_TER_DEPT_NUM_SUM = c_LAST_TER_DEPT_NUM_SUM;
        }

    }

    /**
     * One row per person with ten String values. Because C_AGE is text too, sorting by it compares
     * strings: "9" sorts after "10" unless the values are parsed first.
     */
    public static class EmpDataDTO {

        @SerializedName("C_EMPL_NUM")
        private String c_EMPL_NUM;
        /**
         * This is the only field with a fully lower-case Java name. The annotation ties it to the
         * key NAME, and its accessors are still spelled getNAME and setNAME.
         */
        @SerializedName("NAME")
        private String name;
        @SerializedName("POS_NAME")
        private String pOS_NAME;
        @SerializedName("C_MANAGER_LVL_DESCR")
        private String c_MANAGER_LVL_DESCR;
        @SerializedName("C_EMP_CLASS_DESCR")
        private String c_EMP_CLASS_DESCR;
        @SerializedName("C_LAST_HIRE_DT")
        private String c_LAST_HIRE_DT;
        @SerializedName("C_SECRETARY_LING")
        private String c_SECRETARY_LING;
        @SerializedName("C_AGE")
        private String c_AGE;
        @SerializedName("C_SEX_DESCR")
        private String c_SEX_DESCR;
        @SerializedName("C_XUELI_DESCR")
        private String c_XUELI_DESCR;

        /**
         * Returns the C_EMPL_NUM text unchanged; leading zeros in it survive because the value is
         * never parsed.
         */
        public String getC_EMPL_NUM() {
            return c_EMPL_NUM;
        }

        public void setC_EMPL_NUM(String c_EMPL_NUM) {
            this.c_EMPL_NUM = c_EMPL_NUM;
        }

        public String getNAME() {
            return name;
        }

        public void setNAME(String name) {
            this.name = name;
        }

        public String getPOS_NAME() {
            return pOS_NAME;
        }

        public void setPOS_NAME(String pOS_NAME) {
            this.pOS_NAME = pOS_NAME;
        }

        public String getC_MANAGER_LVL_DESCR() {
            return c_MANAGER_LVL_DESCR;
        }

        public void setC_MANAGER_LVL_DESCR(String c_MANAGER_LVL_DESCR) {
            this.c_MANAGER_LVL_DESCR = c_MANAGER_LVL_DESCR;
        }

        public String getC_EMP_CLASS_DESCR() {
            return c_EMP_CLASS_DESCR;
        }

        public void setC_EMP_CLASS_DESCR(String c_EMP_CLASS_DESCR) {
            this.c_EMP_CLASS_DESCR = c_EMP_CLASS_DESCR;
        }

        public String getC_LAST_HIRE_DT() {
            return c_LAST_HIRE_DT;
        }

        public void setC_LAST_HIRE_DT(String c_LAST_HIRE_DT) {
            this.c_LAST_HIRE_DT = c_LAST_HIRE_DT;
        }

        public String getC_SECRETARY_LING() {
            return c_SECRETARY_LING;
        }

        public void setC_SECRETARY_LING(String c_SECRETARY_LING) {
            this.c_SECRETARY_LING = c_SECRETARY_LING;
        }

        /**
         * Returns the C_AGE text as received, so "" and null both need handling before
         * Integer.parseInt.
         */
        public String getC_AGE() {
            return c_AGE;
        }

        public void setC_AGE(String c_AGE) {
            this.c_AGE = c_AGE;
        }

        public String getC_SEX_DESCR() {
            return c_SEX_DESCR;
        }

        public void setC_SEX_DESCR(String c_SEX_DESCR) {
            this.c_SEX_DESCR = c_SEX_DESCR;
        }

        public String getC_XUELI_DESCR() {
            return c_XUELI_DESCR;
        }

        public void setC_XUELI_DESCR(String c_XUELI_DESCR) {
            this.c_XUELI_DESCR = c_XUELI_DESCR;
        }
    }
}
