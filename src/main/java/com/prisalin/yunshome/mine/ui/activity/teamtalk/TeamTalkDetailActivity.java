/*
 * Shows the details of one team talk for a leader id and a prcode passed in the Intent. The
 * details are two donut charts (completed against not completed, and rank A/B/C counts) and a list
 * of members. initView reads the extras, loads the font and colors, and styles both charts before
 * any data exists. initData then starts two presenter loads, one for the chart counts and one for
 * the list, each answered by its own callback. Only the first pie bean is drawn, and tapping a
 * list row opens the result screen for that row's employee.
 */
package com.prisalin.yunshome.mine.ui.activity.teamtalk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.adapter.TeamTalkDetailAdapter;
import com.prisalin.yunshome.mine.bean.TeamTalkDetailListBean;
import com.prisalin.yunshome.mine.bean.TeamTalkDetailPieBean;
import com.prisalin.yunshome.mine.presenter.TeamTalkPiePresenter;
import com.prisalin.yunshome.mine.util.PercentFormatter;
import com.prisalin.yunshome.mine.view.TeamTalkDetailView;
import com.prisalin.yunshome.mine.util.listener.CountListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Title:TeamTalkDetailActivity
 * Description: 回谈详情记录列表
 */
@Instrumented
public class TeamTalkDetailActivity extends BaseMvpActivity<TeamTalkPiePresenter>
        implements View.OnClickListener, TeamTalkDetailView {
    // 标题
    private CommonTitleBar titleBar;
    // 回谈结果
    private PieChart stateChart;
    // 绩效等级
    private PieChart rankChart;
    // 传递的参数 prcode
    private String prCode;
    // 传递的参数，领导编号
    private String leaderEmplId;
    // 回谈结果标题
    private final String[] stateLabels = {"已完成", "未完成"};
    // 绩效等级标题
    private final String[] rankLabels = {"绩效A", "绩效B", "绩效C"};
    /**
     * Loaded in initView before setupPieChart, which uses it for the center text and entry labels;
     * the updates use it for value text.
     */
    private Typeface typeface;
    //回谈结果数据
    private ArrayList<PieEntry> stateEntries;
    //绩效等级数据
    private ArrayList<PieEntry> rankEntries;
    //回谈结果颜色
    private List<Integer> stateColors;
    //绩效等级颜色
    private List<Integer> rankColors;
    //绩效等级数据集合
    private PieDataSet rankDataSet;
    //回谈结果数据集合
    private PieDataSet stateDataSet;
    // 回谈列表
    private RecyclerView recyclerView;
    //回谈列表数据
    private ArrayList<TeamTalkDetailListBean> listBeans;
    // 团队回谈列表适配器
    private TeamTalkDetailAdapter adapter;
    // 回谈结果P层
    private TeamTalkPiePresenter piePresenter;

    /**
     * The extra keys must match the ones read in initView.
     */
    public static void start(Context context, String leaderemplid, String prcode) {
        Intent intent = new Intent(context, TeamTalkDetailActivity.class);
        intent.putExtra("leaderemplid", leaderemplid);
        intent.putExtra("prcode", prcode);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_acti_team_talk_detail;
    }

    @Override
    public void initView() {
        // 设置状态栏背景色
        StatusBarUtils.setStatusBarColor(this, R.color.c_FFFFFF);

        titleBar = ViewFinder.findView(this, R.id.ctb_team_talk_detail_title);
        titleBar.setOnBackClickListener(this);

        stateChart = findViewById(R.id.pc_team_talk_detail_state);
        rankChart = findViewById(R.id.pc_team_talk_detail_rank);
        recyclerView = findViewById(R.id.rcv_team_talk_detail);

        //字体设置
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        //参数传递接收
        Intent intent = getIntent();
        // A missing key yields an empty string rather than null.
        leaderEmplId = intent.getExtras().getString("leaderemplid", "");
        prCode = intent.getExtras().getString("prcode", "");
        //颜色配置
        initColors();
        //饼状图设计
        setupPieChart(stateChart);
        // Both charts get identical styling; only their data and colors differ later.
        setupPieChart(rankChart);
    }

    //配色
    private void initColors() {
        // Color order follows the label arrays: state colors for completed and not completed, rank
        // colors for A, B and C.
        stateColors = Arrays.asList(getResources().getColor(R.color.c_739FF9),
                getResources().getColor(R.color.c_F9697F));
        rankColors = Arrays.asList(getResources().getColor(R.color.c_739FF9),
                getResources().getColor(R.color.c_73DDB3),
                getResources().getColor(R.color.c_F9697F));
    }

    /**
     * Values are drawn as plain counts, as the center text "单位：人" states, in a donut with a white
     * hole of 55% radius.
     */
    private void setupPieChart(PieChart pieChart) {
        pieChart.setNoDataText("暂无数据");
        //是否使用百分比显示值
        pieChart.setUsePercentValues(false);
        //是否显示描述
        pieChart.getDescription().setEnabled(false);
        //设置四周额外的偏移
        pieChart.setExtraOffsets(0, 5, 0, 5);
        //拖拽减速摩擦系数
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        //设置中间位置文字的字体
        pieChart.setCenterTextTypeface(typeface);
        //设置中间位置的文字
        pieChart.setCenterText("单位：人");

        //是否画饼中间的圆
        pieChart.setDrawHoleEnabled(true);
        //设置饼中间的颜色
        pieChart.setHoleColor(Color.WHITE);
        //饼中间和饼之间的透明圆颜色
        pieChart.setTransparentCircleColor(Color.TRANSPARENT);
        //透明度
        pieChart.setTransparentCircleAlpha(0);
        // 饼空心圆占比，占外圆多少 简单来说  值越大饼中间的空白就越大
        pieChart.setHoleRadius(55f);
        //设置透明圈的半径
        pieChart.setTransparentCircleRadius(65f);
        //设置饼中间是否显示文字
        pieChart.setDrawCenterText(true);
        //饼中间文字颜色
        pieChart.setCenterTextColor(getResources().getColor(R.color.c_A9A9A9));
        //饼中间字体大小
        pieChart.setCenterTextSize(12);
        //设置起始角为 0度也就是X轴方向
        pieChart.setRotationAngle(0);
        //是否允许通过手势旋转饼图
        pieChart.setRotationEnabled(true);
        //点击饼图是否高亮显示
        pieChart.setHighlightPerTapEnabled(true);

        // The entry animation is configured here, before any data is set.
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        //去除掉不显示比例，Pie的名字的显示
        pieChart.setDrawEntryLabels(false);
        // Entry labels are turned off above and the legend below, so slices are told apart only by
        // color.
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(10);

        Legend l = pieChart.getLegend();
        l.setEnabled(false);
    }

    @Override
    public void initData() {
        // Both requests use the same leader id and prcode; the chart counts and the list rows
        // arrive separately.
        piePresenter = new TeamTalkPiePresenter(this);
        piePresenter.loadTeamTalkPie(leaderEmplId, prCode);
        piePresenter.loadTeamTalkList(leaderEmplId, prCode);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, TeamTalkDetailActivity.class);
        if (view.getId() == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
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
     * 展示图表
     */
    @Override
    public void getTeamTalkPieDataSuccess(ArrayList<TeamTalkDetailPieBean> teamTalkBeans) {
        // With no pie data the charts keep showing their no-data text.
        if (CollectionUtils.isEmpty(teamTalkBeans))
            return;
        // Only the first bean is drawn; any others are ignored.
        if (teamTalkBeans.size() > 0)
            updateCharts(teamTalkBeans.get(0));
    }

    /**
     * 获取列表数据
     */
    @Override
    public void getTeamRalkListDataSuccess(ArrayList<TeamTalkDetailListBean> beans) {
        // An empty result leaves the list as it was.
        if (CollectionUtils.isEmpty(beans))
            return;
        // The field copy is both handed to the adapter and read by the row click, so list
        // positions map to the same beans.
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        } else {
            listBeans.clear();
        }
        listBeans.addAll(beans);
        // The adapter and layout manager are created once; later loads only replace the adapter's
        // data.
        if (adapter == null) {
            adapter = new TeamTalkDetailAdapter(this, new CountListener() {
                @Override
                public void onCountChanged(int position) {
                    // Each row opens the result of its own employee, with this screen's leader id
                    // and prcode.
                    TeamTalkResultDetailActivity.start(TeamTalkDetailActivity.this, leaderEmplId, prCode, listBeans.get(position).getEmplid());
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }
        adapter.setDetailBeans(listBeans);
    }

    /**
     * The state chart is updated first, then the rank chart; both read the same bean.
     */
    private void updateCharts(TeamTalkDetailPieBean pieBean) {
        updateStateChart(pieBean);
        updateRankChart(pieBean);
    }

    /**
     * 绩效等级
     */
    private void updateRankChart(TeamTalkDetailPieBean pieBean) {
        if (rankEntries == null) {
            rankEntries = new ArrayList<>();
        } else {
            rankEntries.clear();
        }
        // The modulo only picks labels 0, 1 and 2, because there are three rank labels; numA, numB
        // and numC fill slices A, B and C in that order.
        rankEntries.add(new PieEntry(CollectionUtils.toFloat(pieBean.getNumA()), rankLabels[0 % rankLabels.length]));
        rankEntries.add(new PieEntry(CollectionUtils.toFloat(pieBean.getNumB()), rankLabels[1 % rankLabels.length]));
        rankEntries.add(new PieEntry(CollectionUtils.toFloat(pieBean.getNumC()), rankLabels[2 % rankLabels.length]));

        // A new data set and PieData are built on every update, replacing the chart's previous
        // data.
        rankDataSet = new PieDataSet(rankEntries, "");
        // 是否显示数据的数值。图表绘制出来的数值。
        rankDataSet.setDrawIcons(false);
        rankDataSet.setSliceSpace(1f);//设置饼状Item之间的间隙
        rankDataSet.setSelectionShift(5f);//设置饼状Item被选中时变化的距离
        rankDataSet.setColors(rankColors);

        PieData data = new PieData(rankDataSet);
        data.setValueFormatter(new PercentFormatter(rankChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(getResources().getColor(R.color.c_A9A9A9));
        data.setValueTypeface(typeface);

        rankChart.setData(data);
        // Clears any slice highlighted under the previous data before redrawing.
        rankChart.highlightValues(null);
        rankChart.invalidate();
    }

    /**
     * 回谈结果
     */
    private void updateStateChart(TeamTalkDetailPieBean pieBean) {
        if (stateEntries == null) {
            stateEntries = new ArrayList<>();
        } else {
            stateEntries.clear();
        }
        // num3 fills the completed slice and num2 the not-completed slice, in the order of
        // stateLabels and stateColors.
        stateEntries.add(new PieEntry(CollectionUtils.toFloat(pieBean.getNum3()), stateLabels[0 % stateLabels.length]));
        stateEntries.add(new PieEntry(CollectionUtils.toFloat(pieBean.getNum2()), stateLabels[1 % stateLabels.length]));

        stateDataSet = new PieDataSet(stateEntries, "");
        // 是否显示数据的数值。图表绘制出来的数值。
        stateDataSet.setDrawIcons(false);
        stateDataSet.setSliceSpace(1f);//设置饼状Item之间的间隙
        stateDataSet.setSelectionShift(5f);//设置饼状Item被选中时变化的距离
        stateDataSet.setColors(stateColors);

        PieData data = new PieData(stateDataSet);
        data.setValueFormatter(new PercentFormatter(stateChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(getResources().getColor(R.color.c_A9A9A9));
        data.setValueTypeface(typeface);

        // The state chart is redrawn with the new data, and its old highlight is cleared as in the
        // rank chart.
        stateChart.setData(data);
        stateChart.highlightValues(null);
        stateChart.invalidate();

    }
}
