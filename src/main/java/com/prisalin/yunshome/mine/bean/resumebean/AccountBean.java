/*
 * Holds one account record of three strings, filled by the constructor and changeable afterwards
 * through setters.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class AccountBean {
    private String ACCOUNT_EC_ID;//银行账号
    private String BANK_KHH_DESC;//开户行
    private String BANK_LH_ID;//单位受理编码

    /**
     * All three values are stored as given, with no check for null or format; the setters below
     * can later overwrite any of them.
     */
    public AccountBean(String ACCOUNT_EC_ID, String BANK_KHH_DESC, String BANK_LH_ID) {
        this.ACCOUNT_EC_ID = ACCOUNT_EC_ID;
        this.BANK_KHH_DESC = BANK_KHH_DESC;
        this.BANK_LH_ID = BANK_LH_ID;
    }

    public String getACCOUNT_EC_ID() {
        return ACCOUNT_EC_ID;
    }

    public void setACCOUNT_EC_ID(String ACCOUNT_EC_ID) {
        this.ACCOUNT_EC_ID = ACCOUNT_EC_ID;
    }

    public String getBANK_KHH_DESC() {
        return BANK_KHH_DESC;
    }

    public void setBANK_KHH_DESC(String BANK_KHH_DESC) {
        this.BANK_KHH_DESC = BANK_KHH_DESC;
    }

    public String getBANK_LH_ID() {
        return BANK_LH_ID;
    }

    /**
     * Replaces only this field; the other two keep their constructor values.
     */
    public void setBANK_LH_ID(String BANK_LH_ID) {
        this.BANK_LH_ID = BANK_LH_ID;
    }
}
