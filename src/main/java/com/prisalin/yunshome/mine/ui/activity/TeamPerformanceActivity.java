/*
 * Shows a team performance screen with five charts and a member ranking list, all drawn with the
 * MPAndroidChart library. Views are bound in initView, and initData then either asks the user to
 * pick a managed organization or restores the stored one. Either path ends in refreshData, which
 * builds datasets for the current and subordinate organizations and hands each one to a render
 * method. The render methods share the field views and the monthLabels list, and each rebuilds its
 * chart's axes and data. Click handling moves the displayed year through yearOffset and, once an
 * organization is selected, asks the presenter for that year's data.
 */
package com.prisalin.yunshome.mine.ui.activity;

import static java.util.Calendar.YEAR;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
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
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonRightTitleBar;
import com.prisalin.yunshome.common.ui.widgets.MessageDialogBuilder;
import com.prisalin.yunshome.common.utils.DialogEnum;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.BelongToOrgPerformanceBean;
import com.prisalin.yunshome.mine.bean.IndexBean;
import com.prisalin.yunshome.mine.bean.MemberNoBean;
import com.prisalin.yunshome.mine.bean.OrganizationPerformanceBean;
import com.prisalin.yunshome.mine.custom.MyMarkerView;
import com.prisalin.yunshome.mine.presenter.OrganizationPerformancePresenter;
import com.prisalin.yunshome.mine.adapter.PerformanceAdapter;
import com.prisalin.yunshome.mine.view.OrganizationPerformanceView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as both the MVP view for OrganizationPerformancePresenter and the single click listener for
 * the title bar and the four previous/next frames, so onClick dispatches on view id.
 */
