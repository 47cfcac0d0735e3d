/*
 * Holds a list of rows read from the key "terData". Three row fields are mapped through
 * @SerializedName to upper-case keys, while work_month has no annotation and is matched by its own
 * name. All values are kept as text.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamTerRateBean {
    private List<TerDataDTO> terData;

    public List<TerDataDTO> getTerData() {
        return terData;
    }

    public void setTerData(List<TerDataDTO> terData) {
        this.terData = terData;
    }

    /**
     * C_DEPT_NUM_TOTAL_RATE is the same key that TeamInfoBean.SumDataDTO maps, so both classes
     * read a value with that name.
     */
    public static class TerDataDTO {

        @SerializedName("C_TER_NUM_SUM")
        private String c_TER_NUM_SUM;
        @SerializedName("C_AVG_NUM_SUM")
        private String c_AVG_NUM_SUM;
        @SerializedName("C_DEPT_NUM_TOTAL_RATE")
        private String c_DEPT_NUM_TOTAL_RATE;
        /**
         * Matched by the lower-case key work_month, the same spelling
         * TeamInfoStatisticsBean.DatainfoDTO uses.
         */
        private String work_month;

        public String getWork_month() {
            return work_month;
        }

        public void setWork_month(String work_month) {
            this.work_month = work_month;
        }

        public String getC_TER_NUM_SUM() {
            return c_TER_NUM_SUM;
        }

        public void setC_TER_NUM_SUM(String c_TER_NUM_SUM) {
            this.c_TER_NUM_SUM = c_TER_NUM_SUM;
        }

        public String getC_AVG_NUM_SUM() {
            return c_AVG_NUM_SUM;
        }

        public void setC_AVG_NUM_SUM(String c_AVG_NUM_SUM) {
            this.c_AVG_NUM_SUM = c_AVG_NUM_SUM;
        }

        public String getC_DEPT_NUM_TOTAL_RATE() {
            return c_DEPT_NUM_TOTAL_RATE;
        }

        public void setC_DEPT_NUM_TOTAL_RATE(String c_DEPT_NUM_TOTAL_RATE) {
            this.c_DEPT_NUM_TOTAL_RATE = c_DEPT_NUM_TOTAL_RATE;
        }
    }
}
