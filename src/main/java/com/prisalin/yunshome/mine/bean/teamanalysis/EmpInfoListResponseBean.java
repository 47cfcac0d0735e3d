/*
 * Container for an employee list read from JSON with Gson: the outer object holds one list, and
 * each element carries six text values taken from upper-case keys. Every value, the date included,
 * stays a String, so any parsing or formatting happens in the code that reads these objects.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmpInfoListResponseBean {

    private List<EmpDataDTO> empData;

    public List<EmpDataDTO> getEmpData() {
        return empData;
    }

    public void setEmpData(List<EmpDataDTO> empData) {
        this.empData = empData;
    }

    /**
     * Nested static class, so Gson can build it without an outer instance.
     */
    public static class EmpDataDTO {
        /**
         * The annotations bind the upper-case JSON keys to these oddly cased fields; renaming a
         * field is harmless, but changing an annotation string breaks the mapping.
         */
        @SerializedName("C_EMPL_NUM")
        private String c_EMPL_NUM;
        @SerializedName("NAME")
        private String nAME;
        @SerializedName("C_ORG_PATH")
        private String c_ORG_PATH;
        @SerializedName("POS_NAME")
        private String pOS_NAME;
        @SerializedName("C_POSN_RANK_ID")
        private String c_POSN_RANK_ID;
        @SerializedName("C_DATE")
        private String c_DATE;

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

        public String getC_DATE() {
            return c_DATE;
        }

        public void setC_DATE(String c_DATE) {
            this.c_DATE = c_DATE;
        }
    }
}
