/*
 * Holds rows read from a list under the key "DATA", each row carrying six String values keyed by
 * their capitalised field names such as "Month" and "Dismission_Rate". Only getDismission_Rate
 * changes what it returns.
 */
package com.prisalin.yunshome.mine.bean.teamanalysis;

import java.util.List;

public class TeamLeaveRateBean {
    /**
     * Has no annotation, so the key must be exactly the upper-case "DATA".
     */
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {
        private String Month;
        private String Begin_Num;
        private String End_Num;
        private String Ter_Num;
        private String Num_Ave;
        private String Dismission_Rate;


        public String getMonth() {
            return Month;
        }

        public String getBegin_Num() {
            return Begin_Num;
        }

        public void setBegin_Num(String begin_Num) {
            Begin_Num = begin_Num;
        }

        public String getEnd_Num() {
            return End_Num;
        }

        public void setEnd_Num(String end_Num) {
            End_Num = end_Num;
        }

        public String getTer_Num() {
            return Ter_Num;
        }

        public void setTer_Num(String ter_Num) {
            Ter_Num = ter_Num;
        }

        public String getNum_Ave() {
            return Num_Ave;
        }

        public void setNum_Ave(String num_Ave) {
            Num_Ave = num_Ave;
        }

        public void setMonth(String Month) {
            this.Month = Month;
        }

        /**
         * Maps the literal "N/A" to "0.00" and passes every other value through unchanged, null
         * included: "N/A" gives "0.00" and "3.21" gives "3.21". The setter stores the raw value,
         * so the field itself can still hold "N/A".
         */
        public String getDismission_Rate() {
            return "N/A".equals(Dismission_Rate) ? "0.00" : Dismission_Rate;
        }

        public void setDismission_Rate(String Dismission_Rate) {
            this.Dismission_Rate = Dismission_Rate;
        }
    }
}
