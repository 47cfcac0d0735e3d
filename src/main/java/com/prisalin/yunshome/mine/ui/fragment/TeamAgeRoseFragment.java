/*
 * Shows a team's age distribution as a rose chart. loadData asks the presenter for statistics type
 * "4", and setTeamInfoStatistics receives the result. renderRoseChart then turns each group's head
 * count into a share of 360 degrees with a text label, or shows the empty view when nothing can be
 * drawn. initView must run before a result arrives, because rendering uses both views it looks up.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisalin.yunshome.common.ui.widgets.LsspRoseLeafView;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter;
import com.prisalin.yunshome.mine.view.TeamStatisticsView;
import com.prisalin.yunshome.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamAgeRoseFragment extends BaseTeamChartFragment<TeamAnalysisPresenter> implements TeamStatisticsView {

    private LsspRoseLeafView roseChart;
    private TextView emptyView;

    /**
     * These parallel arrays are handed to the chart. Slot i holds the degrees and the label for
     * the i-th entry after sorting, and a slot whose count is blank keeps 0 and null.
     */
    private int[] roseValues;
    private String[] roseLabels;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_team_rose_chart;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(ArrayList<String> ids, String date) {
        super.loadData(ids, date);
        presenter = new TeamAnalysisPresenter(this);
        // Requests statistics with type "4" and an empty last argument; the reply comes back
        // through setTeamInfoStatistics.
        presenter.loadTeamStatistics(ids, date, "4", "");
    }

    @Override
    public void setTeamInfoStatistics(TeamInfoStatisticsBean teamInfoBean) {
        renderRoseChart(teamInfoBean.getDatainfo());
    }

    @Override
    public void setTeamTerRate(TeamTerRateBean teamInfoBean) {
        // no opt
    }

    private void renderRoseChart(List<TeamInfoStatisticsBean.DatainfoDTO> ageDataList) {
        if(CollectionUtils.isEmpty(ageDataList)) {
            showEmptyView();
            return;
        }

        // Blank counts are skipped here and in the fill loop. The sort below treats them as 0.
        int sum = 0;
        for (int i = 0; i < ageDataList.size(); i++) {
            if (TextUtils.isEmpty(ageDataList.get(i).getTot_cnt())) {
                continue;
            }
            sum += Integer.parseInt(ageDataList.get(i).getTot_cnt());
        }

        // Counts that are all blank or zero give a sum of 0. Returning here also keeps the angle
        // calculation below from dividing by zero.
        if(sum == 0) {
            showEmptyView();
            return;
        }

        // Sorts ascending by count, so the smallest group takes index 0 of the chart arrays.
        Collections.sort(ageDataList, (o1, o2) -> countOf(o1) - countOf(o2));

        emptyView.setVisibility(View.GONE);
        roseChart.setVisibility(View.VISIBLE);

        roseValues = null;
        roseLabels = null;
        roseValues = new int[8];
        roseLabels = new String[8];
        for (int i = 0; i <ageDataList.size(); i++){
            if (TextUtils.isEmpty(ageDataList.get(i).getTot_cnt())) {
                continue;
            }
            // Share of the full circle: a count of 10 out of a total of 40 gives 360 * 10 / 40 =
            // 90 degrees. Each share is rounded on its own, so the angles need not add up to
            // exactly 360.
            int angle = roundToInt((360.0 * Double.parseDouble(ageDataList.get(i).getTot_cnt()) / (double) sum));
            roseValues[i] = angle;
            // The label joins the year group, the count with a people suffix, and the rate text in
            // parentheses.
            roseLabels[i] = ageDataList.get(i).getWk_year_typ() + " " + ageDataList.get(i).getTot_cnt() + " 人" + " (" + ageDataList.get(i).getC_sl_rate() + ")";
        }
        roseChart.setData(roseValues,roseLabels);
    }

    @Override
    public void initView(View v) {
        roseChart = v.findViewById(R.id.member_age_rose_view);
        emptyView = v.findViewById(R.id.tv_rose_view_empty);
    }



    /**
     * Sort key: a blank count reads as 0, otherwise the count is parsed as an integer.
     */
    private int countOf(TeamInfoStatisticsBean.DatainfoDTO item) {
        return TextUtils.isEmpty(item.getTot_cnt()) ? 0 : Integer.parseInt(item.getTot_cnt());
    }

    private void showEmptyView(){
        emptyView.setVisibility(View.VISIBLE);
        roseChart.setVisibility(View.GONE);
    }

    /**
     * Rounds half up for non-negative shares. 90.4 is below 90 + 0.5 and returns 90, while 90.5
     * fails that test and becomes (int) 91.0 = 91.
     */
    private int roundToInt(double share) {
        if (share < (int) share + 0.5) {
            return (int) share;
        }
        return (int) (0.5 + share);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

}
