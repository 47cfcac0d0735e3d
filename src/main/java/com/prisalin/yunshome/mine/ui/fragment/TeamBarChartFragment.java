/*
 * Renders one bar per level id, with height tot_cnt, filtered by a staff category chosen from
 * three tabs. loadData stores the org ids and month, creates a TeamAnalysisPresenter and requests
 * statistics with query type "2" and the current dataType. Each tab click changes dataType,
 * restyles the tabs and repeats the same request with the stored org ids and month. Results arrive
 * through the TeamStatisticsView callback setTeamInfoStatistics, which passes the rows to
 * renderBarChart to rebuild the chart data and axes. The rate callback and the loading callbacks
 * are empty.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter;
import com.prisalin.yunshome.mine.view.TeamStatisticsView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 团队到岗情况柱状图
 *
 */
@Instrumented
public class TeamBarChartFragment extends BaseMvpFragment<TeamAnalysisPresenter> implements TeamStatisticsView, View.OnClickListener {

    private BarChart barChart;
    private TextView managerText; // 管理人员
    private TextView technologyText; //技术人员
    private TextView professionalText; //专业序列
    /**
     * Sent as the last query argument; tabs set "1", "2" or "3", and renderBarChart reorders rows
     * for any value other than "1".
     */
    private String dataType = "1"; // 类型：1管理人员；2专业人员；3技术人员
    /**
     * orgIds and month are kept from the last loadData so tab clicks can repeat the query; before
     * loadData both are null, and presenter is null too, so a tab click only changes dataType.
     */
    private ArrayList<String> orgIds; // 维度标识：单位信息标识
    private String month; // 年月