@Instrumented
public class TeamPerformanceActivity extends BaseMvpActivity<OrganizationPerformancePresenter>
    implements OrganizationPerformanceView, View.OnClickListener {
  private static final String TAG = TeamPerformanceActivity.class.getSimpleName();

  private RecyclerView subTeamRankList;
  private TextView performanceDateView;
  private TextView subPerformanceDateView;
  private HorizontalBarChart subPerformanceRankChart;
  private CombinedChart subPerformanceCombinedChart;
  private CommonRightTitleBar titleBar;
  private BarChart performanceBarChart;
  private CombinedChart performanceCombinedChart;
  private BarChart subPerformanceBarChart;
  /**
   * Formats a year as four digits.
   */
  private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy");
  private SimpleDateFormat mQueryFormat = new SimpleDateFormat("yyyyMM");
  /**
   * Signed number of years between the displayed year and the year held in calendar. Each
   * previous/next click changes it by one, so the shown year is always calendar's year plus this
   * offset.
   */
  private int yearOffset = 0;
  /**
   * Twelve month labels rebuilt by renderPerformanceChart. Both the x-axis formatter and each bar
   * entry's data read them, and their count sets the grouped axis width.
   */
  private List<String> monthLabels;
  private OrganizationPerformancePresenter performancePresenter;
  private PerformanceAdapter memberAdapter;
  /**
   * Backing list shared with memberAdapter. The adapter holds this same instance, so appending
   * here and calling notifyDataSetChanged is enough to update the list view.
   */
  private List<MemberNoBean> members = new ArrayList<>();
  /**
   * Base date captured once in initData. Year navigation works on clones of it, so it never
   * changes after that.
   */
  private Calendar calendar;
  /**
   * Organization currently chosen. It stays null until the picker dialog returns or a cached org
   * matches the stored id, and while null the year buttons only relabel without loading.
   */
  private ManagerOrgBean selectedOrg;
  /**
   * Cached organizations offered by the picker dialog and searched in initData for the stored
   * selection.
   */
  private List<ManagerOrgBean> managerOrgs;

  public TeamPerformanceActivity(){}
  /**
   * Launches this screen from any Context. A non-activity context may need FLAG_ACTIVITY_NEW_TASK,
   * which is not added here.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, TeamPerformanceActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getContentView() {
    return R.layout.mine_act_team_performance;
  }

  /**
   * Binds every view before initData runs, because initData and refreshData read titleBar and the
   * charts directly. The presenter is created last, with this activity as its view.
   */
  @Override
  public void initView() {
    performanceBarChart = ViewFinder.find(this, R.id.bc_performance);
    performanceCombinedChart = ViewFinder.find(this, R.id.cc_performance);
    subPerformanceBarChart = ViewFinder.find(this, R.id.bc_sub_performance);
    subPerformanceCombinedChart = ViewFinder.find(this, R.id.cc_sub_performance);
    subPerformanceRankChart = ViewFinder.find(this, R.id.hb_sub_performance_rank);
    performanceDateView = ViewFinder.find(this, R.id.tv_performance_date);
    subPerformanceDateView = ViewFinder.find(this, R.id.tv_sub_performance_date);
    subTeamRankList = ViewFinder.find(this, R.id.rv_sub_team_rank);
    titleBar = ViewFinder.find(this, R.id.crtb);
    // The "no data" text set below is what a chart shows after the render methods call clear() on
    // empty input.
    titleBar.setTitle("团队绩效");
    performanceBarChart.setNoDataText("暂无可用数据");
    performanceCombinedChart.setNoDataText("暂无可用数据");
    subPerformanceBarChart.setNoDataText("暂无可用数据");
    subPerformanceCombinedChart.setNoDataText("暂无可用数据");
    subPerformanceRankChart.setNoDataText("暂无可用数据");

    // The back and right-title clicks reach onClick, which finishes the activity for either id.
    titleBar.setOnBackClickListener(this);
    titleBar.setRightTextOnClickListener(this);
    ViewFinder.find(this, R.id.fl_performance_pre).setOnClickListener(this);
    ViewFinder.find(this, R.id.fl_performance_next).setOnClickListener(this);
    ViewFinder.find(this, R.id.fl_sub_performance_pre).setOnClickListener(this);
    ViewFinder.find(this, R.id.fl_sub_performance_next).setOnClickListener(this);

    performancePresenter = new OrganizationPerformancePresenter(this);
  }

  /**
   * Captures the current date and the cached org list, then picks one of two start paths. With no
   * stored org id the picker dialog opens and nothing is drawn until OrgSelectListener fires.
   * Otherwise the cached org with the stored id is marked and rendered at once.
   */
  @Override
  public void initData() {
    calendar = Calendar.getInstance();
    managerOrgs = ManagerOrgDialogUtils.getCachedManagerOrgBeans();

    //首次获取管理组织或缓存的已选组织信息
    if (TextUtils.isEmpty(PrefUtils.getManageOrgId())) {
      // No org is preselected (null). The listener decides what happens after the user chooses.
      ManagerOrgDialogUtils.showManagerOrgDialog(this, managerOrgs, null,
          new OrgSelectListener());
    } else {
      // Every cached org whose id equals the stored id is marked selected, shown in the title and
      // triggers refreshData. If none match, selectedOrg stays null and no chart is drawn.
      for (ManagerOrgBean org : managerOrgs) {
        if (PrefUtils.getManageOrgId().equals(org.getOrgId())) {
          org.setSelect(true);
          selectedOrg = org;
          titleBar.setTitleRight(org.getOrgName());
          refreshData();
        }
      }
    }
    // Shows calendar's year, which matches yearOffset 0.
    performanceDateView.setText(""+calendar.get(YEAR));
  }

  /**
   * Builds datasets for all five charts plus the member list, renders them in order, and then
   * opens the modal dialog. Each call appends three more rows to members before notifying the
   * adapter.
   */
  public void refreshData(){
    //我的绩效图表渲染
    List<OrganizationPerformanceBean> myPerformanceResult = new ArrayList<>();
    for (int i = 0; i < 12; i++) {
      // Math.random() is in [0, 1), so random()*40+60 gives a score in [60, 100). For example, 0.5
      // gives 80. Both the self and previous-year values use this range.
      myPerformanceResult.add(new OrganizationPerformanceBean(String.valueOf(Math.random() * 40 + 60), String.valueOf(Math.random() * 40 + 60)));
    }
    renderPerformanceChart(myPerformanceResult);

    List<IndexBean> indexResult = new ArrayList<>();
    // Seven index rows, each with 90 as its first field and a second value of random()*20+70 in
    // [70, 90). Their third field is the category label.
    for (int i = 0; i < 7; i++) {
      indexResult.add(new IndexBean("90", String.valueOf(Math.random() * 20 + 70), "指标"+(i+1)));
    }
    renderIndexChart(indexResult);

    //下级绩效图表渲染
    List<BelongToOrgPerformanceBean> OrgPerformanceResult = new ArrayList<>();
    // Six subordinate org rows. The same list feeds both the grouped bar chart and the horizontal
    // rank chart, so their org order matches.
    for (int i = 0; i < 6; i++) {
      OrgPerformanceResult.add(new BelongToOrgPerformanceBean(String.valueOf(Math.random() * 40 + 60), String.valueOf(Math.random() * 40 + 60), "人力资源部"+ (i+1)));
    }
    renderSubPerformanceChart(OrgPerformanceResult);

    renderSubRankChart(OrgPerformanceResult);
    //下级绩效指标图表渲染
    List<IndexBean> OrgIndexResult = new ArrayList<>();
    // Subordinate index rows built the same way as the seven rows above.
    for (int i = 0; i < 7; i++) {
      OrgIndexResult.add(new IndexBean("90", String.valueOf(Math.random() * 20 + 70), "指标"+(i+1)));
    }
    renderSubIndexChart(OrgIndexResult);

    //绩效较高成员名单
    members.add(new MemberNoBean("张三", "89.8", "1"));
    // Rows are appended to the shared members list, not replaced, so repeated refreshes make it
    // grow by three each time.
    members.add(new MemberNoBean("李四", "86.7", "2"));
    members.add(new MemberNoBean("王五", "86.1", "3"));
    // On the first call the layout manager and adapter are attached. On later calls the existing
    // adapter is only notified, since it already references members.
    if (memberAdapter == null) {
      subTeamRankList.setLayoutManager(new LinearLayoutManager(this));
      subTeamRankList.hasFixedSize();
      // Turns off nested scrolling so the list scrolls with its parent container instead of on its
      // own.
      subTeamRankList.setNestedScrollingEnabled(false);
      memberAdapter = new PerformanceAdapter(this, members);
      subTeamRankList.setAdapter(memberAdapter);
    } else {
      memberAdapter.notifyDataSetChanged();
    }
    // Shown after rendering, so the charts are already drawn behind the dialog.
    showUnderConstructionDialog();
  }

  /**
   * Builds a non-cancelable message dialog at 70% of the width. Back and outside taps cannot
   * dismiss it, so its single button is the only way out, and that button closes the activity.
   */
  private void showUnderConstructionDialog() {
    MessageDialogBuilder dialogBuilder = new MessageDialogBuilder<>().with(this);
    dialogBuilder.setDialogType(DialogEnum.RIGHT);
    dialogBuilder.setTitleVisible(false);
    dialogBuilder.setContent("功能建设中，敬请期待！");
    dialogBuilder.setContentTextSize(15);
    dialogBuilder.setContentTextColor(R.color.c_1E1E1E);
    dialogBuilder.setButtonText("我知道了");
    dialogBuilder.setButtonTextColor(R.color.c_FFCE42);
    dialogBuilder.setCancelable(false);
    dialogBuilder.setWidthRatio(0.7d);
    dialogBuilder.setOnActionListener(new MessageDialogBuilder.DialogActionListener() {

      @Override
      public void onAction(String content) {
        // The button ends the whole screen, not just the dialog.
        finish();
      }
    });
    dialogBuilder.show();
  }

  @Override
  public void getOrganizationPerformanceSuccess(List<OrganizationPerformanceBean> data) {
  }

  @Override
  public void getBelongToOrgPerformanceSuccess(List<BelongToOrgPerformanceBean> data) {
  }

  @Override
  public void getIndexSuccess(List<IndexBean> data) {
  }

  @Override
  public void getBelongToIndexSuccess(List<IndexBean> data) {
  }

  @Override
  public void getPerformanceMemberNoSuccess(List<MemberNoBean> data) {
  }

  /**
   * Loading state is shown and hidden through the shared dialog helper, so showLoading and
   * hideLoading must be called in pairs.
   */
  @Override
  public void showLoading() {
    PermissionDialogHelper.showLoading(this);
  }

  @Override
  public void hideLoading() {
    PermissionDialogHelper.dismissLoading();
  }
  /**
   * Draws a grouped bar chart with two bars per month, self score and previous-year score, on a
   * left axis starting at 0. An empty list only clears the chart.
   */
  private void renderPerformanceChart(List<OrganizationPerformanceBean> data) {
    if (data.size() == 0) {
      performanceBarChart.clear();
      return;
    }
    // The labels are recreated on every call and replace the field that the x-axis formatter
    // reads.
    monthLabels = new ArrayList<String>();
    monthLabels.add("1月");
    monthLabels.add("2月");
    monthLabels.add("3月");
    monthLabels.add("4月");
    monthLabels.add("5月");
    monthLabels.add("6月");
    monthLabels.add("7月");
    monthLabels.add("8月");
    monthLabels.add("9月");
    monthLabels.add("10月");
    monthLabels.add("11月");
    monthLabels.add("12月");
    performanceBarChart.getDescription().setEnabled(false);
    XAxis xAxis = performanceBarChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    xAxis.setGranularityEnabled(true);
    // Granularity 1 with 12 labels places exactly one month label per grouped slot once groupBars
    // has laid out the slots from x = 0.
    xAxis.setGranularity(1);
    xAxis.setLabelCount(12);
    xAxis.setTextColor(getResources().getColor(R.color.c_666666));
    xAxis.setAvoidFirstLastClipping(true);
    xAxis.setValueFormatter(new IndexAxisValueFormatter(monthLabels));
    YAxis leftAxis = performanceBarChart.getAxisLeft();
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setDrawGridLines(true);
    leftAxis.setDrawZeroLine(true);
    leftAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
    leftAxis.setGranularityEnabled(true);
    leftAxis.setTextColor(getResources().getColor(R.color.c_666666));
    leftAxis.setDrawAxisLine(false);
    leftAxis.setAxisMinimum(0);
    leftAxis.enableGridDashedLine(4f, 3f, 0f);
    performanceBarChart.getAxisRight().setEnabled(false);

    // With two datasets, one group is 2 × (0.3 + 0.08) + 0.24 = 1.0 x-units wide, so each month
    // fills exactly one unit.
    float groupSpace = 0.24f;
    float barSpace = 0.08f;
    float barWidth = 0.3f;
    ArrayList<BarEntry> entries1 = new ArrayList<>();
    ArrayList<BarEntry> entries2 = new ArrayList<>();
    // Capped at 12 because monthLabels has only twelve entries, and a larger index would make
    // monthLabels.get(i) fail.
    int count = data.size()>12 ? 12:data.size();
    for (int i = 0; i < count; i++) {
      // An empty score becomes 0. Any other text is trimmed and parsed, and a non-numeric value
      // throws NumberFormatException here because nothing catches it. The x value i + 1 is
      // replaced when groupBars repositions the bars.
      entries1.add(new BarEntry(i + 1,
          TextUtils.isEmpty(data.get(i).getGscoreSelf()) ? 0f
              : Float.parseFloat(data.get(i).getGscoreSelf().trim()), monthLabels.get(i)));
      entries2.add(new BarEntry(i + 1,
          TextUtils.isEmpty(data.get(i).getGscorePre()) ? 0f : Float.parseFloat(data.get(i).getGscorePre().trim()), monthLabels.get(i) + " last year"));
    }

    BarDataSet set1;
    BarDataSet set2;
    set1 = new BarDataSet(entries1, "");
    set2 = new BarDataSet(entries2, "");
    set1.setColor(getResources().getColor(R.color.c_39A0FF));
    set2.setColor(getResources().getColor(R.color.c_72C77B));
    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
    // Highlighting is off for both sets, so taps do not select bars.
    set1.setHighlightEnabled(false);
    set2.setHighlightEnabled(false);
    dataSets.add(set1);
    dataSets.add(set2);

    // Both datasets must have the same entry count for groupBars to pair them, which the shared
    // loop guarantees.
    BarData dd = new BarData(dataSets);
    MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
    mv.setChartView(this.performanceBarChart); // For bounds control

    this.performanceBarChart.setMarker(mv); // Set the marker to the chart
    performanceBarChart.setData(dd);
    performanceBarChart.getLegend().setEnabled(false);
    performanceBarChart.setScaleEnabled(false);

    // The bar width must be set before getGroupWidth and groupBars, because both use the current
    // bar width in their spacing.
    performanceBarChart.getBarData().setBarWidth(barWidth);
    performanceBarChart.getXAxis().setAxisMinimum(0);
    // 1.0 group width × 12 labels gives an axis from 0 to 12, so the last group ends at the right
    // edge.
    performanceBarChart.getXAxis().setAxisMaximum(performanceBarChart.getBarData().getGroupWidth(groupSpace, barSpace)
        * monthLabels.size() + 0);
    // Lays out the groups starting at x = 0. Month i then occupies [i, i+1], which lines up with
    // the axis bounds set above.
    performanceBarChart.groupBars(0, groupSpace, barSpace);
    performanceBarChart.invalidate();
  }

  /**
   * Draws a combined chart with one bar and one line point per index item, both on a 0–100 left
   * axis. Null items are removed from the caller's list in place before labels are read.
   */
  private void renderIndexChart(List<IndexBean> data) {

    // 清除为空的元素
    if (CollectionUtils.isEmpty(data)) {
      performanceCombinedChart.clear();
      return;
    } else {
      for (Iterator<IndexBean> iter = data.iterator(); iter.hasNext(); ) {
        // Removal goes through the iterator, so the list can change while it is being traversed
        // without a ConcurrentModificationException.
        if (iter.next() == null) iter.remove();
      }
    }
    List xVals = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      // The x labels come from each item's getFvaluec20, in list order, matching the entry index
      // used in createBarData and createLineData.
      xVals.add(data.get(i).getFvaluec20());
    }
    performanceCombinedChart.getDescription().setEnabled(false);
    XAxis xAxis = performanceCombinedChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    xAxis.setGranularityEnabled(true);
    xAxis.setGranularity(1);
    xAxis.setLabelCount(6);
    xAxis.setTextColor(getResources().getColor(R.color.c_666666));
    xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));
    // Entries sit at x = 0 to n−1, so bounds of −0.5 and n−0.5 leave half a slot on each side. For
    // seven items the axis runs from −0.5 to 6.5.
    xAxis.setAxisMinimum(-0.5f);
    xAxis.setAxisMaximum((float) ((xVals.size()) - 0.5));
    xAxis.setLabelRotationAngle(60);
    // The right axis is disabled, so the styling applied to it below does not show unless it is
    // turned back on.
    performanceCombinedChart.getAxisRight().setEnabled(false);
    YAxis rightAxis = performanceCombinedChart.getAxisRight();
    rightAxis.setDrawGridLines(true);
    rightAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
    rightAxis.setTextColor(getResources().getColor(R.color.c_666666));
    rightAxis.setDrawAxisLine(false);
    rightAxis.enableGridDashedLine(4f, 3f, 0f);
    performanceCombinedChart.getLegend().setEnabled(false);
    YAxis leftAxis = performanceCombinedChart.getAxisLeft();
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setDrawGridLines(true);
    leftAxis.setDrawZeroLine(true);
    leftAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
    leftAxis.setGranularityEnabled(true);
    leftAxis.setTextColor(getResources().getColor(R.color.c_666666));
    leftAxis.setDrawAxisLine(false);
    leftAxis.enableGridDashedLine(4f, 3f, 0f);
    // Fixed 0–100 range, so values above 100 are drawn past the top of the plot area.
    leftAxis.setAxisMaximum(100);
    leftAxis.setAxisMinimum(0);
    CombinedData data1 = new CombinedData();
    // The bar values and line values both depend on the left axis, so they share the 0–100 scale.
    data1.setData(createBarData(data));
    data1.setData(createLineData(data));
    MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
    mv.setChartView(performanceCombinedChart); // For bounds control

    performanceCombinedChart.setScaleEnabled(false);
    performanceCombinedChart.setMarker(mv); // Set the marker to the chart
    performanceCombinedChart.setData(data1);
    performanceCombinedChart.invalidate();
  }

  /**
   * Draws a grouped bar chart of self and previous-year scores per subordinate org, labeled by org
   * name. Calls after the first reuse the chart's existing datasets instead of building new ones.
   */
  private void renderSubPerformanceChart(List<BelongToOrgPerformanceBean> data) {
    if (data.size() == 0) {
      subPerformanceBarChart.clear();
      return;
    }
    List<String> xAxis = new ArrayList<String>();
    ArrayList<BarEntry> entries1 = new ArrayList<>();
    ArrayList<BarEntry> entries2 = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      // Each bar carries the org id as its entry data, while the axis shows the org name at the
      // same index.
      xAxis.add(data.get(i).getOrg());
      entries1.add(new BarEntry(i + 1,
          TextUtils.isEmpty(data.get(i).getGscoreSelf()) ? 0f
              : Float.parseFloat(data.get(i).getGscoreSelf().trim()), data.get(i).getOrgId()));
      entries2.add(new BarEntry(i + 1,
          TextUtils.isEmpty(data.get(i).getGscorePre()) ? 0f : Float.parseFloat(data.get(i).getGscorePre().trim()), data.get(i).getOrgId()));
    }
    subPerformanceBarChart.getDescription().setEnabled(false);
    XAxis xAxis1 = subPerformanceBarChart.getXAxis();
    xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis1.setDrawGridLines(false);
    xAxis1.setGranularityEnabled(true);
    xAxis1.setGranularity(1);
    xAxis1.setLabelRotationAngle(40);
    xAxis1.setTextColor(getResources().getColor(R.color.c_666666));
    xAxis1.setAvoidFirstLastClipping(true);
    xAxis1.setValueFormatter(new IndexAxisValueFormatter(xAxis));
    YAxis leftAxis = subPerformanceBarChart.getAxisLeft();
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setDrawGridLines(true);
    leftAxis.setDrawZeroLine(true);
    leftAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
    leftAxis.setGranularityEnabled(true);
    leftAxis.setTextColor(getResources().getColor(R.color.c_666666));
    leftAxis.setDrawAxisLine(false);
    leftAxis.setAxisMinimum(0);
    leftAxis.setAxisMaximum(100);
    leftAxis.enableGridDashedLine(4f, 3f, 0f);
    subPerformanceBarChart.getAxisRight().setEnabled(false);

    float groupSpace = 0.24f;
    float barSpace = 0.08f;
    float barWidth = 0.3f;

    BarDataSet set1;
    BarDataSet set2;
    // Reuse depends on the chart already holding at least two BarDataSets, which only the else
    // branch below creates. notifyDataChanged recomputes bounds after setValues.
    if (subPerformanceBarChart.getData() != null &&
        subPerformanceBarChart.getData().getDataSetCount() > 0) {
      set1 = (BarDataSet) subPerformanceBarChart.getData()
          .getDataSetByIndex(0);
      set2 = (BarDataSet) subPerformanceBarChart.getData()
          .getDataSetByIndex(1);
      set1.setValues(entries1);
      set2.setValues(entries2);
      subPerformanceBarChart.getData().notifyDataChanged();
    } else {
      set1 = new BarDataSet(entries1, "");
      set2 = new BarDataSet(entries2, "");
      set1.setColor(getResources().getColor(R.color.c_39A0FF));
      set2.setColor(getResources().getColor(R.color.c_72C77B));
      ArrayList<IBarDataSet> dataSets = new ArrayList<>();
      set1.setHighlightEnabled(false);
      set2.setHighlightEnabled(false);
      dataSets.add(set1);
      dataSets.add(set2);

      BarData dd = new BarData(dataSets);
      // The marker and colors are set only when the datasets are first created, so reused sets
      // keep their first styling.
      MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
      mv.setChartView(subPerformanceBarChart); // For bounds control
      subPerformanceBarChart.setMarker(mv); // Set the marker to the chart
      subPerformanceBarChart.setData(dd);
    }
    subPerformanceBarChart.setScaleEnabled(false);

    subPerformanceBarChart.getLegend().setEnabled(false);
    subPerformanceBarChart.setDoubleTapToZoomEnabled(false);
    // With two sets, the group width is again 2 × (0.3 + 0.08) + 0.24 = 1.0, so six orgs give an
    // axis from 0 to 6.
    subPerformanceBarChart.getBarData().setBarWidth(barWidth);
    subPerformanceBarChart.getXAxis().setAxisMinimum(0);
    subPerformanceBarChart.getXAxis().setAxisMaximum(subPerformanceBarChart.getBarData().getGroupWidth(groupSpace, barSpace)
        * xAxis.size() + 0);
    subPerformanceBarChart.groupBars(0, groupSpace, barSpace);

    subPerformanceBarChart.invalidate();
    subPerformanceBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
      @Override
      public void onValueSelected(Entry e, Highlight h) {

      }

      @Override
      public void onNothingSelected() {

      }
    });
  }
  /**
   * Same layout as renderIndexChart but for the subordinate chart, with x labels rotated 70
   * degrees. It also strips null items from the caller's list.
   */
  private void renderSubIndexChart(List<IndexBean> data) {

    // 清除为空的元素
    if (CollectionUtils.isEmpty(data)) {
      subPerformanceCombinedChart.clear();
      return;
    } else {
      for (Iterator<IndexBean> iter = data.iterator(); iter.hasNext(); ) {
        if (iter.next() == null) iter.remove();
      }
    }
    List xVals = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      xVals.add(data.get(i).getFvaluec20());
    }
    subPerformanceCombinedChart.getDescription().setEnabled(false);
    XAxis xAxis = subPerformanceCombinedChart.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    xAxis.setGranularityEnabled(true);
    xAxis.setGranularity(1);
    xAxis.setLabelCount(6);
    xAxis.setTextColor(getResources().getColor(R.color.c_666666));
    xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));
    xAxis.setAxisMinimum(-0.5f);
    // For n items the axis spans −0.5 to n−0.5, so each integer index is centered in its slot.
    xAxis.setAxisMaximum((float) ((xVals.size()) - 0.5));
    xAxis.setLabelRotationAngle(70);
    subPerformanceCombinedChart.getAxisRight().setEnabled(false);

    YAxis rightAxis = subPerformanceCombinedChart.getAxisRight();
    rightAxis.setDrawGridLines(true);
    rightAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
    rightAxis.setTextColor(getResources().getColor(R.color.c_666666));
    rightAxis.setDrawAxisLine(false);
    rightAxis.enableGridDashedLine(4f, 3f, 0f);
    subPerformanceCombinedChart.getLegend().setEnabled(false);
    YAxis leftAxis = subPerformanceCombinedChart.getAxisLeft();
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setDrawGridLines(true);
    leftAxis.setDrawZeroLine(true);
    leftAxis.setZeroLineColor(getResources().getColor(R.color.c_E5E5E5));
    leftAxis.setGranularityEnabled(true);
    leftAxis.setTextColor(getResources().getColor(R.color.c_666666));
    leftAxis.setDrawAxisLine(false);
    leftAxis.enableGridDashedLine(4f, 3f, 0f);
    leftAxis.setAxisMaximum(100);
    leftAxis.setAxisMinimum(0);
    CombinedData data1 = new CombinedData();
    data1.setData(createBarData(data));
    data1.setData(createLineData(data));
    MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
    mv.setChartView(subPerformanceCombinedChart); // For bounds control
    subPerformanceCombinedChart.setMarker(mv); // Set the marker to the chart
    subPerformanceCombinedChart.setScaleEnabled(false);
    subPerformanceCombinedChart.setData(data1);
    subPerformanceCombinedChart.invalidate();
  }

  /**
   * Draws a horizontal bar per subordinate org using only the self score, on a fixed 0–100 value
   * axis. An empty list clears the chart.
   */
  private void renderSubRankChart(List<BelongToOrgPerformanceBean> data) {
    if (data.size() == 0) {
      subPerformanceRankChart.clear();
      return;
    }
    List<String> xAxis = new ArrayList<String>();
    ArrayList<BarEntry> entries1 = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      xAxis.add(data.get(i).getOrg());
      // Bars sit at x = 1 to n, and the axis formatter below subtracts one to find the label.
      entries1.add(new BarEntry(i + 1,
          TextUtils.isEmpty(data.get(i).getGscoreSelf()) ? 0f : Float.parseFloat(data.get(i).getGscoreSelf().trim())
              , xAxis.get(i)));
    }

    // Loads the font from the app's assets on every call. A missing asset makes
    // Typeface.createFromAsset throw.
    Typeface tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

    subPerformanceRankChart.setDrawBarShadow(false);
    subPerformanceRankChart.setDrawValueAboveBar(true);
    subPerformanceRankChart.getDescription().setEnabled(false);
    subPerformanceRankChart.setMaxVisibleValueCount(60);
    subPerformanceRankChart.setPinchZoom(false);
    subPerformanceRankChart.setDrawGridBackground(false);

    XAxis xl = subPerformanceRankChart.getXAxis();
    xl.setPosition(XAxis.XAxisPosition.BOTTOM);
    xl.setTypeface(tfLight);
    xl.setDrawAxisLine(true);
    xl.setDrawGridLines(false);
    xl.setGranularity(1);

    xl.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        // Maps axis position back to a list index. For example, value 3 gives index 2, the third
        // org name, and positions past the last org show an empty label.
        int idx = (int) value - 1;
        if (idx >= xAxis.size()) return "";
        else return xAxis.get((int) value - 1);
      }
    });

    YAxis yl = subPerformanceRankChart.getAxisLeft();
    yl.setTypeface(tfLight);
    yl.setDrawAxisLine(false);
    yl.setDrawGridLines(false);
    yl.setAxisMinimum(0f);
    yl.setAxisMaximum(100f);
    yl.setEnabled(true);

    YAxis yr = subPerformanceRankChart.getAxisRight();
    yr.setTypeface(tfLight);
    yr.setDrawAxisLine(true);
    yr.setDrawGridLines(false);
    yr.setAxisMinimum(0f);
    yr.setAxisMaximum(100f);

    // Pads the x range by half a bar at each end so the first and last bars are not cut off.
    subPerformanceRankChart.setFitBars(true);

    ArrayList<BarEntry> values = new ArrayList<>();
    float val;
    for (int i = 0; i < 50; i++) {
      val = (float) (Math.random() * 12);
      values.add(new BarEntry(i * 10.0f, val));
    }
    BarDataSet set1;
    set1 = new BarDataSet(entries1, "");
    set1.setColor(getResources().getColor(R.color.c_39A0FF));
    set1.setValueFormatter(new ValueFormatter() {
      @Override
      public String getFormattedValue(float value) {
        // The cast to int truncates toward zero, so a score of 87.9 is shown as "87".
        int i = (int) value;
        return "" + i;
      }
    });
    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
    dataSets.add(set1);
    BarData data2 = new BarData(dataSets);
    data2.setValueTextSize(10f);
    data2.setValueTypeface(tfLight);
    subPerformanceRankChart.setData(data2);
    subPerformanceRankChart.setScaleEnabled(false);
    subPerformanceRankChart.getLegend().setEnabled(false);
    subPerformanceRankChart.setDoubleTapToZoomEnabled(false);
    subPerformanceRankChart.invalidate();
    subPerformanceRankChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

      @SuppressLint("SetTextI18n")
      @Override
      public void onValueSelected(Entry e, Highlight h) {

      }

      @Override
      public void onNothingSelected() {

      }
    });
  }

  /**
   * Every path, including the fast-click early return, closes the click event with onClickEventEnd
   * and trackViewOnClick, so the enter and end calls stay paired.
   */
  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    MethodInfo.onClickEventEnter(v, TeamPerformanceActivity.class);
    if (ClickFilter.isFastClick(v)) {
      MethodInfo.onClickEventEnd();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    int id = v.getId();
    if (id == R.id.fl_common_title_back) {
      finish();
    } else if (id == R.id.fl_performance_pre) {
      //pre
      Calendar preCalendar = (Calendar) calendar.clone();
      // The offset is changed first and then added to a fresh clone of calendar, so the result is
      // always the base year plus the running offset. Two previous clicks from offset 0 show the
      // base year minus 2.
      preCalendar.add(YEAR, --yearOffset);
      performanceDateView.setText(""+preCalendar.get(YEAR));
      if (selectedOrg != null) {
        // The year is sent as a four-digit string together with the selected org's id. Results
        // come back through the presenter's view callbacks.
        performancePresenter.loadOrganizationPerformance(""+preCalendar.get(YEAR), selectedOrg.getOrgId());
      }
    } else if (id == R.id.fl_performance_next) {
      //next
      Calendar preCalendar = (Calendar) calendar.clone();
      // Increments the same shared offset, so previous followed by next returns to the base year.
      preCalendar.add(YEAR, ++yearOffset);
      performanceDateView.setText(""+preCalendar.get(YEAR));
      if (selectedOrg != null) {
        performancePresenter.loadOrganizationPerformance(""+preCalendar.get(YEAR), selectedOrg.getOrgId());
      }
    } else if (id == R.id.fl_sub_performance_pre) {
    } else if (id == R.id.fl_sub_performance_next) {
    } else if (id == R.id.fl_common_right_title_back) {
      finish();
    } else if (id == R.id.tv_manager_org_name) {
      // Reopens the picker with the current selection passed in. OrgSelectListener decides whether
      // anything is redrawn.
      ManagerOrgDialogUtils.showManagerOrgDialog(this, managerOrgs, selectedOrg,
          new OrgSelectListener());
    }
    MethodInfo.onClickEventEnd();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }


  /**
   * Builds one bar per index item at x = index from getFvaluec150, after stripping "%". For
   * example, "85.5%" becomes 85.5. A null field, whitespace-only text or a non-numeric value
   * throws inside the try and falls back to 0.
   */
  private BarData createBarData(List<IndexBean> data) {
    ArrayList<BarEntry> entries1 = new ArrayList<>();
    for (int index = 0; index < data.size(); index++) {
      try {
        entries1.add(new BarEntry(index, TextUtils.isEmpty(data.get(index).getFvaluec150().replace("%", "")) ? 0f :
            Float.parseFloat(data.get(index).getFvaluec150().trim().replace("%", ""))));
      } catch (Exception e) {
        entries1.add(new BarEntry(index, 0f));
      }
    }
    BarDataSet barDataSet1 = new BarDataSet(entries1, "Bar 1");
    barDataSet1.setColor(getResources().getColor(R.color.c_39A0FF));
    barDataSet1.setValueTextSize(10f);
    barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
    // 0.55 of each one-unit slot. This is the width the −0.5 to n−0.5 axis in the combined charts
    // leaves room for.
    float barWidth = 0.55f;
    BarData barData = new BarData(barDataSet1);

    barData.setBarWidth(barWidth);
    barData.setHighlightEnabled(false);
    return barData;
  }

  /**
   * Builds a single line with one point per index item at x = index from getFvaluec170. The text
   * is trimmed before "%" is removed, so whitespace-only text maps to 0 through the empty check,
   * and any parse or null failure also falls back to 0.
   */
  private LineData createLineData(List<IndexBean> data) {
    LineData lineData = new LineData();
    ArrayList<Entry> enties = new ArrayList<>();
    for (int index = 0; index < data.size(); index++) {
      try {
        enties.add(new Entry(index,
            TextUtils.isEmpty(data.get(index).getFvaluec170().trim().replace("%", "")) ? 0f :
                Float.parseFloat(data.get(index).getFvaluec170().trim().replace("%", ""))));
      } catch (Exception e) {
        enties.add(new Entry(index, 0f));
      }
    }

    LineDataSet set1 = new LineDataSet(enties, "Line DataSet");
    set1.setColor(getResources().getColor(R.color.c_72C77B));
    set1.setLineWidth(2f);
    set1.setCircleColor(getResources().getColor(R.color.c_72C77B));
    set1.setCircleRadius(3f);
    set1.setDrawCircles(true);
    set1.setDrawCircleHole(true);
    set1.setCircleHoleColor(getResources().getColor(R.color.c_72C77B));
    set1.setFillColor(getResources().getColor(R.color.c_72C77B));
    set1.setMode(LineDataSet.Mode.LINEAR);
    set1.setHighlightEnabled(false);
    set1.setValueTextSize(10f);
    // Bound to the left axis like the bars, so both series use that axis's fixed 0–100 range.
    set1.setAxisDependency(YAxis.AxisDependency.LEFT);
    lineData.addDataSet(set1);
    return lineData;
  }
  /**
   * Inner class, so it can update the activity's selectedOrg and title. It redraws only when no
   * org is selected yet or the chosen org's id differs, which means picking the current org again
   * does nothing.
   */
  class OrgSelectListener implements ManagerOrgDialogUtils.OnManagerOrgSelectListener {
    @Override
    public void onOrgSelected(ManagerOrgBean org) {
      if (selectedOrg == null || !selectedOrg.getOrgId().equals(org.getOrgId())) {
        selectedOrg = org;
        titleBar.setTitleRight(org.getOrgName());
        refreshData();
      }
    }
  }
}
