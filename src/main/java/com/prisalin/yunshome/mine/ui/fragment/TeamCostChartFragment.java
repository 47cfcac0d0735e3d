/*
 * Draws a team's monthly overtime or salary spend as a bar chart; the kind is fixed by the
 * "type_index" argument given to newInstance. The host supplies org ids and a date through
 * setQuery. Loading runs from initData, from setQuery, or when the page becomes visible, each time
 * only once the presenter exists, and the presenter answers through setTeamCostChart or
 * onTeamCostFailed. needsReload stays true from each new query until a successful result arrives,
 * so becoming visible again refetches after a new query or a failure, but not after a shown
 * result. A failure inflates the empty tip from a ViewStub once and shows it in place of the
 * chart.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostChartResponseBean;
import com.prisalin.yunshome.mine.custom.TeamCostMarkerView;
import com.prisalin.yunshome.mine.presenter.TeamCostChartPresenter;
import com.prisalin.yunshome.mine.view.TeamCostChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamCostChartFragment extends BaseMvpFragment<TeamCostChartPresenter> implements TeamCostChartView {

    /**
     * Set back to true by setQuery and cleared only in setTeamCostChart; setUserVisibleHint
     * reloads only while it is true.
     */
    private boolean needsReload = true;
    private BarChart barChart;
    private View emptyTipView;
    private ViewStub emptyViewStub;
    /**
     * Formats bar values with grouping and two decimals, so 12345.5 shows as 12,345.50 where the
     * default locale uses those separators.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,##0.00");

    /**
     * Read from the arguments in initData: 1 plots getC_pay_salary, and any other value plots
     * getC_pay_work.
     */
    private int chartType; // 0:加班费柱状图 1:工资柱状图

    private List<String> orgIds;
    private String date;

    /**
     * Factory that stores the chart kind under "type_index", which initData reads back; without
     * arguments the kind falls back to 0.
     */
    public static TeamCostChartFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type_index", type);
        TeamCostChartFragment fragment = new TeamCostChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_cost_chart_fragment;
    }

    @Override
    public void initView(View view) {
        emptyViewStub = view.findViewById(R.id.emptyView);
        barChart = view.findViewById(R.id.barChart);
    }

    @Override
    public void initData() {
        presenter = new TeamCostChartPresenter(this);
        chartType = getArguments() != null ? getArguments().getInt("type_index") : 0;
        // Loads at start only when setQuery has already supplied non-empty ids and a date.
        // Otherwise loading waits for setQuery or for the page to become visible.
        if (!CollectionUtils.isEmpty(orgIds) && !TextUtils.isEmpty(date)) {
            loadChartData();
        }
    }

    /**
     * Stores the query and marks the data stale. It loads at once only if the page is visible and
     * initData has already created the presenter; otherwise initData or the next visible hint does
     * the load.
     */
    public void setQuery(List<String> orgIds, String date) {
        needsReload = true;
        this.orgIds = orgIds;
        this.date = date;
        if (getUserVisibleHint() && presenter != null) {
            loadChartData();
        }
    }

    private void loadChartData() {
        presenter.loadTeamStatistic(orgIds, date, chartType);
    }

    @Override
    public void setTeamCostChart(TeamCostChartResponseBean teamCostChartResponseBean) {
        // Cleared only on success, so after a failure the next visibility change still retries.
        needsReload = false;
        // The tip view exists only after a failure has inflated the stub.
        if (emptyTipView != null) {
            emptyTipView.setVisibility(View.GONE);
        }
        barChart.setVisibility(View.VISIBLE);
        renderBarChart(teamCostChartResponseBean.getDateinfo());
    }

    private void renderBarChart(List<TeamCostChartResponseBean.DateinfoDTO> DTOList) {
        if (CollectionUtils.isEmpty(DTOList)) {
            barChart.clear();
            return;
        }

        // Reverses the received list in place, so the element that arrived last becomes bar 0. The
        // caller's list is changed too.
        Collections.reverse(DTOList);

        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < DTOList.size(); i++) {
            String workMonth = DTOList.get(i).getWork_month();
            // Keeps the last two characters plus a month suffix, so "202403" becomes "03月".
            // Shorter strings are used as they are.
            if (workMonth.length() >= 2) {
                workMonth = workMonth.substring(workMonth.length() - 2) + "月";
            }
            xValues.add(workMonth);
        }

        // create a dataset and give it a type
        ArrayList<BarEntry> mEntries = new ArrayList<>();
        for (int i = 0; i < DTOList.size(); i++) {
            // Each entry's x is its list position, matching index i in xValues, and the entry
            // carries its DTO as data.
            if (chartType == 1) {
                mEntries.add(new BarEntry(i, Float.parseFloat(DTOList.get(i).getC_pay_salary()), DTOList.get(i)));
            } else {
                mEntries.add(new BarEntry(i, Float.parseFloat(DTOList.get(i).getC_pay_work()), DTOList.get(i)));
            }
        }
        BarDataSet barDataSet = new BarDataSet(mEntries, "");
        barDataSet.setColor(Color.parseColor("#30FF2E6D"));
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueTextColor(Color.parseColor("#FF2E6D"));
        barDataSet.setDrawValues(true);
        barDataSet.setHighLightColor(getResources().getColor(R.color.c_FBBF00));
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return amountFormat.format(value);
            }
        });

        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.95f);
        barData.setDrawBarBorder(true);
        barData.setBarBorderColor(Color.parseColor("#FF2E6D"));

        // bottom x axis
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(0.1f);
        xAxis.setLabelCount(xValues.size());
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(getResources().getColor(R.color.c_E5E5E5));
        xAxis.setTextColor(getResources().getColor(R.color.c_A0A0A0));
        xAxis.setAvoidFirstLastClipping(false);
        // IndexAxisValueFormatter maps x value i to xValues.get(i), so each label sits under the
        // bar built from the same element.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));

        // left y axis
        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawTopYLabelEntry(true);
        yAxis.setDrawZeroLine(true);
        yAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
        yAxis.setGranularityEnabled(true);
        yAxis.setTextColor(getResources().getColor(R.color.c_666666));
        yAxis.setDrawAxisLine(false);
        // The axis starts at 0, so bars rise from the zero line drawn above.
        yAxis.setAxisMinimum(0f);
        yAxis.enableGridDashedLine(4f, 3f, 0f);

        // marker view for the selected bar
        TeamCostMarkerView mv = new TeamCostMarkerView(getContext(), R.layout.custom_team_cost_marker_view, chartType);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        barChart.getDescription().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        // Data is set after the axes and marker are configured, and invalidate at the end redraws
        // with all settings applied.
        barChart.setData(barData);

        barChart.getLegend().setEnabled(false);
        barChart.setScaleEnabled(false);

        barChart.invalidate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches when the page turns visible, but only after initData has made the presenter and
        // while the data is stale.
        if (getUserVisibleHint() && presenter != null && needsReload) {
            loadChartData();
        }
    }

    @Override
    public void onTeamCostFailed() {
        showEmptyTip();
    }

    private void showEmptyTip() {
        if (emptyTipView == null) {
            // The stub is inflated on the first failure only; later failures reuse the kept view.
            emptyTipView = emptyViewStub.inflate();
        }
        TextView txtTip = emptyTipView.findViewById(R.id.tv_tip);
        // The tip text depends on chartType: the salary message for 1, the overtime message
        // otherwise.
        txtTip.setText(chartType == 1 ? "暂无工资支出" : "暂无加班费支出");
        emptyTipView.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
