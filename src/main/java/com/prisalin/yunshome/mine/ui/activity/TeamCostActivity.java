/*
 * Shows one managing org's monthly team pay costs: a summary of total, salary and overtime figures
 * for one month, plus a salary chart and an overtime chart, each with bars and a line over every
 * returned month. initData depends on views bound in initView, because it writes the org name into
 * titleBar. It picks the org from the stored org id, or asks through a dialog, and then calls the
 * presenter. The presenter answers through setTeamCost, which caches the list per org id, shows
 * the last month and draws both charts. The arrow areas then step through costList from the
 * position of selectedCost, and the org dialog either redraws from costCache or loads again.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.widgets.CommonRightTitleBar;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.TeamCostBean;
import com.prisalin.yunshome.mine.custom.TeamCostMarkerView;
import com.prisalin.yunshome.mine.presenter.TeamCostPresenter2;
import com.prisalin.yunshome.mine.view.TeamCostView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 团队工资成本页面
 */
@Instrumented
public class TeamCostActivity extends BaseMvpActivity<TeamCostPresenter2> implements View.OnClickListener, TeamCostView {
    /* 日志输出标识 */
    public static final String TAG = TeamCostActivity.class.getSimpleName();
    /* 工资成本 */
    public static final int TYPE_SALARY_COST = 1;
    /* 加班成本 */
    public static final int TYPE_OVERTIME_COST = 2;

    /**
     * Both charts are configured and filled by drawChart, which chooses between them by type
     * constant.
     */
    private CombinedChart salaryChart;
    private CombinedChart overtimeChart;
    private CommonRightTitleBar titleBar;
    private ImageView preDateIcon;
    private ImageView nextDateIcon;
    private TextView yearText;
    private TextView monthText;
    private TextView totalCostIntText;
    /**
     * Each amount is split across two views: the grouped integer part, and the decimal point with
     * two decimals.
     */
    private TextView totalCostDecimalText;
    private TextView salaryCostIntText;
    private TextView salaryCostDecimalText;
    private TextView salaryCompareText;
    private TextView salaryComparePercentText;
    private TextView overtimeCostIntText;
    private TextView overtimeCostDecimalText;
    private TextView overtimeCompareText;
    private TextView overtimeComparePercentText;

    /* 缓存的管理部门数据 */
    private List<ManagerOrgBean> orgList;
    /* 选中的管理部门 */
    private ManagerOrgBean selectedOrg;
    /* 缓存各部门各月份数据 key:部门id value: 各月数据 */
    private HashMap<String, List<TeamCostBean.TeamCost>> costCache = new HashMap<>();
    /* 当前选中的月份工资成本 */
    private TeamCostBean.TeamCost selectedCost;
    /**
     * Months of the selected org, in the order received; a month's index is its x position in both
     * charts. It is null when the last load was empty, and onClick skips the arrow branches while
     * it is null.
     */
    private List<TeamCostBean.TeamCost> costList;

    /**
     * No extras are passed; the org comes from the stored org id or the org dialog.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TeamCostActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_team_cost;
    }

    /**
     * The back button, the right title text and the two arrow areas all route to onClick, which
     * tells them apart by view id.
     */
    @Override
    public void initView() {
        // 工资折线图
        salaryChart = ViewFinder.findView(this, R.id.combinedChart);
        // 加班折线图
        overtimeChart = ViewFinder.findView(this, R.id.cc_overtime);
        titleBar = ViewFinder.findView(this, R.id.crtb);
        preDateIcon = ViewFinder.findView(this, R.id.iv_team_date_pre);
        nextDateIcon = ViewFinder.findView(this, R.id.iv_team_date_next);
        yearText = ViewFinder.findView(this, R.id.tv_team_date_year);
        monthText = ViewFinder.findView(this, R.id.tv_team_date_month);
        totalCostIntText = ViewFinder.findView(this, R.id.tv_cost_all_part_one);
        totalCostDecimalText = ViewFinder.findView(this, R.id.tv_cost_all_part_two);
        salaryCostIntText = ViewFinder.findView(this, R.id.tv_cost_salary_part_one);
        salaryCostDecimalText = ViewFinder.findView(this, R.id.tv_cost_salary_part_two);
        salaryCompareText = ViewFinder.findView(this, R.id.tv_compare_salary);
        salaryComparePercentText = ViewFinder.findView(this, R.id.tv_compare_salary_percent);
        overtimeCostIntText = ViewFinder.findView(this, R.id.tv_cost_overtime_part_one);
        overtimeCostDecimalText = ViewFinder.findView(this, R.id.tv_cost_overtime_part_two);
        overtimeCompareText = ViewFinder.findView(this, R.id.tv_compare_overtime);
        overtimeComparePercentText = ViewFinder.findView(this, R.id.tv_compare_overtime_percent);

        titleBar.setTitle("团队薪酬成本");
        titleBar.setOnBackClickListener(this);
        titleBar.setRightTextOnClickListener(this);

        salaryChart.setNoDataText("暂无可用数据");
        overtimeChart.setNoDataText("暂无可用数据");

        ViewFinder.findView(this, R.id.rl_left).setOnClickListener(this);
        ViewFinder.findView(this, R.id.rl_right).setOnClickListener(this);

        // The exposure probe fires each time initView runs.
        ActionProbeHelper.teamCostExposureProbe();
    }

