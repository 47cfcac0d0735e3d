/*
 * Callbacks that set an OrgBean list, an EmpBean list, and EmpBean search hits paired with the
 * text that was searched.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.EmpBean;
import com.prisalin.yunshome.mine.bean.OrgBean;

import java.util.List;

public interface OrgSearchView {
    public void setOrgs(List<OrgBean> orgs) ;
    public void setEmps(List<EmpBean> emps);
    public void setSearchEmps(String text,List<EmpBean> emps);
}
