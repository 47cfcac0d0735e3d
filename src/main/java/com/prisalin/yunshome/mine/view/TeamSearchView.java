/*
 * Team search callbacks: loading toggles and five success methods, for a TeamAnalysisBean, search
 * hits, a MyOrgBean list, a SonDepartBean list and a department's members. Search hits and members
 * share the MyTeamSearchBean list type.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.MyOrgBean;
import com.prisalin.yunshome.mine.bean.MyTeamSearchBean;
import com.prisalin.yunshome.mine.bean.SonDepartBean;
import com.prisalin.yunshome.mine.bean.TeamAnalysisBean;

import java.util.List;

public interface TeamSearchView {
    void showLoading();

    void hideLoading();

    void getTeamAnalysisSuccess(TeamAnalysisBean result);

    void getTeamSearchSuccess(List<MyTeamSearchBean> myTeamSearchBeen);

    void getDepartSuccess(List<MyOrgBean> myOrgBeanList);

    void getSonDepartSuccess(List<SonDepartBean> sonDepartBeanList);

    void getDepartMemberSuccess(List<MyTeamSearchBean> myTeamSearchBeen);
}
