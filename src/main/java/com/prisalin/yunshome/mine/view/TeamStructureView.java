/*
 * Team structure callbacks: loading toggles plus four setters, three taking lists and one, the
 * leave rate, taking a single bean. The sex, age and degree data each arrive through a separate
 * method, so each part can be set independently.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.teamanalysis.TeamAgeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamDegreeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamLeaveRateBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamSexBean;

import java.util.List;

public interface TeamStructureView {
    void showLoading();

    void hideLoading();

    void setTeamSexes(List<TeamSexBean> teamSexBeen);

    void setTeamLeaveRate(TeamLeaveRateBean teamLeaveRate);

    void setTeamAges(List<TeamAgeBean> teamAges);

    void setTeamDegrees(List<TeamDegreeBean> teamDegrees);
}
