/*
 * Holds one contract record as nine string fields with plain getters and setters and no
 * validation; all fields start null. Begin, end and expiry dates are kept as text, so nothing here
 * checks their format or their order.
 */
package com.prisalin.yunshome.mine.bean.resumebean;

public class ContractBean {
    private String CONTRACT_BEGIN_DT;//合同开始日期
    /**
     * No check that this falls after CONTRACT_BEGIN_DT; a reversed pair is kept as given.
     */
    private String CONTRACT_END_DT;//合同结束日期
    /**
     * Separate from C_CONTRACT_TYPE_S; the two type fields are set and read independently.
     */
    private String CONTRACT_TYPE;
    private String C_CONT_QX;//期限
    private String C_CONTSIG_TYPE;//签订类型
    private String C_CONTRACT_TYPE_S;//类型
    private String COMPANY;//合同主体
    private String C_SYQ_QX;//试用期
    /**
     * Stored as text and not compared with C_SYQ_QX or the contract dates.
     */
    private String C_PROB_END_DT;//到期日

    public String getCONTRACT_BEGIN_DT() {
        return CONTRACT_BEGIN_DT;
    }

    public void setCONTRACT_BEGIN_DT(String CONTRACT_BEGIN_DT) {
        this.CONTRACT_BEGIN_DT = CONTRACT_BEGIN_DT;
    }

    public String getCONTRACT_END_DT() {
        return CONTRACT_END_DT;
    }

    public void setCONTRACT_END_DT(String CONTRACT_END_DT) {
        this.CONTRACT_END_DT = CONTRACT_END_DT;
    }

    public String getCONTRACT_TYPE() {
        return CONTRACT_TYPE;
    }

    public void setCONTRACT_TYPE(String CONTRACT_TYPE) {
        this.CONTRACT_TYPE = CONTRACT_TYPE;
    }

    public String getC_CONT_QX() {
        return C_CONT_QX;
    }

    public void setC_CONT_QX(String c_CONT_QX) {
        // The field is uppercase and the parameter is lowercase-prefixed, so the plain assignment
        // reaches the field; the all-caps fields such as COMPANY need "this." because the names
        // match exactly.
        C_CONT_QX = c_CONT_QX;
    }

    public String getC_CONTSIG_TYPE() {
        return C_CONTSIG_TYPE;
    }

    public void setC_CONTSIG_TYPE(String c_CONTSIG_TYPE) {
        C_CONTSIG_TYPE = c_CONTSIG_TYPE;
    }

    public String getC_CONTRACT_TYPE_S() {
        return C_CONTRACT_TYPE_S;
    }

    public void setC_CONTRACT_TYPE_S(String c_CONTRACT_TYPE_S) {
        C_CONTRACT_TYPE_S = c_CONTRACT_TYPE_S;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getC_SYQ_QX() {
        return C_SYQ_QX;
    }

    public void setC_SYQ_QX(String c_SYQ_QX) {
        C_SYQ_QX = c_SYQ_QX;
    }

    public String getC_PROB_END_DT() {
        return C_PROB_END_DT;
    }

    public void setC_PROB_END_DT(String c_PROB_END_DT) {
        C_PROB_END_DT = c_PROB_END_DT;
    }
}
