/*
 * Callbacks that toggle loading and deliver an ArrayList of TeamTalkBean on success.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.TeamTalkBean;

import java.util.ArrayList;

public interface TeamTalkListView {
    void showLoading();
    void hideLoading();
    void getTeamTalkResultSuccess(ArrayList<TeamTalkBean> result);

}
