/*
 * Holds an employee number, a month value and an id for one request; the first two have getters
 * and setters, while id is set only through the constructor.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class IncomeApplyDetailRequestDao {
    /**
     * All three arguments are stored unchecked, and this is the only place where id gets a value.
     */
    public IncomeApplyDetailRequestDao(String emplNum, String mothYear,String id) {
        this.emplNum=emplNum;
        this.mothYear=mothYear;
        this.id=id;
    }

    private String emplNum;//员工号
    private String mothYear;//月份

    public String getEmplNum() {
        return emplNum;
    }

    public void setEmplNum(String emplNum) {
        this.emplNum = emplNum;
    }

    public String getMothYear() {
        return mothYear;
    }

    public void setMothYear(String mothYear) {
        this.mothYear = mothYear;
    }

    /**
     * No getter or setter covers this field, so its value stays whatever the constructor received.
     */
    private String id;//列类型

}
