/*
 * Holds three lists of rows, bound to the keys class, ageTm and lvlType. Each row pairs a label
 * string with a percentage string, and LvlTypeBean rows also carry an int emplALL. Callers read a
 * list, then each row's getters.
 */
package com.prisalin.yunshome.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamAnalysisBean {


    /**
     * The JSON key is the Java keyword class, which cannot be a field name, so the field is named
     * classX and the annotation binds it.
     */
    @SerializedName("class")
    private List<ClassBean> classX;
    /**
     * ageTm and lvlType have no annotation, so under Gson's default naming they bind to keys
     * spelled exactly as the fields.
     */
    private List<AgeTmBean> ageTm;
    private List<LvlTypeBean> lvlType;

    public List<ClassBean> getClassX() {
        return classX;
    }

    public void setClassX(List<ClassBean> classX) {
        this.classX = classX;
    }

    public List<AgeTmBean> getAgeTm() {
        return ageTm;
    }

    public void setAgeTm(List<AgeTmBean> ageTm) {
        this.ageTm = ageTm;
    }

    public List<LvlTypeBean> getLvlType() {
        return lvlType;
    }

    public void setLvlType(List<LvlTypeBean> lvlType) {
        this.lvlType = lvlType;
    }


    public static class ClassBean {

        private String emplClass;
        /**
         * The value is kept as text, so whatever number format the source sent survives unchanged,
         * and callers must parse it before doing arithmetic.
         */
        private String percentage;

        public String getEmplClass() {
            return emplClass;
        }

        public void setEmplClass(String emplClass) {
            this.emplClass = emplClass;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }

    public static class AgeTmBean {

        private String ageTm;
        private String percentage;

        public String getAgeTm() {
            return ageTm;
        }

        public void setAgeTm(String ageTm) {
            this.ageTm = ageTm;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }

    public static class LvlTypeBean {

        private String lvlType;
        private String percentage;
        /**
         * Unlike the other row fields, this is a primitive int, so a missing key leaves it 0
         * rather than null.
         */
        private int emplALL;

        public String getLvlType() {
            return lvlType;
        }

        public void setLvlType(String lvlType) {
            this.lvlType = lvlType;
        }

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public int getEmplALL() {
            return emplALL;
        }

        public void setEmplALL(int emplALL) {
            this.emplALL = emplALL;
        }
    }
}
