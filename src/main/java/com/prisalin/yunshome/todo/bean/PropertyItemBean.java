/*
 * Holds one property item row with String fields zcunittext, zcmingcheng and BEIZHU and int fields
 * zcid and RN. It has accessors only.
 */
package com.prisalin.yunshome.todo.bean;

public class PropertyItemBean {

    private String zcunittext;
    /**
     * zcid and RN are primitive ints, so a value missing from the input reads as 0 rather than
     * null. Unlike the other beans in this package, this class is not Serializable.
     */
    private int zcid;
    private String zcmingcheng;
    private int RN;
    private String BEIZHU;

    public String getZcunittext() {
        return zcunittext;
    }

    public void setZcunittext(String zcunittext) {
        this.zcunittext = zcunittext;
    }

    public int getZcid() {
        return zcid;
    }

    public void setZcid(int zcid) {
        this.zcid = zcid;
    }

    public String getZcmingcheng() {
        return zcmingcheng;
    }

    public void setZcmingcheng(String zcmingcheng) {
        this.zcmingcheng = zcmingcheng;
    }

    public int getRN() {
        return RN;
    }

    public void setRN(int RN) {
        this.RN = RN;
    }

    public String getBEIZHU() {
        return BEIZHU;
    }

    public void setBEIZHU(String BEIZHU) {
        this.BEIZHU = BEIZHU;
    }
}
