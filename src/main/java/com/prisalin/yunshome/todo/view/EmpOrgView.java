package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;

import java.util.List;

/**
 * 员工组织-视图接口
 *
 */
public interface EmpOrgView {

    /**
     * 获取人员信息与人员所属组织
     *
     * @param emps 人员列表
     */
    void setEmpAndOrg(List<SearchEmpResultBean.EopsBean> emps, String type);


    /**
     * 获取人员信息与人员所属组织
     *
     * @param msg 错误信息
     */
    void getEmpAndOrgFailed(String msg);
}
