/*
 * Same method names as TeamTalkListView, but the success list holds TeamTalkResultBean items.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.TeamTalkResultBean;

import java.util.ArrayList;

public interface TeamTalkResultView {
    void showLoading();
    void hideLoading();
    void getTeamTalkResultSuccess(ArrayList<TeamTalkResultBean> result);
}
