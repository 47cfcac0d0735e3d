/*
 * Pairs an employee number with an id for a single query; both are fixed at construction and
 * cannot be read or changed through any method.
 */
package com.prisalin.yunshome.mine.bean.requestDao;

public class GetSalaryBean {
    public GetSalaryBean(String emplNum, String id) {
        this.emplNum = emplNum;
        this.id = id;
    }

    private String emplNum;//员工号
    private String id;//查询类型


}
