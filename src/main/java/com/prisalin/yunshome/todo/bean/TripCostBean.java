/*
 * Serializable wrapper that pairs a message string msg with one nested ResultDataBean of string
 * fields. Every amount and code in ResultDataBean is held as a String, so no numeric parsing,
 * range or format check happens in this class. Callers that compute with these values must parse
 * them and handle null or malformed text themselves.
 */
package com.prisalin.yunshome.todo.bean;

import java.io.Serializable;

public class TripCostBean implements Serializable {

    private String msg;
    /**
     * Single nested object rather than a list. It stays null until setResultData is called, so
     * readers must check it before reaching the inner fields.
     */
    private ResultDataBean resultData;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Fourteen String fields with plain accessors and no logic. Fields are declared in one order
     * and their accessors appear in another, so the order in this class carries no meaning.
     */
    public static class ResultDataBean {

        private String actualdata;
        private String gjahr;
        private String monat;
        /**
         * Kept as text. For example, "1200.50" is never added to or compared with actualdata or
         * lockbudget here; any such arithmetic happens in the caller after parsing.
         */
        private String accrouedbudget;
        private String zbeiz;
        private String zkmbm;
        private String zbmbm;
        private String zxmbm;
        private String zzzbm;
        private String zysbz;
        private String zyssj;
        private String lockbudget;
        /**
         * Any string is accepted. No set of allowed flag values is checked in this class.
         */
        private String zflag;

        /**
         * Same kind of field as those above, with plain string accessors; its separate position
         * has no effect.
         */
        private String zyssq;

        public String getLockbudget() {
            return lockbudget;
        }

        public void setLockbudget(String lockbudget) {
            this.lockbudget = lockbudget;
        }

        public String getZflag() {
            return zflag;
        }

        public void setZflag(String zflag) {
            this.zflag = zflag;
        }

        public String getZysbz() {
            return zysbz;
        }

        public void setZysbz(String zysbz) {
            this.zysbz = zysbz;
        }

        public String getZyssj() {
            return zyssj;
        }

        public void setZyssj(String zyssj) {
            this.zyssj = zyssj;
        }

        public String getAccrouedbudget() {
            return accrouedbudget;
        }

        public void setAccrouedbudget(String accrouedbudget) {
            this.accrouedbudget = accrouedbudget;
        }

        public String getActualdata() {
            return actualdata;
        }

        public void setActualdata(String actualdata) {
            this.actualdata = actualdata;
        }

        public String getMonat() {
            return monat;
        }

        public void setMonat(String monat) {
            this.monat = monat;
        }

        public String getZbeiz() {
            return zbeiz;
        }

        public void setZbeiz(String zbeiz) {
            this.zbeiz = zbeiz;
        }

        public String getZkmbm() {
            return zkmbm;
        }

        public void setZkmbm(String zkmbm) {
            this.zkmbm = zkmbm;
        }

        public String getGjahr() {
            return gjahr;
        }

        public void setGjahr(String gjahr) {
            this.gjahr = gjahr;
        }

        public String getZbmbm() {
            return zbmbm;
        }

        public void setZbmbm(String zbmbm) {
            this.zbmbm = zbmbm;
        }

        public String getZxmbm() {
            return zxmbm;
        }

        public void setZxmbm(String zxmbm) {
            this.zxmbm = zxmbm;
        }

        public String getZzzbm() {
            return zzzbm;
        }

        public void setZzzbm(String zzzbm) {
            this.zzzbm = zzzbm;
        }

        public String getZyssq() {
            return zyssq;
        }

        public void setZyssq(String zyssq) {
            this.zyssq = zyssq;
        }
    }
}
