/*
 * Shows a team's head count by employment class as a donut chart beside text counts for nine
 * classes. initView finds the views, initData builds the nine slice colors and styles the chart,
 * loadData requests statistics type "1", and setTeamInfoStatistics passes the list to
 * renderPieChart. Each list entry writes its count into the text view whose class name equals its
 * class string. It also adds a slice labeled with the name at the same position in
 * employmentClasses, and entries past the ninth add no slice. A total of zero is handled like an
 * empty list: the chart is cleared and the counts and unit label are hidden.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter;
import com.prisalin.yunshome.mine.util.PercentFormatter;
import com.prisalin.yunshome.mine.view.TeamStatisticsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 团队饼图统计fragment
 */
public class TeamPieChartFragment extends BaseTeamChartFragment<TeamAnalysisPresenter> implements TeamStatisticsView {

    private PieChart pieChart;

    private TextView contractCountView;
    private TextView laborCountView;
    private TextView crowdsourcingCountView;
    private TextView outsourceCountView;
    private TextView tempCountView;
    private TextView advisorCountView;
    private TextView internCountView;
    private TextView rehireCountView;
    private TextView parttimeCountView;

    private TextView unitTextView;
    private LinearLayout dataLayout;

    /**
     * Slice labels taken by list position, so entry i is labeled employmentClasses[i].
     */
    private final String[] employmentClasses = {"合同用工","劳务派遣","众创众包","企业外包","临时工","顾问","实习生","返聘","非全日制用工"};
    /**
     * Reused across renders and cleared before each refill.
     */
    private ArrayList<PieEntry> pieEntries;
    /**
     * Nine colors, applied to slices in entry order.
     */
    private List<Integer> sliceColors;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_team_pie_chart;
    }

    @Override
    public void initView(View v) {
        pieChart = ViewFinder.findView(v, R.id.pchart_team_att);
        contractCountView = ViewFinder.findView(v, R.id.tv_team_contract_count);
        laborCountView = ViewFinder.findView(v, R.id.tv_team_labor_count);
        crowdsourcingCountView = ViewFinder.findView(v, R.id.tv_team_crowdsourcing_count);
        outsourceCountView = ViewFinder.findView(v, R.id.tv_team_outsource_count);
        tempCountView = ViewFinder.findView(v, R.id.tv_team_temp_count);
        advisorCountView = ViewFinder.findView(v, R.id.tv_team_gw_count);
        internCountView = ViewFinder.findView(v, R.id.tv_team_newer_count);
        rehireCountView = ViewFinder.findView(v, R.id.tv_team_fp_count);
        parttimeCountView = ViewFinder.findView(v,R.id.tv_team_fq_count);
        dataLayout = ViewFinder.findView(v, R.id.ll_data);
        unitTextView = ViewFinder.findView(v, R.id.txt_unit);
        // Text the chart shows while it has no data, including after clear().
        pieChart.setNoDataText("暂无数据");
    }

    @Override
    public void initData() {
        // Runs in initData, after initView, because initChartStyle needs pieChart to exist.
        sliceColors = Arrays.asList(getResources().getColor(R.color.c_4ECB73),
                getResources().getColor(R.color.c_FF7819),
                getResources().getColor(R.color.c_4855FF),
                getResources().getColor(R.color.c_39A1FF),
                getResources().getColor(R.color.c_D72300),
                getResources().getColor(R.color.c_6AE8EC),
                getResources().getColor(R.color.c_FF87DB),
                getResources().getColor(R.color.c_FBBF00),
                getResources().getColor(R.color.c_4B5A6E));
        initChartStyle();
    }

    @Override
    public void loadData(ArrayList<String> ids, String date) {
        super.loadData(ids, date);
        presenter = new TeamAnalysisPresenter(this);
        presenter.loadTeamStatistics(ids, date, "1", "");
    }


    @Override
    public void setTeamInfoStatistics(TeamInfoStatisticsBean teamInfoBean) {
        renderPieChart(teamInfoBean.getDatainfo());
    }

    private void renderPieChart(List<TeamInfoStatisticsBean.DatainfoDTO> datainfo) {
        if(CollectionUtils.isEmpty(datainfo)){
            pieChart.clear();
            dataLayout.setVisibility(View.GONE);
            unitTextView.setVisibility(View.GONE);
            return;
        }

        if (pieEntries == null) {
            pieEntries = new ArrayList<>();
        }else{
            pieEntries.clear();
        }

        int sum = 0 ;
        for (int i = 0; i < datainfo.size(); i++) {
            // Each count adds to the total and, through the class match below, also fills its text
            // view.
            sum += Integer.parseInt(datainfo.get(i).getTot_cnt());
            String emplClass = datainfo.get(i).getEmpl_class();
            String count = datainfo.get(i).getTot_cnt();

            // Matches on the exact class text. An entry that matches none of the names still gets
            // a slice below, but no text view.
            if(TextUtils.equals("合同用工",emplClass)){
                contractCountView.setText(count);
            } else if(TextUtils.equals("劳务派遣",emplClass)){
                laborCountView.setText(count);
            } else if(TextUtils.equals("众创众包",emplClass)){
                crowdsourcingCountView.setText(count);
            } else if(TextUtils.equals("业务外包",emplClass)){
                outsourceCountView.setText(count);
            } else if(TextUtils.equals("临时工",emplClass)){
                tempCountView.setText(count);
            } else if(TextUtils.equals("顾问",emplClass)){
                advisorCountView.setText(count);
            } else if(TextUtils.equals("实习生",emplClass)){
                internCountView.setText(count);
            } else if(TextUtils.equals("返聘",emplClass)){
                rehireCountView.setText(count);
            } else if(TextUtils.equals("非全日制用工",emplClass)){
                parttimeCountView.setText(count);
            }
            // Only the first employmentClasses.length entries, nine, become slices.
            if (i < employmentClasses.length) {
                pieEntries.add(new PieEntry(Float.parseFloat(datainfo.get(i).getTot_cnt()), employmentClasses[i]));
            }
        }

        // A zero total is treated like an empty list, even though the loop has already written the
        // counts into the text views it now hides.
        if(sum == 0){
            dataLayout.setVisibility(View.GONE);
            unitTextView.setVisibility(View.GONE);
            pieChart.clear();
            return;
        }else{
            dataLayout.setVisibility(View.VISIBLE);
            unitTextView.setVisibility(View.VISIBLE);
        }

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(sliceColors);

        PieData pieData = new PieData(dataSet);
        // Slice values are formatted by PercentFormatter, which receives the chart.
        pieData.setValueFormatter(new PercentFormatter(pieChart));
        pieData.setValueTextSize(11f);
        pieData.setHighlightEnabled(false);
        pieData.setValueTextColor(getResources().getColor(R.color.c_A9A9A9));
        pieChart.setData(pieData);
        // Passing null clears any earlier highlight before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    public void setTeamTerRate(TeamTerRateBean teamInfoBean) {
        // do nothing
    }

    /**
     * 设置图表为甜甜圈
     */
    private void initChartStyle() {
        // Values stay as raw counts, so any percentage text comes from the formatter set in
        // renderPieChart.
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleAlpha(0);
        // The hole covers 55 and the transparent circle 56 percent of the radius. The circle's
        // alpha is 0, so it does not show around the white hole.
        pieChart.setHoleRadius(55f);
        pieChart.setTransparentCircleRadius(56f);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.animateY(1000, Easing.EaseInOutQuad);
        // Slice labels are not drawn and the legend is off, so the names in employmentClasses
        // never appear on the chart.
        pieChart.setDrawEntryLabels(false);

        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

}