    @Override
    public int getLayoutId() {
        return R.layout.mine_team_bar_chart;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        barChart = ViewFinder.findView(view, R.id.barChart);

        managerText = ViewFinder.findView(view, R.id.txt_manager);
        technologyText = ViewFinder.findView(view, R.id.txt_technology);
        professionalText = ViewFinder.findView(view, R.id.txt_professional);
        // 设置监听
        managerText.setOnClickListener(this);
        professionalText.setOnClickListener(this);
        technologyText.setOnClickListener(this);

        // 设置空白显示
        barChart.setNoDataText("暂无数据");
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The enter and end tracking calls bracket the handler body, and trackViewOnClick reports
        // the click after it is handled; new branches belong between them.
        MethodInfo.onClickEventEnter(v, TeamBarChartFragment.class);
        // Each branch gives the tapped tab the yellow background and white text and resets the
        // other two to gray, so exactly one tab looks selected.
        if (v.getId() == R.id.txt_manager) {
            dataType = "1";
            managerText.setBackgroundResource(R.drawable.mine_bg_yellow);
            managerText.setTextColor(getResources().getColor(R.color.c_FFFFFF));
            professionalText.setBackgroundResource(R.drawable.mine_bg_gray);
            professionalText.setTextColor(getResources().getColor(R.color.c_B4B4B4));
            technologyText.setBackgroundResource(R.drawable.mine_bg_gray);
            technologyText.setTextColor(getResources().getColor(R.color.c_B4B4B4));
        } else if (v.getId() == R.id.txt_professional) {
            dataType = "2";
            professionalText.setBackgroundResource(R.drawable.mine_bg_yellow);
            professionalText.setTextColor(getResources().getColor(R.color.c_FFFFFF));
            managerText.setBackgroundResource(R.drawable.mine_bg_gray);
            managerText.setTextColor(getResources().getColor(R.color.c_B4B4B4));
            technologyText.setBackgroundResource(R.drawable.mine_bg_gray);
            technologyText.setTextColor(getResources().getColor(R.color.c_B4B4B4));
        } else if (v.getId() == R.id.txt_technology) {
            dataType = "3";
            technologyText.setBackgroundResource(R.drawable.mine_bg_yellow);
            technologyText.setTextColor(getResources().getColor(R.color.c_FFFFFF));
            managerText.setBackgroundResource(R.drawable.mine_bg_gray);
            managerText.setTextColor(getResources().getColor(R.color.c_B4B4B4));
            professionalText.setBackgroundResource(R.drawable.mine_bg_gray);
            professionalText.setTextColor(getResources().getColor(R.color.c_B4B4B4));
        }

        // 更新柱状图类型，并加载数据
        if (presenter != null) {
            // 查询团队到岗情况柱状图
            presenter.loadTeamStatistics(orgIds, month, "2", dataType);
        }
        // The request above runs only once loadData has created the presenter; a tab tapped
        // earlier just sets dataType, which the first loadData then sends.
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 加载数据
     *
     * @param orgIds 维度标识： 单位信息标识集合
     * @param month  年月
     */
    @Override
    public void loadData(ArrayList<String> orgIds, String month) {
        // The base method is empty; org ids and month are stored before the request so tab clicks
        // reuse them.
        super.loadData(orgIds, month);
        this.month = month;
        // Each call creates a new TeamAnalysisPresenter that replaces any earlier one, then
        // requests with the fixed type "2" and the current tab's dataType.
        this.orgIds = orgIds;
        // 请求数据
        presenter = new TeamAnalysisPresenter(this);
        // 查询团队到岗情况柱状图
        presenter.loadTeamStatistics(orgIds, month, "2", dataType);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 显示团队到岗情况统计
     *
     * @param teamInfoBean 团队情况统计信息实体类
     */
    @Override
    public void setTeamInfoStatistics(TeamInfoStatisticsBean teamInfoBean) {
        // teamInfoBean must not be null; only its datainfo list is used.
        renderBarChart(teamInfoBean.getDatainfo());
    }


    /**
     * 到岗情况柱状图
     *
     * @param datainfo 统计数据
     */
    private void renderBarChart(List<TeamInfoStatisticsBean.DatainfoDTO> datainfo) {
        // On a null or empty list only barChart.clear() runs, and the method returns before any data
        // or axis setup.
        if (CollectionUtils.isEmpty(datainfo)) {
            barChart.clear();
            return;
        }
        // 非管理人员类型时，将最后一项移到首位
        if (!TextUtils.equals("1", dataType)) {
            // For dataType "2" or "3" the last row is rotated to the front of the list passed in,
            // changing the caller's list in place; rows [A, B, C] become [C, A, B].
            TeamInfoStatisticsBean.DatainfoDTO dto = datainfo.get(datainfo.size() - 1);
            datainfo.remove(dto);
            datainfo.add(0, dto);
        }
        // x轴数据
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < datainfo.size(); i++) {
            // Labels follow the reordered rows, so label index i matches the bar placed at x = i.
            xValues.add(datainfo.get(i).getManger_lvl_id());
        }
        // y轴数据
        ArrayList<BarEntry> mEntries = new ArrayList<>();
        // 创建数据
        for (int i = 0; i < datainfo.size(); i++) {
            // Height is tot_cnt parsed as a float, for example "12" gives a bar of height 12, and
            // the label is stored as the entry's data; a null or non-numeric tot_cnt makes
            // parseFloat throw.
            mEntries.add(new BarEntry(i, Float.parseFloat(datainfo.get(i).getTot_cnt()), xValues.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(mEntries, "");
        barDataSet.setColor(getResources().getColor(R.color.c_4ECB73));
        // 文字大小
        barDataSet.setValueTextSize(10f);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 不显示文字
        barDataSet.setDrawValues(false);

        // 设置高亮显示
        barDataSet.setHighlightEnabled(true);
        // 设置高亮显示颜色
        barDataSet.setBarShadowColor(Color.parseColor("#33D7D7D7"));
        // 数值显示为整数
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // The int cast truncates toward zero, so 3.9 formats as "3" and -0.5 as "0".
                return (int) v + "";
            }
        });

        // 给柱状图添加数据
        BarData barData = new BarData(barDataSet);
        // Width is in x-axis units, so with bars one unit apart each bar fills 30% of its slot.
        barData.setBarWidth(0.3f);

        // 设置X轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        // Granularity 1 keeps axis labels on whole x positions, the same integer indexes the
        // entries use.
        xAxis.setGranularity(1f);
        // 设置X轴数据条目
        xAxis.setLabelCount(xValues.size());
        // 设置间隔
        xAxis.setGridLineWidth(1f);
        // 数据x轴倾斜 -60
        xAxis.setLabelRotationAngle(-60.0F);
        xAxis.setGridColor(getResources().getColor(R.color.c_E5E5E5));
        xAxis.setTextColor(getResources().getColor(R.color.c_A0A0A0));
        // 隐藏坐标轴
        xAxis.setAvoidFirstLastClipping(false);
        // IndexAxisValueFormatter gets the same xValues list, whose index i matches each entry's x.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));

        // 左侧坐标轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawTopYLabelEntry(true);
        // 从左轴到柱形图绘制水平网格线
        leftAxis.setDrawZeroLine(true);
        leftAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
        leftAxis.setGranularityEnabled(true);
        leftAxis.setTextColor(getResources().getColor(R.color.c_666666));
        // 不显示左轴线
        leftAxis.setDrawAxisLine(false);
        // The value axis starts at zero, so bar heights are measured from the baseline even when
        // every count is large.
        leftAxis.setAxisMinimum(0f);


        // 设置虚线
        leftAxis.enableGridDashedLine(4f, 3f, 0f);
        barChart.getDescription().setEnabled(false);
        // 是否在Bar图上绘制无背景的Bar形阴影。
        barChart.setDrawBarShadow(true);
        barChart.getAxisRight().setEnabled(false);
        // Data is set after all axis and formatter setup, replacing any earlier data, and the
        // invalidate call below redraws with it.
        barChart.setData(barData);
        // 隐藏图例，图表的标签描述
        barChart.getLegend().setEnabled(false);
        barChart.setScaleEnabled(false);
        // 刷新
        barChart.invalidate();
    }


    /**
     * Empty because this fragment renders only the statistics callback.
     */
    @Override
    public void setTeamTerRate(TeamTerRateBean teamInfoBean) {
    }
}
