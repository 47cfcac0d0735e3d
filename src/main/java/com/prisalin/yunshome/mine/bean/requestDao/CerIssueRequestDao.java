/*
 * Carries an employee number and an id into a request, both fixed by the constructor; the class
 * has no method to read or change them afterwards.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class CerIssueRequestDao {
    /**
     * Stores both arguments exactly as passed, without any check, so a null or empty value is kept
     * as is.
     */
    public CerIssueRequestDao(String emplNum,String id) {
        this.emplNum=emplNum;
        this.id=id;
    }

    private String emplNum;//员工号
    private String id;//证明类型




}