    @Override
    public void initData() {
        // The presenter is created here, so no load can happen before initData.
        presenter = new TeamCostPresenter2(this);
        // 获取 管理部门列表数据
        orgList = ManagerOrgDialogUtils.getCachedManagerOrgBeans();
        // With no stored org id, loading waits for the dialog; the choice arrives in
        // OrgSelectCallback, which sets selectedOrg and loads.
        if (TextUtils.isEmpty(PrefUtils.getManageOrgId())) {
            ManagerOrgDialogUtils.showManagerOrgDialog(this, orgList, null,  new OrgSelectCallback());
        } else {
            // 根据缓存中的部门id选中部门
            for (ManagerOrgBean b : orgList) {
                // If no cached org matches the stored id, nothing is selected or loaded, and the
                // charts keep their no-data text. Every matching entry gets selected and triggers
                // its own load.
                if (PrefUtils.getManageOrgId().equals(b.getOrgId())) {
                    b.setSelect(true);
                    selectedOrg = b;
                    // 设置部门名称
                    titleBar.setTitleRight(b.getOrgName());
                    // 调用接口获取数据
                    presenter.loadTeamCost(selectedOrg.getOrgId(), DateUtils.formatDate(new Date().getTime()));
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TeamCostActivity.class);
        // The end-of-click tracking calls at the bottom run for every branch, including ids that
        // match nothing here.
        if (v.getId() == R.id.fl_common_title_back) {
            finish();
        } else if (v.getId() == R.id.fl_common_right_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_manager_org_name) {
            ManagerOrgDialogUtils.showManagerOrgDialog(this, orgList, selectedOrg, new OrgSelectCallback());
        } else if (v.getId() == R.id.rl_left && costList != null) {
            // 当前月份
            int nowIndex = costList.indexOf(selectedCost);
            // The first month is already shown. The tracking calls are repeated because the early
            // return skips the ones at the end of the method.
            if (nowIndex == 0) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Stepping back always leaves a later month, so the right arrow is re-enabled. If the
            // click was on index 1 the new month is index 0, and the left arrow is disabled.
            nextDateIcon.setImageResource(R.drawable.mine_ic_arrow_right_enable);
            showTeamCost(costList.get(nowIndex - 1));
            if (nowIndex == 1) {
                preDateIcon.setImageResource(R.drawable.mine_ic_arrow_left_unable);
            }
        } else if (v.getId() == R.id.rl_right && costList != null) {
            // 当前月份
            int nowIndex = costList.indexOf(selectedCost);
            // The last month is already shown, so the click only closes the tracking and returns.
            if (nowIndex == (costList.size() - 1)) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showTeamCost(costList.get(nowIndex + 1));
            // For example, with 4 months and index 2 selected, this shows index 3 and disables the
            // right arrow. The left arrow is enabled because an earlier month now always exists.
            if (nowIndex == (costList.size() - 2)) {
                nextDateIcon.setImageResource(R.drawable.mine_ic_arrow_right_unable);
            }
            preDateIcon.setImageResource(R.drawable.mine_ic_arrow_left_enable);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    public void setDate(long date) {
    }

    @Override
    public void setTeamCost(List<TeamCostBean.TeamCost> teamCostList) {
        // Null or empty results clear the figures and the charts, so no earlier org's costs stay
        // under the org now selected; nothing is cached and the arrows do nothing.
        if (CollectionUtils.isEmpty(teamCostList)) {
            // Clearing costList makes the arrow branches in onClick do nothing until a non-empty
            // list arrives.
            costList = null;
            for (TextView text : Arrays.asList(yearText, monthText, totalCostIntText, totalCostDecimalText,
                    salaryCostIntText, salaryCostDecimalText, salaryCompareText, salaryComparePercentText,
                    overtimeCostIntText, overtimeCostDecimalText, overtimeCompareText, overtimeComparePercentText)) {
                text.setText("");
                text.setBackground(null);
                text.setCompoundDrawables(null, null, null, null);
            }
            salaryChart.clear();
            overtimeChart.clear();
            return;
        }
        // The list is cached under selectedOrg, which both load paths set before calling the
        // presenter. Empty lists never reach the cache, because they return above.
        costList = teamCostList;
        costCache.put(selectedOrg.getOrgId(), teamCostList);
        // The last entry is shown first, which matches the right arrow being disabled by
        // resetDateIcons.
        showTeamCost(teamCostList.get(teamCostList.size() - 1));
        resetDateIcons();
        drawChart(TYPE_SALARY_COST);
        drawChart(TYPE_OVERTIME_COST);
    }

    /**
     * Assumes the last month is selected: the right arrow is always disabled, and the left arrow
     * is enabled only when an earlier month exists.
     */
    private void resetDateIcons() {
        nextDateIcon.setImageResource(R.drawable.mine_ic_arrow_right_unable);
        preDateIcon.setImageResource(costList.size() > 1 ? R.drawable.mine_ic_arrow_left_enable : R.drawable.mine_ic_arrow_left_unable);
    }

    /**
     * Reselecting the current org does nothing. A new org is loaded from the presenter the first
     * time, and later redrawn from costCache. This class only adds entries to costCache, so a
     * cached org is never reloaded while the activity lives.
     */
    class OrgSelectCallback implements ManagerOrgDialogUtils.OnManagerOrgSelectListener {

        @Override
        public void onOrgSelected(ManagerOrgBean org) {
            if (selectedOrg == null || !selectedOrg.getOrgId().equals(org.getOrgId())) {
                // 重新加载数据
                selectedOrg = org;
                titleBar.setTitleRight(org.getOrgName());
                if (costCache.get(selectedOrg.getOrgId()) == null) {
                    presenter.loadTeamCost(selectedOrg.getOrgId(), DateUtils.formatDate(new Date().getTime()));
                } else {
                    // 展示缓存数据
                    costList = costCache.get(selectedOrg.getOrgId());
                    // Cached lists are always non-empty, because setTeamCost returns before
                    // caching an empty one, so the last index is valid.
                    showTeamCost(costList.get(costList.size() - 1));
                    resetDateIcons();
                    drawChart(TYPE_SALARY_COST);
                    drawChart(TYPE_OVERTIME_COST);
                }
            }
        }
    }

    /**
     * selectedCost is assigned first, so onClick's indexOf finds the month now on screen.
     */
    private void showTeamCost(TeamCostBean.TeamCost cost) {
        selectedCost = cost;
        // 显示总成本数据
        // 格式化工具
        DecimalFormat df = new DecimalFormat("###,##0.00");
        // Dates are expected as year and month joined by '_'. The text before the underscore goes
        // to the year view, and the text after it, plus 月, goes to the month view.
        String date = selectedCost.getDate();
        yearText.setText(date.split("_")[0]);
        monthText.setText(date.split("_")[1] + "月");
        // Every amount arrives as a string and is parsed with Double.parseDouble, which throws on
        // null or non-numeric text.
        double totalCost = Double.parseDouble(selectedCost.getTotalCost());
        double salaryCost = Double.parseDouble(selectedCost.getSalaryCost());
        double salaryCompareCost = Double.parseDouble(selectedCost.getSalaryCompareCost());
        double salaryComparePercent = Double.parseDouble(selectedCost.getSalaryComparePercent());
        double overtimeCost = Double.parseDouble(selectedCost.getOvertimeCost());
        double overtimeCompareCost = Double.parseDouble(selectedCost.getOvertimeCompareCost());
        double overtimeComparePercent = Double.parseDouble(selectedCost.getOvertimeComparePercent());
        totalCostIntText.setText(df.format(totalCost).split("\\.")[0]);
        totalCostDecimalText.setText("." + df.format(totalCost).split("\\.")[1]);
        salaryCostIntText.setText(df.format(salaryCost).split("\\.")[0]);
        salaryCostDecimalText.setText("." + df.format(salaryCost).split("\\.")[1]);
        // Zero shows 持平 in the neutral color. A positive difference gets an explicit "+" and color
        // c_FE5E62. A negative one keeps the minus sign from the formatter and uses c_4ECB73.
        if (salaryCompareCost == 0) {
            salaryCompareText.setText("持平");
            salaryCompareText.setTextColor(getResources().getColor(R.color.c_010101));
        } else if (salaryCompareCost > 0) {
            salaryCompareText.setTextColor(getResources().getColor(R.color.c_FE5E62));
            salaryCompareText.setText("+" + df.format(salaryCompareCost));
        } else {
            // 数值小于0
            salaryCompareText.setTextColor(getResources().getColor(R.color.c_4ECB73));
            salaryCompareText.setText(df.format(salaryCompareCost));
        }
        // The badge's background and left icon follow the sign, while the number itself is shown
        // without a sign. A zero percent removes any icon left over from an earlier month.
        if (salaryComparePercent == 0) {
                salaryComparePercentText.setTextColor(getResources().getColor(R.color.c_010101));
                salaryComparePercentText.setBackgroundResource(R.drawable.mine_bg_cost_same);
                salaryComparePercentText.setCompoundDrawables(null, null, null, null);
                salaryComparePercentText.setCompoundDrawablePadding(2);
        } else if (salaryComparePercent > 0) {
            salaryComparePercentText.setTextColor(getResources().getColor(R.color.c_FE5E62));
            salaryComparePercentText.setBackgroundResource(R.drawable.mine_bg_cost_up);
            // 获取图标资源
            Drawable drawUp = getResources().getDrawable(R.drawable.mine_ic_cost_up);
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
            // the drawable's minimum size first; without this the icon would not appear.
            drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());
            // 给左边添加小图标
            salaryComparePercentText.setCompoundDrawables(drawUp, null, null, null);
            salaryComparePercentText.setCompoundDrawablePadding(2);
        } else {
            // 数值小于0
            salaryComparePercentText.setTextColor(getResources().getColor(R.color.c_4ECB73));
            salaryComparePercentText.setBackgroundResource(R.drawable.mine_bg_cost_down);
            // 获取图标资源
            Drawable downUp = getResources().getDrawable(R.drawable.mine_ic_cost_down);
            downUp.setBounds(0, 0, downUp.getMinimumWidth(), downUp.getMinimumHeight());
            // 给左边添加小图标
            salaryComparePercentText.setCompoundDrawables(downUp, null, null, null);
            salaryComparePercentText.setCompoundDrawablePadding(2);
        }
        // The sign is removed because the icon and color already show direction. For example,
        // -12.6 rounds to -13 and is shown as "13%".
        salaryComparePercentText.setText(String.valueOf(Math.round(salaryComparePercent)).replace("-", "").replace("+", "") + "%");
        // 显示加班费
        if (overtimeCompareCost == 0) {
            overtimeCompareText.setText("持平");
            overtimeCompareText.setTextColor(getResources().getColor(R.color.c_010101));
        } else if (overtimeCompareCost > 0) {
            overtimeCompareText.setTextColor(getResources().getColor(R.color.c_FE5E62));
            overtimeCompareText.setText("+" + df.format(overtimeCompareCost));
        } else {
            // 数值小于0
            overtimeCompareText.setTextColor(getResources().getColor(R.color.c_4ECB73));
            overtimeCompareText.setText(df.format(overtimeCompareCost));
        }
        if (overtimeComparePercent == 0) {
            overtimeComparePercentText.setTextColor(getResources().getColor(R.color.c_010101));
            overtimeComparePercentText.setBackgroundResource(R.drawable.mine_bg_cost_same);
            overtimeComparePercentText.setCompoundDrawables(null, null, null, null);
        } else if (overtimeComparePercent > 0) {
            overtimeComparePercentText.setTextColor(getResources().getColor(R.color.c_FE5E62));
            overtimeComparePercentText.setBackgroundResource(R.drawable.mine_bg_cost_up);
            // 获取图标资源
            Drawable drawUp = getResources().getDrawable(R.drawable.mine_ic_cost_up);
            drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());
            // 给左边添加小图标
            overtimeComparePercentText.setCompoundDrawables(drawUp, null, null, null);
        } else {
            // 数值小于0
            overtimeComparePercentText.setTextColor(getResources().getColor(R.color.c_4ECB73));
            overtimeComparePercentText.setBackgroundResource(R.drawable.mine_bg_cost_down);
            // 获取图标资源
            Drawable downUp = getResources().getDrawable(R.drawable.mine_ic_cost_down);
            downUp.setBounds(0, 0, downUp.getMinimumWidth(), downUp.getMinimumHeight());
            // 给左边添加小图标
            overtimeComparePercentText.setCompoundDrawables(downUp, null, null, null);
        }
        overtimeCostIntText.setText(df.format(overtimeCost).split("\\.")[0]);
        overtimeCostDecimalText.setText("." + df.format(overtimeCost).split("\\.")[1]);
        overtimeComparePercentText.setText(String.valueOf(Math.round(overtimeComparePercent)).replace("-", "").replace("+", "") + "%");
    }

    /**
     * Any type other than TYPE_SALARY_COST draws the overtime chart. All axis, marker and data
     * settings are reapplied on each call, so redrawing after an org change fully replaces the
     * earlier setup.
     */
    private void drawChart(int typeOfChart) {
        CombinedChart chart;
        if (typeOfChart == TYPE_SALARY_COST) {
             chart = salaryChart;
        } else {
            chart = overtimeChart;
        }
        List<String> xAxisValue = new ArrayList<>();
        // Labels are built in costList order, so label i lines up with the entries at x = i
        // created by createBarData and createLineData.
        for (TeamCostBean.TeamCost c : costList) {
            String month = c.getDate().split("_")[1] + "月";
            xAxisValue.add(month);
        }
        chart.getDescription().setEnabled(false);

        // 是否双指缩放
        chart.setPinchZoom(false);
        // 是否双指/单指进行缩放
        chart.setScaleEnabled(false);
        // 绘制背景
        chart.setDrawBarShadow(true);


        // The bars and line grow upward for half a second on every redraw.
        chart.animateY(500);

        // 得到X轴
        XAxis xAxis = chart.getXAxis();
        // 设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置X轴是否可见
        xAxis.setDrawGridLines(false);
        // 设置是否绘制X轴上的对应值(标签)
        xAxis.setGranularityEnabled(true);
        // 设置X轴两个值之间的间隔
        xAxis.setGranularity(1f);
        // 设置X轴坐标之间的最小间隔
        xAxis.setLabelCount(12);
        // 设置是否绘制X轴的网格线
        xAxis.setDrawAxisLine(true);
        // 设置x轴的网格大小
        xAxis.setGridLineWidth(1f);
        // 设置网格格线颜色
        xAxis.setGridColor(getResources().getColor(R.color.c_E5E5E5));
        // 设置坐标轴标签颜色
        xAxis.setTextColor(getResources().getColor(R.color.c_A0A0A0));
        // 设置避免折线和bar第一条柱子挤一起
        xAxis.setAvoidFirstLastClipping(false);

        // 修改X轴的文本显示
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));


        chart.getAxisRight().setEnabled(false);
        // 图例
        chart.getLegend().setEnabled(false);

        // The left axis starts at 0 and carries both the bars and the line, since both data sets
        // depend on it.
        YAxis leftAxis = chart.getAxisLeft();
        // 将Y轴上的标签绘制在图表框外
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 是否绘制Y轴上的值(标签)
        leftAxis.setDrawGridLines(true);
        // 是否缩放Y轴的标签
        leftAxis.setDrawTopYLabelEntry(true);
        // 为 Y 轴设置标签的旁边设置额外的空间
        leftAxis.enableGridDashedLine(5f, 5f, 5f);
        leftAxis.setDrawZeroLine(true);
        // 设置Y轴网格线的颜色
        leftAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
        // 设置Y轴上每个值的绘制线条的宽度
        leftAxis.setZeroLineWidth(1f);
        // 设置是否绘制Y轴坐标线
        leftAxis.setGranularityEnabled(true);
        // 设置坐标标签的颜色
        leftAxis.setTextColor(getResources().getColor(R.color.c_666666));
        // 设置下面的注解
        leftAxis.setDrawAxisLine(false);
        // 设置最小值
        leftAxis.setAxisMinimum(0f);


        // Bars and line hold the same y values for each month, so the line traces the bar tops.
        CombinedData data = new CombinedData();
        //创建柱状图的数据
        data.setData(createBarData(typeOfChart));
        //创建折线图的数据
        data.setData(createLineData(typeOfChart));
        //设置X轴最大的坐标
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        xAxis.setAxisMinimum(data.getXMin() - 0.5f);

        // A new marker is built for each draw and receives the chart type, so it can tell salary
        // from overtime.
        TeamCostMarkerView mv = new TeamCostMarkerView(this, R.layout.custom_team_cost_marker_view, typeOfChart);
        mv.setChartView(chart);
        chart.setMarker(mv);

        // 设置折线数据点离图表右边的宽度
        chart.setExtraRightOffset(30f);

        // The data is set after the axes are configured, and invalidate triggers the redraw.
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Salary values are divided by 10000 and overtime values are used as they are; for example, a
     * salary of 256000 plots as 25.6. Each entry carries its TeamCost object as entry data.
     */
    private LineData createLineData(int typeOfChart) {
        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < costList.size(); i++) {
            TeamCostBean.TeamCost c = costList.get(i);
            if (typeOfChart == TYPE_SALARY_COST) {
                entries.add(
                        new Entry(i, (float) (Double.parseDouble(c.getSalaryCost()) / 10000.0),
                                c));
            } else {
                entries.add(
                        new Entry(i, (float) Double.parseDouble(c.getOvertimeCost()),
                                c));
            }
        }

        LineDataSet set = new LineDataSet(entries, "Line DataSet");
        // 设置线条颜色
        set.setColor(getResources().getColor(R.color.c_39A1FF));
        set.setLineWidth(2f);
        // 设置数据的点的颜色
        set.setCircleColor(getResources().getColor(R.color.c_39A1FF));
        // 设置数据点的大小
        set.setCircleRadius(4f);
        // 设置数据点空心圆的圈的线的大小
        set.setCircleHoleRadius(2f);
        // 设置数据点是空心的圆

        set.setDrawCircles(true);
        set.setDrawCircleHole(true);
        // 设置数据点空心圆的颜色
        set.setCircleHoleColor(getResources().getColor(R.color.c_FFFFFF));
        // 设置数据曲线的填充色
        set.setFillColor(getResources().getColor(R.color.c_39A1FF));
        // 设置数据折线的模式 默认直线
        set.setMode(LineDataSet.Mode.LINEAR);
        // 设置数据点的值是否可见
        set.setHighlightEnabled(false);
        // 设置点标签的字体大小
        set.setValueTextSize(10f);
        // 设置与左侧坐标轴进行同步
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The single line data set is returned for the CombinedData built in drawChart.
        d.addDataSet(set);
        return d;
    }

