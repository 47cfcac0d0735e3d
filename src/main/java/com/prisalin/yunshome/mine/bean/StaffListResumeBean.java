/*
 * Holds a list of employee records, each a flat set of string fields that Gson @SerializedName
 * annotations bind to upper-case JSON keys such as C_EMPL_NUM and NAME. Callers get the list from
 * getEmpData and then read each record through its getters. No field is parsed or validated, so
 * ages and dates stay as text, and any key absent from the JSON leaves its field null.
 */
package com.prisalin.yunshome.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffListResumeBean {


    /**
     * This field has no annotation, so under Gson's default naming it binds to the JSON key
     * empData. It is null when that key is absent and empty when the array is empty.
     */
    private List<EmpDataDTO> empData;

    public List<EmpDataDTO> getEmpData() {
        return empData;
    }

    public void setEmpData(List<EmpDataDTO> empData) {
        this.empData = empData;
    }

    /**
     * One employee row. Each getter returns the stored string as is, with no trimming or
     * defaulting, so a missing key yields null.
     */
    public static class EmpDataDTO {

        /**
         * The Java names keep the JSON key spelling with a lower-cased first letter. The
         * annotation, not the field name, decides which key fills each field, so renaming a field
         * is harmless but changing an annotation value breaks binding.
         */
        @SerializedName("C_AGE")
        private String c_AGE;
        @SerializedName("C_EMPL_NUM")
        private String c_EMPL_NUM;
        @SerializedName("C_LAST_HIRE_DT")
        private String c_LAST_HIRE_DT;
        @SerializedName("C_ORG_PATH")
        private String c_ORG_PATH;
        @SerializedName("C_POSN_RANK_ID")
        private String c_POSN_RANK_ID;
        @SerializedName("C_SECRETARY_LING")
        private String c_SECRETARY_LING;
        @SerializedName("C_SEX_DESCR")
        private String c_SEX_DESCR;
        @SerializedName("C_XUELI_DESCR")
        private String c_XUELI_DESCR;
        @SerializedName("NAME")
        private String nAME;
        @SerializedName("POS_NAME")
        private String pOS_NAME;

        public String getC_EMPL_NUM() {
            return c_EMPL_NUM;
        }

        public void setC_EMPL_NUM(String c_EMPL_NUM) {
            this.c_EMPL_NUM = c_EMPL_NUM;
        }

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        public String getC_ORG_PATH() {
            return c_ORG_PATH;
        }

        public void setC_ORG_PATH(String c_ORG_PATH) {
            this.c_ORG_PATH = c_ORG_PATH;
        }

        public String getPOS_NAME() {
            return pOS_NAME;
        }

        public void setPOS_NAME(String pOS_NAME) {
            this.pOS_NAME = pOS_NAME;
        }

        public String getC_POSN_RANK_ID() {
            return c_POSN_RANK_ID;
        }

        public void setC_POSN_RANK_ID(String c_POSN_RANK_ID) {
            this.c_POSN_RANK_ID = c_POSN_RANK_ID;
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
