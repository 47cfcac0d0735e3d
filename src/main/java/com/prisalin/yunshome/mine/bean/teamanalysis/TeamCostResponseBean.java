/*
 * Response model for team cost with two parallel lists: per-department rows (orgData) and summary
 * rows (sumData). Department figures are primitive doubles beside String identifiers and labels.
 * Summary rows pair each current sum with a matching last sum and a textual rate. The class does
 * no arithmetic: totals, previous values and rates are all stored exactly as they are set.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import java.util.List;

public class TeamCostResponseBean {
    /**
     * Neither list has an annotation, so a reflection-based mapper such as Gson binds them by the
     * exact field names "orgData" and "sumData". Each stays null until it is set.
     */
    private List<OrgDataDTO> orgData;
    private List<SumDataDTO> sumData;

    public List<OrgDataDTO> getOrgData() {
        return orgData;
    }

    public void setOrgData(List<OrgDataDTO> orgData) {
        this.orgData = orgData;
    }

    public List<SumDataDTO> getSumData() {
        return sumData;
    }

    public void setSumData(List<SumDataDTO> sumData) {
        this.sumData = sumData;
    }

    /**
     * One department row. The three pay amounts are doubles, while the identifiers and the
     * c_deptid_total field are Strings.
     */
    public static class OrgDataDTO {
        private String deptid;
        private String dept_descr;
        private String bu_descr;
        /**
         * This value is held as text even though its name resembles the numeric totals below, so
         * it cannot be summed without parsing it first.
         */
        private String c_deptid_total;
        /**
         * A primitive double reads 0.0 until it is set, so a value that never arrived cannot be
         * told apart from a real zero. Nothing here checks that c_pay_total equals c_pay_salary
         * plus c_pay_work.
         */
        private double c_pay_total;
        private double c_pay_salary;
        private double c_pay_work;

        public String getDeptid() {
            return deptid;
        }

        public void setDeptid(String deptid) {
            this.deptid = deptid;
        }

        public String getDept_descr() {
            return dept_descr;
        }

        public void setDept_descr(String dept_descr) {
            this.dept_descr = dept_descr;
        }

        public String getBu_descr() {
            return bu_descr;
        }

        public void setBu_descr(String bu_descr) {
            this.bu_descr = bu_descr;
        }

        public String getC_deptid_total() {
            return c_deptid_total;
        }

        public void setC_deptid_total(String c_deptid_total) {
            this.c_deptid_total = c_deptid_total;
        }

        public double getC_pay_total() {
            return c_pay_total;
        }

        public void setC_pay_total(double c_pay_total) {
            this.c_pay_total = c_pay_total;
        }

        public double getC_pay_salary() {
            return c_pay_salary;
        }

        public void setC_pay_salary(double c_pay_salary) {
            this.c_pay_salary = c_pay_salary;
        }

        public double getC_pay_work() {
            return c_pay_work;
        }

        public void setC_pay_work(double c_pay_work) {
            this.c_pay_work = c_pay_work;
        }
    }

    /**
     * Summary row where each measure comes in three parts: current sum, last sum and rate. The
     * total follows this pattern in c_pay_total_sum, c_last_pay_total_sum and
     * c_pay_total_sum_rate, and the salary and work measures do the same.
     */
    public static class SumDataDTO {
        private double c_pay_total_sum;
        /**
         * This is the "last" counterpart of c_pay_total_sum. Like every double here it defaults to
         * 0.0, so a zero previous value could also mean the value was never supplied.
         */
        private double c_last_pay_total_sum;
        /**
         * The rate is stored as a String and is not computed from the two sums. With a current sum
         * of 120.0 and a last sum of 100.0, this field still holds whatever text was set, and 20%
         * is never worked out here.
         */
        private String c_pay_total_sum_rate;
        private double c_pay_salary_sum;
        private double c_last_pay_salary_sum;
        private double c_pay_work_sum;
        private double c_last_pay_work_sum;
        private String c_pay_salary_sum_rate;
        private String c_pay_work_sum_rate;

        public double getC_pay_total_sum() {
            return c_pay_total_sum;
        }

        public void setC_pay_total_sum(double c_pay_total_sum) {
            this.c_pay_total_sum = c_pay_total_sum;
        }

        public double getC_last_pay_total_sum() {
            return c_last_pay_total_sum;
        }

        public void setC_last_pay_total_sum(double c_last_pay_total_sum) {
            this.c_last_pay_total_sum = c_last_pay_total_sum;
        }

        public String getC_pay_total_sum_rate() {
            return c_pay_total_sum_rate;
        }

        public void setC_pay_total_sum_rate(String c_pay_total_sum_rate) {
            this.c_pay_total_sum_rate = c_pay_total_sum_rate;
        }

        public double getC_pay_salary_sum() {
            return c_pay_salary_sum;
        }

        public void setC_pay_salary_sum(double c_pay_salary_sum) {
            this.c_pay_salary_sum = c_pay_salary_sum;
        }

        public double getC_last_pay_salary_sum() {
            return c_last_pay_salary_sum;
        }

        public void setC_last_pay_salary_sum(double c_last_pay_salary_sum) {
            this.c_last_pay_salary_sum = c_last_pay_salary_sum;
        }

        public double getC_pay_work_sum() {
            return c_pay_work_sum;
        }

        public void setC_pay_work_sum(double c_pay_work_sum) {
            this.c_pay_work_sum = c_pay_work_sum;
        }

        public double getC_last_pay_work_sum() {
            return c_last_pay_work_sum;
        }

        public void setC_last_pay_work_sum(double c_last_pay_work_sum) {
            this.c_last_pay_work_sum = c_last_pay_work_sum;
        }

        public String getC_pay_salary_sum_rate() {
            return c_pay_salary_sum_rate;
        }

        public void setC_pay_salary_sum_rate(String c_pay_salary_sum_rate) {
            this.c_pay_salary_sum_rate = c_pay_salary_sum_rate;
        }

        public String getC_pay_work_sum_rate() {
            return c_pay_work_sum_rate;
        }

        public void setC_pay_work_sum_rate(String c_pay_work_sum_rate) {
            this.c_pay_work_sum_rate = c_pay_work_sum_rate;
        }
    }
}