    /**
     * The bars use the same per-month values as createLineData, including the division by 10000
     * for salary. Only the bar color depends on the type.
     */
    private BarData createBarData(int typeOfChart) {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < costList.size(); i++) {
            TeamCostBean.TeamCost c = costList.get(i);
            if (typeOfChart == TYPE_SALARY_COST) {
                barEntries.add(
                        new BarEntry(i, (float) (Double.parseDouble(c.getSalaryCost()) / 10000.0)));
            } else {
                barEntries.add(
                        new BarEntry(i, (float) Double.parseDouble(c.getOvertimeCost())));
            }
        }

        BarDataSet set = new BarDataSet(barEntries, "Bar 1");
        // 设置此DataSet条形图的颜色
        if (typeOfChart == TYPE_SALARY_COST) {
            set.setColor(getResources().getColor(R.color.c_FBBF00));
        } else {
            set.setColor(getResources().getColor(R.color.c_FF7519));
        }
        // 设置字体大小
        set.setValueTextSize(10f);
        // 设置与左侧坐标轴进行同步
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 设置背景色
        set.setBarShadowColor(Color.parseColor("#33D7D7D7"));
        // A bar width of 0.55 of a unit leaves gaps between neighboring months.
        BarData d = new BarData(set);
        // 设置底部柱子的宽度
        d.setBarWidth(0.55f);
        // 是否为柱子显示值
        d.setHighlightEnabled(false);
        return d;
    }
}
