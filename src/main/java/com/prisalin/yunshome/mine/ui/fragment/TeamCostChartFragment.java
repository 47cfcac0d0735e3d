package com.prisalin.yunshome.mine.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import c.c.a.a.c.e;
import c.c.a.a.c.g;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.a_2;
import com.github.mikephil.charting.data.b_2;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.utils.CollectionUtils;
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
     * Stays true until a response arrives; setQuery sets it again. A failed load leaves it true,
     * so showing the page again retries.
     */
    private boolean needsReload = true;
    private BarChart barChart;
    private View emptyTipView;
    private ViewStub emptyViewStub;
    private DecimalFormat amountFormat = new DecimalFormat("###,##0.00");

    private int chartType; // 0:加班费柱状图 1:工资柱状图

    private List<String> orgIds;
    private String date;

    public static TeamCostChartFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type_index", type);
        TeamCostChartFragment fragment = new TeamCostChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_cost_chart_fragment;
    }

    @Override
    public void initView(View view) {
        emptyViewStub = (ViewStub) view.findViewById(R.id.emptyView);
        barChart = view.findViewById(R.id.barChart);
    }

    @Override
    public void initData() {
        presenter = new TeamCostChartPresenter(this);
        // Without arguments the fragment falls back to type 0, the overtime chart.
        chartType = getArguments() != null ? getArguments().getInt("type_index") : 0;
        // setQuery can run before the presenter exists. In that case the stored query is loaded
        // here once.
        if (!CollectionUtils.isEmpty(orgIds) && !TextUtils.isEmpty(date)) {
            loadChartData();
        }
    }

    public void setQuery(List<String> orgIds, String date) {
        needsReload = true;
        this.orgIds = orgIds;
        this.date = date;
        // Loads at once only while visible with a presenter. Otherwise needsReload defers the load
        // to setUserVisibleHint.
        if (getUserVisibleHint() && presenter != null) {
            loadChartData();
        }
    }

    private void loadChartData() {
        presenter.loadTeamCostChart(orgIds, date, chartType);
    }

    @Override
    public void setTeamCostChart(TeamCostChartResponseBean teamCostChartResponseBean) {
        needsReload = false;
        renderBarChart(teamCostChartResponseBean.getDateinfo());
    }

    private void renderBarChart(List<TeamCostChartResponseBean.DateinfoDTO> DTOList) {
        if (CollectionUtils.isEmpty(DTOList)) {
            barChart.i();
            return;
        }

        // The bean's list is reversed in place, so bar index 0 is the last response row. This must
        // run before both loops so the month labels and bars stay aligned.
        Collections.reverse(DTOList);

        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < DTOList.size(); i++) {
            String workMonth = DTOList.get(i).getWork_month();
            // Keeps the last two characters as the month: a work_month ending in 07 becomes 07月.
            // Shorter values are shown unchanged; a null value throws.
            if (workMonth.length() >= 2) {
                workMonth = workMonth.substring(workMonth.length() - 2) + "月";
            }
            xValues.add(workMonth);
        }

        // create a dataset and give it a type
        ArrayList<BarEntry> mEntries = new ArrayList<>();
        for (int i = 0; i < DTOList.size(); i++) {
            // Type 1 plots c_pay_salary and every other type plots c_pay_work. Each entry carries
            // its DTO for the marker view. A null or non-numeric amount throws
            // NumberFormatException.
            if (chartType == 1) {
                mEntries.add(new BarEntry(i, Float.parseFloat(DTOList.get(i).getC_pay_salary()), DTOList.get(i)));
            } else {
                mEntries.add(new BarEntry(i, Float.parseFloat(DTOList.get(i).getC_pay_work()), DTOList.get(i)));
            }
        }
        b_2 barDataSet = new b_2(mEntries, "");
        barDataSet.a1(Color.parseColor("#30FF2E6D"));
        barDataSet.q0(10f);
        barDataSet.K(Color.parseColor("#FF2E6D"));
        barDataSet.a(true);
        barDataSet.k1(getResources().getColor(R.color.c_FBBF00));
        barDataSet.Z0(YAxis.AxisDependency.LEFT);
        barDataSet.L0(true);
        barDataSet.j0(new g() {
            @Override
            public String f(float value) {
                // Group separators and two decimals, e.g. 12345.6 is shown as 12,345.60.
                return amountFormat.format(value);
            }
        });

        a_2 barData = new a_2(barDataSet);
        barData.G(0.95f);
        barData.I(true);
        barData.J(Color.parseColor("#FF2E6D"));

        // bottom x axis
        XAxis xAxis = barChart.getXAxis();
        xAxis.f0(XAxis.XAxisPosition.BOTTOM);
        xAxis.Q(false);
        xAxis.S(true);
        xAxis.T(0.1f);
        xAxis.W(xValues.size());
        xAxis.L(1f);
        xAxis.K(getResources().getColor(R.color.c_E5E5E5));
        xAxis.h(getResources().getColor(R.color.c_A0A0A0));
        xAxis.O(false);
        xAxis.a0(new e(xValues));

        // left y axis
        YAxis yAxis = barChart.getAxisLeft();
        yAxis.t0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.Q(true);
        yAxis.r0(true);
        yAxis.R(true);
        yAxis.U(getResources().getColor(R.color.c_E5E5E5));
        yAxis.S(true);
        yAxis.h(getResources().getColor(R.color.c_666666));
        yAxis.P(false);
        yAxis.N(0f);
        yAxis.m(4f, 3f, 0f);

        // marker view for the selected bar
        TeamCostMarkerView mv = new TeamCostMarkerView(getContext(), R.layout.custom_team_cost_marker_view, chartType);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        barChart.getDescription().g(false);
        barChart.getAxisRight().g(false);

        barChart.setData(barData);

        barChart.getLegend().g(false);
        barChart.setScaleEnabled(false);

        barChart.invalidate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy load: runs only when visible, after initData has created the presenter, and only if
        // the query changed or never loaded.
        if (getUserVisibleHint() && presenter != null && needsReload) {
            loadChartData();
        }
    }

    @Override
    public void onTeamCostFailed() {
        showEmptyTip();
    }

    private void showEmptyTip() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused.
        if (emptyTipView == null) {
            emptyTipView = emptyViewStub.inflate();
        }
        TextView txtTip = emptyTipView.findViewById(R.id.tv_tip);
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
