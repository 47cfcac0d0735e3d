/*
 * Callbacks that toggle loading and deliver two ArrayList results, TeamTalkDetailListBean and
 * TeamTalkDetailPieBean items, each through its own success method.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.TeamTalkDetailListBean;
import com.prisalin.yunshome.mine.bean.TeamTalkDetailPieBean;

import java.util.ArrayList;

public interface TeamTalkDetailView {

    void showLoading();

    void hideLoading();

    void getTeamRalkListDataSuccess(ArrayList<TeamTalkDetailListBean> result);

    void getTeamTalkPieDataSuccess(ArrayList<TeamTalkDetailPieBean> result);
}
