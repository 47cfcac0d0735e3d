/*
 * Shows a stacked bar chart and a list of monthly team talk results for one managed department.
 * initView finds the views and sets the default month, and initData builds the bar colors and the
 * presenter, then picks a department. The department comes from the cached org list, matched
 * against the stored org id, or else from a selection dialog. Picking a department or a month
 * calls refreshData, which asks the presenter for the selected month and org id. The presenter
 * answers through getTeamTalkResultSuccess, which rebuilds the chart and the list from the same
 * bean list.
 */
package com.prisalin.yunshome.mine.ui.activity.teamtalk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonRightTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.adapter.TeamTalkAdapter;
import com.prisalin.yunshome.mine.bean.TeamTalkBean;
import com.prisalin.yunshome.mine.presenter.TeamTalkResultPresenter;
import com.prisalin.yunshome.mine.custom.DividerDecoration;
import com.prisalin.yunshome.mine.util.StackedBarFormatter;
import com.prisalin.yunshome.mine.util.listener.IndexListener;
import com.prisalin.yunshome.mine.view.TeamTalkListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Title:ManagerTeamTalkActivity
 * Description: 团队谈心统计
 */
@Instrumented
public class ManagerTeamTalkActivity extends BaseMvpActivity<TeamTalkResultPresenter>
        implements View.OnClickListener, OnChartValueSelectedListener, TeamTalkListView {
    private CommonRightTitleBar titleBar;
    private BarChart barChart;
    private XAxis xAxis;
    /**
     * One label per bean, in bean order, so label index i names the bar whose x value is i.
     */
    private List<String> dateLabels;
    /**
     * Four colors, one per stack segment, in the same order as the values pushed into each
     * BarEntry.
     */
    private List<Integer> barColors;
    /**
     * Reused across loads: it is cleared and refilled, not replaced.
     */
    private ArrayList<BarEntry> barEntries;
    private RecyclerView recyclerView;
    private TeamTalkAdapter adapter;
    /**
     * Copy of the last loaded result, read by the row click listener to map a list position to its
     * bean.
     */
    private ArrayList<TeamTalkBean> teamTalkBeans;

    private TimePickerView timePicker;
    private TextView dateText;
    private List<ManagerOrgBean> orgs;
    /**
     * Read by refreshData for the org id; initOrgSelection falls back to an empty ManagerOrgBean
     * when no department was matched.
     */
    private ManagerOrgBean selectedOrg;
    // 当前选中的月份
    private String selectedMonth;
    // 团队回谈列表P层
    private TeamTalkResultPresenter talkResultPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ManagerTeamTalkActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_manager_team_talk;
    }

    /**
     * Assigns the title bar, chart, list and date views that the later steps write to, so it must
     * run before initOrgSelection touches titleBar.
     */
    @Override
    public void initView() {
        // 设置状态栏背景色
        StatusBarUtils.setStatusBarColor(this, R.color.c_FFFFFF);
        titleBar = ViewFinder.findView(this, R.id.ctb_team_talk_title);

        barChart = findViewById(R.id.bc_team_talk_result);
        barChart.setNoDataText("暂无数据");
        recyclerView = findViewById(R.id.rl_team_talk_list);
        dateText = findViewById(R.id.tv_team_talk_select_date);

        titleBar.setOnBackClickListener(this);
        titleBar.setRightTextOnClickListener(this);
        dateText.setOnClickListener(this);
        // The default month is two months before today, for example March when the screen opens in
        // May; it is kept only as text produced by DateUtils.formatDate.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -2);
        selectedMonth = DateUtils.formatDate(calendar.getTime());
    }

    //初始化部门数据
    private void initOrgSelection() {
        // The list object is kept and cleared so that showOrgPicker and the dialog share one
        // instance.
        if (orgs == null) {
            orgs = new ArrayList<>();
        } else {
            orgs.clear();
        }
        // Copies the cached department list; if the cache is null the list stays empty and the
        // next branch handles it.
        if (ManagerOrgDialogUtils.getCachedManagerOrgBeans() != null) {
            orgs.addAll(ManagerOrgDialogUtils.getCachedManagerOrgBeans());
        }
        // With no departments, the title only prompts for a choice and no data is loaded.
        if (CollectionUtils.isEmpty(orgs) || orgs.size() <= 0) {
            //无管理部门数据
            titleBar.setTitleRight("请选择部门");
            ToastUtils.show("暂无管理部门");
        } else {
            // With a stored org id, the first department with the same id is marked selected,
            // shown and loaded; if none matches, nothing is loaded and selectedOrg is left as it
            // was.
            if (!TextUtils.isEmpty(PrefUtils.getOrgId())) {
                for (ManagerOrgBean org : orgs) {
                    if (PrefUtils.getOrgId().equals(org.getOrgId())) {
                        selectedOrg = org;
                        selectedOrg.setSelect(true);
                        titleBar.setTitleRight(selectedOrg.getOrgName());
                        refreshData();
                        break;
                    }
                }
            } else {
                // Without a stored org id, the user is asked to choose, with no preselected entry;
                // loading starts only from the selection callback.
                titleBar.setTitleRight("请选择部门");
                ManagerOrgDialogUtils.showManagerOrgDialog(this, orgs, null, new ManagerOrgDialogUtils.OnManagerOrgSelectListener() {
                    @Override
                    public void onOrgSelected(ManagerOrgBean orgBean) {
                        selectedOrg = orgBean;
                        titleBar.setTitleRight(selectedOrg.getOrgName());
                        refreshData();
                    }
                });
            }
        }
        // Runs after every branch, so a department that was not matched leaves an empty bean
        // rather than null.
        if (selectedOrg == null)
            selectedOrg = new ManagerOrgBean();
    }

    //展示图表
    private void setupChart(ArrayList<TeamTalkBean> beanList) {
        // An empty or missing result clears the chart so it shows its no-data text, and skips the
        // label and axis setup.
        if (CollectionUtils.isEmpty(beanList)) {
            barChart.clear();
            return;
        }
        if (dateLabels == null) {
            dateLabels = new ArrayList<>();
        } else {
            dateLabels.clear();
        }
        // Builds the axis text from each bean's month, for example a month value of 3 gives "3月份".
        for (int i = 0; i < beanList.size(); i++) {
            String str = beanList.get(i).getThisMonth() + "月份";
            dateLabels.add(str);
        }
        //设置图表的基础属性
        barChart.setOnChartValueSelectedListener(this);
        barChart.getDescription().setEnabled(false);
        // 最多显示 12 个数值标签
        barChart.setMaxVisibleValueCount(12);
        // 是否支持双指缩放
        barChart.setPinchZoom(false);
        barChart.setNoDataText("暂无数据");
        // 是否绘制网格背景
        barChart.setDrawGridBackground(false);
        // 是否绘制柱状阴影
        barChart.setDrawBarShadow(false);
        // 数值是否绘制在柱体上方
        barChart.setDrawValueAboveBar(false);
        // 是否整根高亮堆叠柱
        barChart.setHighlightFullBarEnabled(false);
        barChart.getDescription().setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        // 控制 Y 轴标签显示的位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 是否绘制网格线
        leftAxis.setDrawGridLines(true);
        // 设置虚线绘制模式
        leftAxis.setDrawZeroLine(true);
        // 设置网状线条颜色
        leftAxis.setZeroLineColor(getResources().getColor(R.color.c_CCCCCC));
        // With granularity on and five labels forced, the left axis always starts at 0 and is
        // split into four equal steps.
        leftAxis.setGranularityEnabled(true);
        leftAxis.setTextColor(getResources().getColor(R.color.c_909090));
        leftAxis.setDrawAxisLine(false);
        // 两个参数，一个是要展示的数量，另一个表示是否要精确展示number个数量
        leftAxis.setLabelCount(5, true);
        leftAxis.setAxisMinimum(0f);

        // Kept in a field; the right axis is turned off so only the left one shows counts.
        xAxis = barChart.getXAxis();
        barChart.getAxisRight().setEnabled(false);
        //控制 X 轴标签显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 是否绘制网格线
        xAxis.setDrawGridLines(false);
        // 是否绘制 X 轴
        xAxis.setGranularityEnabled(true);
        // 中间有多少个间隔点的处理
        xAxis.setGranularity(1f);
        xAxis.setTextColor(getResources().getColor(R.color.c_666666));
        xAxis.setAvoidFirstLastClipping(false);
        // Turns an x index into the label at that index, for example x = 0 shows
        // dateLabels.get(0).
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dateLabels));
        Legend l = barChart.getLegend();
        l.setEnabled(false);

        // 设置图表数据
        updateChartData(beanList);

    }

    //设置堆积条颜色
    private void initBarColors() {
        // Order matters: the colors paint the mid, bad, perfect and unfinished segments of each
        // bar.
        barColors = Arrays.asList(getResources().getColor(R.color.c_739FF9),
                getResources().getColor(R.color.c_EF4B4B),
                getResources().getColor(R.color.c_73DEB3),
                getResources().getColor(R.color.c_7585A2));
    }

    //设置图表数据
    private void updateChartData(ArrayList<TeamTalkBean> beanList) {
        if (barEntries == null) {
            barEntries = new ArrayList<>();
        } else {
            barEntries.clear();
        }
        // Each bean becomes one stacked bar at x = i. For example mid 2, bad 1, perfect 5 and
        // unfinished 0 give segments 2, 1, 5 and 0, stacked to a height of 8.
        for (int i = 0; i < beanList.size(); i++) {
            barEntries.add(new BarEntry(i, new float[]{
                    CollectionUtils.toFloat(beanList.get(i).getMidNum()),
                    CollectionUtils.toFloat(beanList.get(i).getBadNum()),
                    CollectionUtils.toFloat(beanList.get(i).getPerfectNum()),
                    CollectionUtils.toFloat(beanList.get(i).getUnfinishNum())
            }));
        }
        BarDataSet set1;
        // When the chart already holds a data set, only its values are swapped and both layers are
        // told the data changed, so the colors and value formatter set on the first build stay.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(barEntries);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // First build: it needs barColors, so initBarColors must have run before any result
            // arrives.
            set1 = new BarDataSet(barEntries, "");
            set1.setDrawIcons(false);
            set1.setColors(barColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueFormatter(new StackedBarFormatter(true, "", 0));
            data.setValueTextSize(8f);
            data.setValueTextColor(Color.WHITE);
            //设置数据
            barChart.setData(data);
        }
        // Redraws with the new or replaced entries.
        barChart.invalidate();//刷新数据
    }

    @Override
    public void initData() {
        // Colors come first and the presenter second, because initOrgSelection may call
        // refreshData at once and its result then builds a new data set.
        initBarColors();
        talkResultPresenter = new TeamTalkResultPresenter(this);
        initOrgSelection();
    }

    /**
     * Results come back through getTeamTalkResultSuccess; selectedMonth and selectedOrg must be
     * set before this runs.
     */
    private void refreshData() {
        talkResultPresenter.loadTeamTalkResult(selectedMonth, selectedOrg.getOrgId());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ManagerTeamTalkActivity.class);
        // The back and department-name ids belong to views inside the title bar, and the date id
        // is the month text set in initView.
        if (view.getId() == R.id.fl_common_right_title_back) {
            finish();
        } else if (view.getId() == R.id.tv_manager_org_name) {
            showOrgPicker();
        } else if (view.getId() == R.id.tv_team_talk_select_date) {
            showDatePicker("请选择月份");
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //选择部门
    private void showOrgPicker() {
        // Without cached departments there is nothing to pick, so only a toast is shown.
        if (CollectionUtils.isEmpty(orgs)) {
            ToastUtils.show("无管理部门数据");
            return;
        }
        // The current department is passed in as the preselected entry, and the choice replaces it
        // and reloads the data.
        ManagerOrgDialogUtils.showManagerOrgDialog(this, orgs, selectedOrg, new ManagerOrgDialogUtils.OnManagerOrgSelectListener() {
            @Override
            public void onOrgSelected(ManagerOrgBean orgBean) {
                selectedOrg = orgBean;
                titleBar.setTitleRight(selectedOrg.getOrgName());
                refreshData();
            }
        });
    }

    private void showDatePicker(String title) {
        // Both calendars start at the current time.
        Calendar startDate = Calendar.getInstance();//起始时间
        Calendar endDate = Calendar.getInstance();//结束时间
        endDate.set(Calendar.MONTH, endDate.get(Calendar.MONTH));
        // The start is eleven months before the current month, and Calendar carries the negative
        // month into the previous year. For example, in March (month 2) it becomes -9, which is
        // April of last year, giving a span of twelve months.
        startDate.set(Calendar.MONTH, endDate.get(Calendar.MONTH) - 11);
        // A new picker is built on each call; the chosen date is formatted the same way as the
        // default month and triggers a reload.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedMonth = DateUtils.formatDate(date);
                refreshData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(16)//标题文字大小
                .setTitleText(title)//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.c_646464))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.c_38A0FF))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.c_38A0FF))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.c_F7F7F7))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.c_FFFFFF))//滚轮背景颜色
                .setDate(endDate)// 默认选中的时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        timePicker.show();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * The chart is rebuilt first, then the list data.
     */
    @Override
    public void getTeamTalkResultSuccess(ArrayList<TeamTalkBean> beanList) {
        setupChart(beanList);
        // The copy is kept so that row clicks resolve positions against the latest result.
        if (teamTalkBeans == null) {
            teamTalkBeans = new ArrayList<>();
        } else {
            teamTalkBeans.clear();
        }
        teamTalkBeans.addAll(beanList);
        // The adapter, layout manager and divider are set up only once, so repeated loads do not
        // stack extra divider decorations on the list.
        if (adapter == null) {
            adapter = new TeamTalkAdapter(this, new IndexListener() {
                @Override
                public void onIndexChanged(int position) {
                    // Opens the detail with the stored employee id as the leader id, and the
                    // clicked bean's years value as the prcode argument.
                    TeamTalkDetailActivity.start(ManagerTeamTalkActivity.this,
                            PrefUtils.getEmpId(),
                            teamTalkBeans.get(position).getYears());
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new DividerDecoration(this, DividerItemDecoration.VERTICAL, 30,
                    getResources().getColor(R.color.c_F8F8F8)));
            recyclerView.setAdapter(adapter);
        }
        // The adapter receives the list passed in, while row clicks read the teamTalkBeans copy;
        // both hold the same beans in the same order.
        adapter.setTeamTalks(beanList);
    }
}
