/*
 * Splits rows whose Man_tye is "男" or "女" into counts, percent labels and a progress bar, or shows
 * an empty message when there is nothing to show. loadData creates a presenter and requests
 * statistics with type "5" and an empty category. The setTeamInfoStatistics callback then either
 * switches to the empty state or calls renderSexData, and setEmptyState toggles the empty text
 * against the content layout.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter;
import com.prisalin.yunshome.mine.view.TeamStatisticsView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 性别分析统计
 *
 */
public class TeamSexFragment extends BaseMvpFragment<TeamAnalysisPresenter> implements TeamStatisticsView {
    private ConstraintLayout rootLayout;
    private ProgressBar sexProgress; // 比例进度
    private TextView manCountText; //男
    private TextView womanCountText; //女
    private TextView manPercentText; // 男百分比
    private TextView womanPercentText; // 女百分比
    private TextView emptyText;

    @Override
    public int getLayoutId() {
        return R.layout.mine_team_horizontal_bar_chart;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setTeamInfoStatistics(TeamInfoStatisticsBean teamInfoBean) {
        // An empty row list shows the empty text instead of the content; teamInfoBean itself must
        // not be null.
        if (CollectionUtils.isEmpty(teamInfoBean.getDatainfo())) {
            setEmptyState(true);
            return;
        }
        // 渲染性别比例进度
        renderSexData(teamInfoBean.getDatainfo());

    }

    @Override
    public void loadData(ArrayList<String> orgIds, String month) {
        super.loadData(orgIds, month);
        // 请求数据
        presenter = new TeamAnalysisPresenter(this);
        // 查询团队到岗情况性别统计
        presenter.loadTeamStatistics(orgIds, month, "5", "");
    }

    @Override
    public void initView(View view) {
        sexProgress = view.findViewById(R.id.percent_sex);
        manPercentText = view.findViewById(R.id.tv_man_percent);
        manCountText = view.findViewById(R.id.tv_man_count);
        womanCountText = view.findViewById(R.id.tv_woman_count);
        womanPercentText = view.findViewById(R.id.tv_woman_percent);
        rootLayout = view.findViewById(R.id.cl_team_sex_root);
        emptyText =  view.findViewById(R.id.tv_team_sex_empty);
    }

    /**
     * Public, but the views must already be bound by initView.
     */
    public void renderSexData(List<TeamInfoStatisticsBean.DatainfoDTO> datainfo) {
        int sum = 0;
        for (TeamInfoStatisticsBean.DatainfoDTO sexBean : datainfo) {
            // The sum adds every row's tot_cnt, not just the two matched types; a blank count adds
            // 0, and a non-numeric one makes parseInt throw.
            sum = sum + (TextUtils.isEmpty(sexBean.getTot_cnt()) ? 0 : Integer.parseInt(sexBean.getTot_cnt()));
        }
        // A total of zero, for example from rows with blank or "0" counts, is shown as empty,
        // which also keeps the progress maximum above zero.
        if (sum == 0) {
            setEmptyState(true);
            return;
        }
        setEmptyState(false);
        // The bar's maximum is the total and its progress is the "男" count, so 30 and 20 fill 30
        // of 50, and a list with only "女" rows leaves the bar at 0.
        sexProgress.setMax(sum);
        // The reset comes before the loop so values from a previous render don't carry over when a
        // type is absent.
        manCountText.setText("0人");
        womanCountText.setText("0人");
        manPercentText.setText("");
        womanPercentText.setText("");
        sexProgress.setProgress(0);
        // 循环赋值
        for (TeamInfoStatisticsBean.DatainfoDTO sexBean : datainfo) {
            // Only exact "男" and "女" values set text. If a row is missing, its count shows 0
            // and its percent is blank, and Stats_dt is shown as received.
            if ("男".equals(sexBean.getMan_tye())) {
                // 总人数
                manCountText.setText(String.format("%s人", TextUtils.isEmpty(sexBean.getTot_cnt()) ? "0" : sexBean.getTot_cnt()));
                // 占比
                manPercentText.setText(String.format("(%s)", sexBean.getStats_dt()));
                sexProgress.setProgress(TextUtils.isEmpty(sexBean.getTot_cnt()) ? 0 : Integer.parseInt(sexBean.getTot_cnt()));
            } else if ("女".equals(sexBean.getMan_tye())) {
                // 总人数
                womanCountText.setText(String.format("%s人", TextUtils.isEmpty(sexBean.getTot_cnt()) ? "0" : sexBean.getTot_cnt()));
                // 占比
                womanPercentText.setText(String.format("(%s)", sexBean.getStats_dt()));
            }
        }
    }

    private void setEmptyState(boolean isShowEmpty){
        // The two views always have opposite visibility: the empty text shows exactly when the
        // content layout is gone.
        emptyText.setVisibility(isShowEmpty ? View.VISIBLE: View.GONE);
        rootLayout.setVisibility(isShowEmpty ? View.GONE: View.VISIBLE);
    }

    /**
     * Empty because this view takes only the statistics callback.
     */
    @Override
    public void setTeamTerRate(TeamTerRateBean teamInfoBean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
