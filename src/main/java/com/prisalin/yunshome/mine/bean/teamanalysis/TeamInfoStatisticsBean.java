/*
 * Wraps a list of rows that Gson reads from the key "Datainfo". The DatainfoDTO fields have no
 * annotations, so Gson matches them by their own lower-case names, spelling included. Every value
 * except sortNum is a String, and a key missing from a row leaves its field null.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamInfoStatisticsBean {
    /**
     * The key and the field name are both "Datainfo" with a capital D, so a server key "datainfo"
     * would leave this list null.
     */
    @SerializedName("Datainfo")
    private List<DatainfoDTO> Datainfo;

    public List<DatainfoDTO> getDatainfo() {
        return Datainfo;
    }

    public void setDatainfo(List<DatainfoDTO> Datainfo) {
        this.Datainfo = Datainfo;
    }

    /**
     * When a key is missing from a row, that String field stays null, while the primitive sortNum
     * stays 0.
     */
    public static class DatainfoDTO {

        /**
         * Exposed as getSort/setSort, not getSortNum. Gson only sees the field name, so only a
         * JSON key "sortNum" fills it; otherwise it stays 0 until setSort is called.
         */
        private int sortNum;
        private String work_month;
        private String wk_year_typ;
        private String tot_cnt;
        private String c_sl_rate;
        /**
         * Matched only by the exact key man_tye, whereas TeamSexBean reads a key spelled man_typ.
         */
        private String man_tye;
        private String stats_dt;
        private String edu_typ;
        private String c_xueli_rate;
        /**
         * manger_lvl_id and manger_lvl are matched only by this exact spelling.
         */
        private String manger_lvl_id;
        private String manger_lvl;
        private String empl_class_id;
        private String empl_class;

        public int getSort() {
            return sortNum;
        }

        public void setSort(int sort) {
            this.sortNum = sort;
        }

        public String getWork_month() {
            return work_month;
        }

        public void setWork_month(String work_month) {
            this.work_month = work_month;
        }

        public String getWk_year_typ() {
            return wk_year_typ;
        }

        public void setWk_year_typ(String wk_year_typ) {
            this.wk_year_typ = wk_year_typ;
        }

        public String getTot_cnt() {
            return tot_cnt;
        }

        public void setTot_cnt(String tot_cnt) {
            this.tot_cnt = tot_cnt;
        }

        public String getC_sl_rate() {
            return c_sl_rate;
        }

        public void setC_sl_rate(String c_sl_rate) {
            this.c_sl_rate = c_sl_rate;
        }

        public String getMan_tye() {
            return man_tye;
        }

        public void setMan_tye(String man_tye) {
            this.man_tye = man_tye;
        }

        public String getStats_dt() {
            return stats_dt;
        }

        public void setStats_dt(String stats_dt) {
            this.stats_dt = stats_dt;
        }

        public String getEdu_typ() {
            return edu_typ;
        }

        public void setEdu_typ(String edu_typ) {
            this.edu_typ = edu_typ;
        }

        public String getC_xueli_rate() {
            return c_xueli_rate;
        }

        public void setC_xueli_rate(String c_xueli_rate) {
            this.c_xueli_rate = c_xueli_rate;
        }

        public String getManger_lvl_id() {
            return manger_lvl_id;
        }

        public void setManger_lvl_id(String manger_lvl_id) {
            this.manger_lvl_id = manger_lvl_id;
        }

        public String getManger_lvl() {
            return manger_lvl;
        }

        public void setManger_lvl(String manger_lvl) {
            this.manger_lvl = manger_lvl;
        }

        public String getEmpl_class_id() {
            return empl_class_id;
        }

        public void setEmpl_class_id(String empl_class_id) {
            this.empl_class_id = empl_class_id;
        }

        public String getEmpl_class() {
            return empl_class;
        }

        public void setEmpl_class(String empl_class) {
            this.empl_class = empl_class;
        }
    }
}
