/*
 * Shows a team analysis screen for one organization with four sections: an education stacked bar,
 * a gender split with a progress bar, an age distribution drawn as a rose view plus a horizontal
 * bar list, and a monthly leave-rate chart that draws a line over background bars. loadData resets
 * every section to its empty state and asks the presenter for the four data sets. The presenter
 * answers through the TeamStructureView setters, and each setter fills only its own section. The
 * organization comes from the hosting ManagerTeamActivity, whose callback marks it as changed so
 * tryLoadData reloads once the fragment is visible and has a view. Chart styling is set once in
 * initView, before the first load.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.widgets.EducationView;
import com.prisalin.yunshome.common.ui.widgets.LsspRoseLeafView;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.HorizontalBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamAgeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamDegreeBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamLeaveRateBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamSexBean;
import com.prisalin.yunshome.mine.custom.MyQuitRateMarkerView;
import com.prisalin.yunshome.mine.adapter.ManagerMemberAnalysisAdapter;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter4;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity;
import com.prisalin.yunshome.mine.util.IntegerFormatter;
import com.prisalin.yunshome.mine.view.TeamStructureView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Instrumented
@SuppressWarnings("unchecked")
public class TeamAnalysisFragment extends BaseMvpFragment<TeamAnalysisPresenter4> implements View.OnClickListener, TeamStructureView {

    private BarChart mBarChart;
    private LsspRoseLeafView mRoseLeafView;
    private RecyclerView mRvMemeberHorizontalBar;
    private ManagerMemberAnalysisAdapter mHorizontalBarAdapter;
    private TextView mTvQuitRate;
    /**
     * Four resolved color ints applied in order to the segments of the single stacked education
     * bar. They are built in initEducationChart, so that method must run before renderDegree.
     */
    private List<Integer> mValueColors;
    private CombinedChart mCbcQuitRate;
    protected Typeface tfLight;
    /**
     * Leave rates kept only to size the left axis through calcAxisMax. Null rates are skipped, so
     * indexes here need not match month positions.
     */
    private ArrayList<Double> mQuitRateDatas;
    /**
     * Line entries for the leave-rate chart; the list is reused across loads by clearing it.
     * yDatas1 below holds the background bars in the same way.
     */
    private ArrayList<Entry> yDatas;
    private ArrayList<BarEntry> yDatas1;
    private Dialog mQuitRateDialog;
    private ImageView mIvDialogCancel;
    private Button mBtnDialogSure;
    private ArrayList<HorizontalBean> mHorizontalBars;
    private ManagerOrgBean mManagerOrg;
    private TeamAnalysisPresenter4 mPresenter;
    private int mTotal;
    /**
     * Angle in degrees per age bucket for the rose view, sized 8 to match mAngleColor. Buckets
     * skipped in setTeamAges stay 0.
     */
    private int[] mAngles;
    private String[] mTitles;
    private String dateData;
    private TextView mTvRoseViewEmpty;
    /**
     * Holds color resource ids, not resolved color ints. Its length of 8 caps how many age buckets
     * setTeamAges renders.
     */
    private int[] mAngleColor;  // 维护玫瑰图本身的颜色值
    private ArrayList<String> months;
    private EducationView collageView;
    private EducationView juniorView;
    private EducationView highSchoolView;
    private EducationView middleSchoolView;
    /**
     * Education counts stored in reverse of the server order: index 3 holds the first item and
     * index 0 the fourth. The four values form one stacked bar entry.
     */
    private float[] entrys;
    private Date today;
    /**
     * Education titles in the same reversed order as entrys.
     */
    private String[] titles;
    private double degreenTotal;
    private String others;
    private ArrayList<BarEntry> entries;
    private TextView mTvSexEmpty;
    private ProgressBar mPercentSex;
    private ConstraintLayout mClSexRoot;
    private TextView mTvManPercent;
    private TextView mTvManCount;
    private TextView mTvWomanCount;
    private TextView mTvWomanPercent;
    private int mSexTotal;
    private int sumCount;  // 年龄分布的统计总数
    private boolean mIsZero; // 标记年龄分布统计是否都为0

    public static TeamAnalysisFragment newInstance() {
        return new TeamAnalysisFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_frag_manager_team_analysis;
    }

    // 数据加载的状态标记
    private boolean mViewCreated = false;
    /**
     * Loading gates: tryLoadData loads only when the view exists, the fragment is shown, the
     * organization has changed, and that change has not been loaded yet. mOrgChanged is set only
     * by the host activity's callback, so these flags drive reloads after an organization switch;
     * the first load comes directly from initView.
     */
    private boolean mVisibleToUser = false;
    private boolean mDateLoaded = false;
    private boolean mOrgChanged = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready and visible, then tries a load. The load proceeds only if an
        // organization change arrived before this point.
        this.mViewCreated = true;
        this.mVisibleToUser = true;
        this.tryLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All gates reset with the view, so a recreated view needs a new organization change
        // before tryLoadData loads again.
        this.mViewCreated = this.mDateLoaded = this.mOrgChanged = this.mVisibleToUser = false;
    }

    // 显示状态切换时刷新界面
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment only records its state; a pending organization change is loaded when
        // the fragment is shown again.
        this.mVisibleToUser = !hidden;

        if (!hidden)
            this.tryLoadData();
    }


    private void tryLoadData() {
        // mDateLoaded is set after loadData, so repeated visibility changes do not resend the four
        // requests until the callback clears the flag.
        if (this.mVisibleToUser && this.mViewCreated && this.mOrgChanged && !this.mDateLoaded) {
            this.loadData();
            this.mDateLoaded = true;
        }
    }

    @Override
    public void initView(View view) {

        mBarChart = view.findViewById(R.id.bc_team_analysis_education);
        mPercentSex = view.findViewById(R.id.percent_sex);
        mTvQuitRate = view.findViewById(R.id.tv_quit_rate);
        mCbcQuitRate = view.findViewById(R.id.cbc_quit_rate);
        mRoseLeafView = view.findViewById(R.id.member_age_rose_view);
        mRvMemeberHorizontalBar = view.findViewById(R.id.rv_memeber_horizontal_bar);
        mTvRoseViewEmpty = view.findViewById(R.id.tv_rose_view_empty);

        collageView = view.findViewById(R.id.ev_collage);
        juniorView = view.findViewById(R.id.ev_junior);
        highSchoolView = view.findViewById(R.id.ev_high_school);
        middleSchoolView = view.findViewById(R.id.ev_middle_school);

        mClSexRoot = view.findViewById(R.id.cl_team_sex_root);
        mTvSexEmpty = view.findViewById(R.id.tv_team_sex_empty);
        mTvManPercent = view.findViewById(R.id.tv_man_percent);
        mTvManCount = view.findViewById(R.id.tv_man_count);
        mTvWomanCount = view.findViewById(R.id.tv_woman_count);
        mTvWomanPercent = view.findViewById(R.id.tv_woman_percent);

        // The presenter is created here, before loadData at the end of initView uses it. The chart
        // setup, organization and date below must also exist before that call, so the order in
        // this method matters.
        mPresenter = new TeamAnalysisPresenter4(this);
        mTvQuitRate.setOnClickListener(this);

        // Fills mValueColors, which renderDegree needs when it first builds the bar data set.
        initEducationChart();
        // 玫瑰图配置颜色值
        mAngleColor = new int[]{
                com.prisalin.yunshome.common.R.color.c_5A0000, com.prisalin.yunshome.common.R.color.c_D72300,
                com.prisalin.yunshome.common.R.color.c_FF4623, com.prisalin.yunshome.common.R.color.c_FF7819,
                com.prisalin.yunshome.common.R.color.c_FBBF00, com.prisalin.yunshome.common.R.color.c_4ECB73,
                com.prisalin.yunshome.common.R.color.c_39A1FF, com.prisalin.yunshome.common.R.color.c_7070FF};

        mCbcQuitRate.setNoDataText("暂无数据");
        initOrgBean();
        // The date is captured once per view creation, so reloads after an organization switch
        // still query the same formatted date.
        Date today = new Date();
        this.today = today;
        dateData = DateUtils.formatDate(today);

        initChartStyle();  // 初始化的时候设置图表基本样式

        loadData();

    }

    private void initChartStyle() {
        // Loads a typeface from the app assets, later applied to value text in the leave-rate
        // chart. It needs an attached activity.
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");

        mCbcQuitRate.getDescription().setEnabled(false);
        mCbcQuitRate.setNoDataText("暂无数据");
        mCbcQuitRate.setBackgroundColor(Color.WHITE);
        mCbcQuitRate.setDrawGridBackground(false);
        mCbcQuitRate.setDrawBarShadow(false);
        mCbcQuitRate.setPinchZoom(false);
        mCbcQuitRate.setScaleEnabled(false);  // 放大缩小移动
        MyQuitRateMarkerView mv = new MyQuitRateMarkerView(getActivity(), R.layout.custom_quit_rate_marker_view);
        mv.setChartView(mCbcQuitRate);
        mCbcQuitRate.setMarker(mv);
        // Bars draw first, so the line and its circles sit on top of the grey background bars.
        CombinedChart.DrawOrder[] orders = {CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE};
        mCbcQuitRate.setDrawOrder(orders);

        Legend legend = mCbcQuitRate.getLegend();
        legend.setEnabled(false);

        YAxis rightAxis = mCbcQuitRate.getAxisRight();
        rightAxis.setEnabled(false);// 隐藏右侧Y轴
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // 数据重新加载置空
        collageView.setCount("0人");
        // Sections are reset before requesting, so a section that receives no data shows its empty
        // state instead of values from a previous organization.
        collageView.setPercent("0%");
        juniorView.setCount("0人");
        juniorView.setPercent("0%");
        highSchoolView.setCount("0人");
        highSchoolView.setPercent("0%");
        middleSchoolView.setCount("0人");
        middleSchoolView.setPercent("0%");  // 空数据默认为0

        mClSexRoot.setVisibility(View.GONE);
        mTvSexEmpty.setVisibility(View.VISIBLE);  // 性别分析默认为缺省常态

        if (mHorizontalBarAdapter != null) {  // 清空年龄分布内容
            mHorizontalBarAdapter.setBeans(null);
        }

        if (mCbcQuitRate != null) {
            mCbcQuitRate.clear(); // 表格重置
        }

        mTvRoseViewEmpty.setVisibility(View.VISIBLE);
        mRoseLeafView.setVisibility(View.GONE);

        // Sends four independent requests. Degree, age and sex use the date from initView; leave
        // rate uses only the organization id. Responses can arrive in any order, because each
        // setter touches only its own section. mManagerOrg is not null here because initOrgBean
        // falls back to an empty bean.
        mPresenter.loadTeamDegree(dateData, mManagerOrg.getOrgId());
        mPresenter.loadTeamAge(dateData, mManagerOrg.getOrgId());
        mPresenter.loadTeamSex(dateData, mManagerOrg.getOrgId());
        mPresenter.loadTeamLeaveRate(mManagerOrg.getOrgId());
    }

    @Override
    public void initData() {
    }

    private void initEducationChart() {
        mBarChart.setNoDataText("暂无数据");

        // no description text
        mBarChart.getDescription().setEnabled(false);

        // if more than 1 value above the bar, draw text only for the highest
        mBarChart.setMaxVisibleValueCount(1);

        // scaling can now only be done on x- and y-axis separately
        mBarChart.setPinchZoom(false);

        mBarChart.setScaleEnabled(false); // 是否放大缩小

        mBarChart.setDrawGridBackground(false);

        mBarChart.setDrawBarShadow(false); // 柱状体后面灰色背景

        mBarChart.setDrawValueAboveBar(false);

        mBarChart.setHighlightFullBarEnabled(false);


        mBarChart.getDescription().setEnabled(false);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setEnabled(false);// 隐藏左侧Y轴

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);// 隐藏右侧Y轴
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setEnabled(false);// 隐藏x轴

        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);  // 隐藏说明

        // Resolved color ints, unlike mAngleColor. The stacked segments take them in entry order,
        // so segment 0, which is the fourth server item, gets the first color.
        mValueColors = Arrays.asList(getResources().getColor(R.color.c_39A1FF), getResources().getColor(R.color.c_4ECB73),
                getResources().getColor(R.color.c_FBBF00), getResources().getColor(R.color.c_FF4623));
    }

    private void initOrgBean() {
        // 领导班子切换后，更新数据
        if (getActivity() != null && isAdded() && getActivity() instanceof ManagerTeamActivity) {
            // Only a ManagerTeamActivity host supplies the organization and the change callback.
            // With any other host, mManagerOrg takes the empty fallback below.
            mManagerOrg = ((ManagerTeamActivity) getActivity()).getmManagerOrgBean();
            ((ManagerTeamActivity) getActivity()).setAnalysisItemClickCallBack(managerOrgBean -> {
                // The callback flags a pending change and clears the loaded flag before trying to
                // load. A switch made while the fragment is hidden is therefore loaded when it is
                // next shown.
                mManagerOrg = managerOrgBean;
                mOrgChanged = true;
                mDateLoaded = false;
                tryLoadData();
            });
        }
        // The empty bean keeps the getOrgId calls in loadData from dereferencing a null
        // mManagerOrg.
        if (mManagerOrg == null) {
            mManagerOrg = new ManagerOrgBean();  // 初始化无值
        }
    }

    /**
     * 处理文化程度占比
     *
     * @param teamDegreeBeanList
     */
    private void renderDegree(List<TeamDegreeBean> teamDegreeBeanList) {
        // A null or empty list clears the chart and returns early; the four education rows keep
        // the zero values set in loadData.
        if (!CollectionUtils.isEmpty(teamDegreeBeanList)) {
            entrys = null;
            titles = null;
            degreenTotal = 0;
            entrys = new float[4];
            titles = new String[4];
            if (entries == null) {
                entries = new ArrayList<>();
            }
            entries.clear();

            for (int i = 0; i < teamDegreeBeanList.size(); i++) {
                if (!TextUtils.isEmpty(teamDegreeBeanList.get(i).getDegreeCount())) {
                    // Only four slots exist, so item i lands at index 3 - i. A blank count is
                    // skipped and leaves 0 and a null title in that slot.
                    entrys[3 - i] = Float.parseFloat(teamDegreeBeanList.get(i).getDegreeCount());    // 倒序存放
                    titles[3 - i] = teamDegreeBeanList.get(i).getDegreeType();
                    degreenTotal += Double.parseDouble(teamDegreeBeanList.get(i).getDegreeCount());
                }
            }
            // With a zero total, no row is updated, which avoids dividing by zero; the chart still
            // gets a stacked entry of zeros. Example: counts 1, 2, 3, 4 give a total of 10. The
            // college row shows the first item as 1人 and 10.0%, junior shows 20.0% and high school
            // shows 30.0%.
            if (degreenTotal != 0) {
                collageView.setLevel(titles[3]);
                collageView.setCount((int) entrys[3] + "人");
                collageView.setPercent(String.format("%.1f", entrys[3] / degreenTotal * 100) + "%");

                juniorView.setLevel(titles[2]);
                juniorView.setCount((int) entrys[2] + "人");
                juniorView.setPercent(String.format("%.1f", entrys[2] / degreenTotal * 100) + "%");

                highSchoolView.setLevel(titles[1]);
                highSchoolView.setCount((int) entrys[1] + "人");
                highSchoolView.setPercent(String.format("%.1f", entrys[1] / degreenTotal * 100) + "%");

                // 最后一项的百分比为100减去其他各项
                others = String.format("%.1f", Math.abs(100 -
                        Float.parseFloat(String.format(Locale.US, "%.1f", entrys[3] / degreenTotal * 100)) -
                        Float.parseFloat(String.format(Locale.US, "%.1f", entrys[1] / degreenTotal * 100)) -
                        Float.parseFloat(String.format(Locale.US, "%.1f", entrys[2] / degreenTotal * 100)))) + "%";

                // The last row takes 100 minus the three rounded percentages, so it absorbs the
                // rounding remainder. With counts 1, 2, 3, 4 this is 100 - 10.0 - 30.0 - 20.0 =
                // 40.0%. Locale.US formatting yields a decimal point that Float.parseFloat can
                // read.
                middleSchoolView.setLevel(titles[0]);
                middleSchoolView.setCount((int) entrys[0] + "人");
                middleSchoolView.setPercent(others);
            }
            // One BarEntry at x 0 holds four stacked values, so the chart shows a single bar split
            // into segments.
            entries.add(new BarEntry(0, entrys));
        } else {
            mBarChart.clear();
            return;
        }

        // After the first render, the existing data set is reused and only its values are
        // replaced. Otherwise a new data set is built with mValueColors and a bar width of 0.65.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(entries, "");
            set1.setDrawIcons(false);
            set1.setColors(mValueColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            mBarChart.setFitBars(true);
            mBarChart.setData(data);

            data.setBarWidth(0.65f);
        }
        mBarChart.invalidate();// 刷新
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The enter and end calls bracket the whole handler, and the last call reports the click,
        // so new branches belong between them.
        MethodInfo.onClickEventEnter(v, TeamAnalysisFragment.class);
        // The fragment is also the listener for the dialog's two buttons, so their ids are handled
        // here as well.
        if (v.getId() == R.id.tv_quit_rate) {
            if (getActivity() != null) {
                if (mQuitRateDialog == null) {
                    mQuitRateDialog = new Dialog(this.getActivity());
                }
                // The dialog object is reused, but its content view is set again on each open, so
                // its buttons are looked up and wired anew every time. Back and outside touches
                // cannot cancel it; only the two buttons dismiss it.
                mQuitRateDialog.setContentView(R.layout.mine_bg_quit_rate_dialog);
                mQuitRateDialog.setCancelable(false);
                mQuitRateDialog.show();
                mIvDialogCancel = mQuitRateDialog.findViewById(R.id.iv_dialog_cancel);
                mBtnDialogSure = mQuitRateDialog.findViewById(R.id.btn_dialog_sure);

                mIvDialogCancel.setOnClickListener(this); // 叉号关闭
                mBtnDialogSure.setOnClickListener(this);
            }
        } else if (v.getId() == R.id.iv_dialog_cancel) {
            if (mQuitRateDialog != null) {
                mQuitRateDialog.dismiss();
            }
        } else if (v.getId() == R.id.btn_dialog_sure) {
            if (mQuitRateDialog != null) {
                mQuitRateDialog.dismiss();
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Presenter callback. All drawing happens in renderDegree, which also handles null and empty
     * lists.
     */
    @Override
    public void setTeamDegrees(List<TeamDegreeBean> teamDegrees) {
        // 文化程度展示
        renderDegree(teamDegrees);

    }

    @Override
    public void setTeamSexes(List<TeamSexBean> teamSexes) {
        // An empty list shows the empty text; otherwise the counts are summed to size the progress
        // bar.
        if (CollectionUtils.isEmpty(teamSexes)) {
            mClSexRoot.setVisibility(View.GONE); // 性别
            mTvSexEmpty.setVisibility(View.VISIBLE);
        } else {
            mClSexRoot.setVisibility(View.VISIBLE);
            mTvSexEmpty.setVisibility(View.GONE);

            mSexTotal = 0;
            for (TeamSexBean teamAgeBean : teamSexes) {
                if (!TextUtils.isEmpty(teamAgeBean.getSexCount()))
                    mSexTotal += Integer.parseInt(teamAgeBean.getSexCount());
            }

            // The progress max is the total and the progress is the male count, so the filled
            // share is the male proportion. For example, 30 men and 10 women give max 40 and
            // progress 30, which fills three quarters. Labels are reset first, so a missing sex
            // keeps its 0 values.
            mPercentSex.setMax(mSexTotal);
            mTvManCount.setText("0");
            mTvManPercent.setText("0%");
            mTvWomanCount.setText("0");
            mTvWomanPercent.setText("0%");
            mPercentSex.setProgress(0);
            for (TeamSexBean teamSexBean : teamSexes) {
                if ("男".equals(teamSexBean.getSexType())) {  // 男
                    mTvManCount.setText(TextUtils.isEmpty(teamSexBean.getSexCount()) ? "0" : "(" + teamSexBean.getSexCount() + "人)");
                    // The percentage text is shown as the server sends it; it is not derived from
                    // mSexTotal.
                    mTvManPercent.setText(teamSexBean.getSexPercent());

                    // 设置进度条
                    mPercentSex.setProgress(TextUtils.isEmpty(teamSexBean.getSexCount()) ? 0 : Integer.parseInt(teamSexBean.getSexCount()));
                } else if ("女".equals(teamSexBean.getSexType())) {  // 女
                    mTvWomanCount.setText(TextUtils.isEmpty(teamSexBean.getSexCount()) ? "0" : "(" + teamSexBean.getSexCount() + "人)");
                    mTvWomanPercent.setText(teamSexBean.getSexPercent());
                }
            }
        }
    }

    @Override
    public void setTeamAges(List<TeamAgeBean> teamAges) {  // 年龄分布

        if (CollectionUtils.isEmpty(teamAges)) {
            showAgeEmpty();
        } else {
            // 判断是否全是0
            mIsZero = true;
            // Any count other than the string "0", including a blank one, counts as data. Only a
            // list in which every count is "0" falls back to the empty view.
            for (TeamAgeBean teamAgeBean : teamAges) {
                if (!"0".equals(teamAgeBean.getAgeCount())) {
                    mIsZero = false;
                    break;
                }
                continue;
            }

            if (mIsZero) {  // 如果都为0，还是展示缺省页
                showAgeEmpty();
            } else {
                // Reverses the caller's list in place. The reversed order decides which color and
                // rose slot each bucket gets.
                Collections.reverse(teamAges);

                mTvRoseViewEmpty.setVisibility(View.GONE);
                mRoseLeafView.setVisibility(View.VISIBLE);

                if (mHorizontalBars == null)
                    mHorizontalBars = new ArrayList<>();
                mHorizontalBars.clear();

                // 统计item数量累计
                sumCount = 0;
                mAngles = null;
                mTitles = null;
                // Fresh arrays of 8, matching mAngleColor, so buckets skipped below keep angle 0
                // and a null title.
                mAngles = new int[8];
                mTitles = new String[8];

                for (int i = 0; i < teamAges.size(); i++) {
                    if (!TextUtils.isEmpty(teamAges.get(i).getAgeCount()))
                        sumCount += Integer.parseInt(teamAges.get(i).getAgeCount());
                }

                // Only the first 8 buckets with a non-blank count are drawn. The sumCount check
                // guards the divisions below.
                for (int i = 0; i < teamAges.size(); i++) {
                    if (i < mAngleColor.length &&  // 总数为0时年龄分布不显示
                            !TextUtils.isEmpty(teamAges.get(i).getAgeCount()) && sumCount != 0) {

                        mHorizontalBars.add(new HorizontalBean(
                                mAngleColor[i],
                                teamAges.get(i).getAgeCount() + "人",
                                teamAges.get(i).getAgeType(),
                                Integer.parseInt(teamAges.get(i).getAgeCount()),
                                sumCount,
                                Float.parseFloat(String.format(Locale.US, "%.1f",
                                        (float) Integer.parseInt(teamAges.get(i).getAgeCount()) / sumCount * 100))
                        ));  // 水平柱数据渲染

                        // The angle is the bucket's share of 360 degrees, rounded half up. Counts
                        // 1 and 6 with a total of 7 give 51.43 → 51 and 308.57 → 309, with list
                        // percentages of 14.3 and 85.7.
                        mAngles[i] = roundAngle((double) Integer.parseInt(teamAges.get(i).getAgeCount()) * 360 / sumCount);

                        mTitles[i] = teamAges.get(i).getAgeType();
                    }
                }

                // 渲染控件
                if (mHorizontalBarAdapter == null) {
                    // The adapter and layout manager are attached once, on the first non-empty age
                    // data; later loads only swap the beans.
                    mHorizontalBarAdapter = new ManagerMemberAnalysisAdapter(getActivity());
                    mRvMemeberHorizontalBar.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRvMemeberHorizontalBar.setAdapter(mHorizontalBarAdapter);
                }
                mHorizontalBarAdapter.setBeans(mHorizontalBars);

                mRoseLeafView.setData(mAngles, mTitles);
            }
        }
    }

    /**
     * 年龄分布的缺省页处理
     */
    private void showAgeEmpty() {
        mTvRoseViewEmpty.setVisibility(View.VISIBLE);
        mRoseLeafView.setVisibility(View.GONE);
        // Before the first non-empty age response there is no adapter or list, so nothing needs
        // clearing.
        if (mHorizontalBarAdapter!=null && mHorizontalBars!=null){  // 注意需清空
            mHorizontalBars.clear();
            mHorizontalBarAdapter.setBeans(mHorizontalBars);
        }
    }

    @Override
    public void setTeamLeaveRate(TeamLeaveRateBean teamLeaveRateBeans) {
        // A null bean or empty DATA clears the chart, which then shows its no-data text.
        if (teamLeaveRateBeans == null || CollectionUtils.isEmpty(teamLeaveRateBeans.getDATA())) {
            mCbcQuitRate.clear();
            return;
        }

        renderLeaveRate(teamLeaveRateBeans.getDATA());
    }

    private void renderLeaveRate(List<TeamLeaveRateBean.DATABean> teamLeaveRateBeans) {
        // Reverses the DATA list in place. Each item's position after this becomes its x value in
        // both the line data and the bar data.
        Collections.reverse(teamLeaveRateBeans);

        if (months == null) {
            months = new ArrayList<>();  // 横坐标
        }
        if (mQuitRateDatas == null) {
            mQuitRateDatas = new ArrayList<>();  // 离职率数据
        }
        mQuitRateDatas.clear();  // 重新加载数据
        months.clear();

        for (int i = 0; i < teamLeaveRateBeans.size(); i++) {
            // A month string of two or more characters is shown as its last two characters plus 月,
            // so a value ending in 07 becomes 07月. Shorter or null values are kept as they are,
            // which keeps the label list aligned with item positions.
            if (teamLeaveRateBeans.get(i).getMonth() != null && teamLeaveRateBeans.get(i).getMonth().length() >= 2) { // 取月份的后两位
                months.add(teamLeaveRateBeans.get(i).getMonth().substring
                        ((teamLeaveRateBeans.get(i).getMonth().length()) - 2) + "月");
            } else {
                months.add(teamLeaveRateBeans.get(i).getMonth());
            }
            // Null rates are left out here and in the line data, but their months stay, so the
            // line keeps gaps at those x positions.
            if (teamLeaveRateBeans.get(i).getDismission_Rate() != null) {
                mQuitRateDatas.add(Double.parseDouble(teamLeaveRateBeans.get(i).getDismission_Rate()));
            }
        }

        YAxis leftAxis = mCbcQuitRate.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(getResources().getColor(R.color.c_B4B4B4));  // 字体颜色
        leftAxis.setGridColor(getResources().getColor(R.color.c_DCDCDC));
        leftAxis.setGridLineWidth(0.5f);

        leftAxis.enableGridDashedLine(4f, 4f, 0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f);

        // The axis maximum must be set before createLeaveBarData, which reads it as the height of
        // every background bar.
        leftAxis.setAxisMaximum(calcAxisMax(mQuitRateDatas)); // 换算最大值

        // Forcing 6 labels splits the axis into 5 equal steps; a maximum of 30 gives labels 0, 6,
        // 12, 18, 24 and 30.
        leftAxis.setLabelCount(6, true);
        leftAxis.setValueFormatter(new IntegerFormatter());

        XAxis xAxis = mCbcQuitRate.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.c_A0A0A0));
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelCount(12);

        // Granularity 1 keeps labels on whole x values, which match item positions.
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value indexes the month labels. The modulo keeps any index inside the
                // list, so a value past the end wraps around instead of throwing.
                return months.get((int) value % months.size());
            }
        });

        CombinedData data = new CombinedData();

        data.setData(createLeaveLineData(teamLeaveRateBeans));
        data.setData(createLeaveBarData(teamLeaveRateBeans, data));
        data.setValueTypeface(tfLight);

        // Half a unit of padding on each side keeps the first and last bars, which are 0.45 wide,
        // inside the axis. For 12 months, x runs from -0.5 to 11.5.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        xAxis.setAxisMinimum(data.getXMin() - 0.5f);

        mCbcQuitRate.setData(data);
        mCbcQuitRate.invalidate();
    }

    /**
     * Picks a fixed axis ceiling from the largest rate. Below 5 gives 5, below 10 gives 10, below
     * 30 gives 30, below 50 gives 50, and anything else gives 100; an empty list gives 5. A peak
     * of 12.5 therefore gives 30.
     */
    private int calcAxisMax(ArrayList<Double> datas) {
        if (CollectionUtils.isEmpty(datas)) {
            return 5;
        } else {
            if (Collections.max(datas) < 5) {
                return 5;
            } else if (Collections.max(datas) >= 5 && Collections.max(datas) < 10) {
                return 10;
            } else if (Collections.max(datas) >= 10 && Collections.max(datas) < 30) {
                return 30;
            } else if (Collections.max(datas) >= 30 && Collections.max(datas) < 50) {
                return 50;
            } else {
                return 100;
            }
        }
    }

    /**
     * Builds the red line of monthly leave rates. Each entry carries an array of month, Ter_Num,
     * Num_Ave and rate as its data object, the same payload the background bars carry.
     */
    private LineData createLeaveLineData(List<TeamLeaveRateBean.DATABean> teamLeaveRateBeans) {
        LineData d = new LineData();
        if (yDatas == null)
            yDatas = new ArrayList();
        yDatas.clear();

        for (int index2 = 0; index2 < teamLeaveRateBeans.size(); ++index2) {
            if (teamLeaveRateBeans.get(index2).getDismission_Rate() != null) {
                // x is the item position after the reverse in renderLeaveRate, which matches the
                // month label index.
                yDatas.add(new Entry((float) index2, (new Float(teamLeaveRateBeans.get(index2).getDismission_Rate())),
                        new String[]{teamLeaveRateBeans.get(index2).getMonth(),
                                teamLeaveRateBeans.get(index2).getTer_Num(), teamLeaveRateBeans.get(index2).getNum_Ave(),
                                teamLeaveRateBeans.get(index2).getDismission_Rate()}));
            }
        }

        LineDataSet set = new LineDataSet(yDatas, "Line DataSet");
        set.setColor(getResources().getColor(R.color.c_FE5E62));

        set.setLineWidth(1.5f);
        set.setCircleColor(getResources().getColor(R.color.c_FE5E62));

        set.setCircleRadius(3f);
        set.setCircleHoleRadius(1f);
        set.setMode(LineDataSet.Mode.LINEAR);

        set.setHighlightEnabled(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        set.setDrawValues(true);

        d.addDataSet(set);

        return d;
    }

    private BarData createLeaveBarData(List<TeamLeaveRateBean.DATABean> teamLeaveRateBeans, CombinedData d) {
        if (yDatas1 == null)
            yDatas1 = new ArrayList<>();
        yDatas1.clear();

        // 每个月一根背景柱，高度取左侧Y轴的最大值
        for (int index = 0; index < teamLeaveRateBeans.size(); index++) {
            // One bar per month, each as tall as the left axis maximum, forming a full-height grey
            // column behind each point of the line.
            yDatas1.add(new BarEntry(index, mCbcQuitRate.getAxisLeft().getAxisMaximum(),
                    new String[]{teamLeaveRateBeans.get(index).getMonth(),
                            teamLeaveRateBeans.get(index).getTer_Num(),
                            teamLeaveRateBeans.get(index).getNum_Ave(),
                            teamLeaveRateBeans.get(index).getDismission_Rate()}));
        }

        BarDataSet barSet = new BarDataSet(yDatas1, "");
        barSet.setColor(getResources().getColor(R.color.c_30D7D7D7));
        barSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barSet.setHighlightEnabled(false);
        barSet.setDrawValues(false);
        barSet.setHighLightColor(getResources().getColor(R.color.c_30FE5E62));

        float barWidth = 0.45f;
        BarData d1 = new BarData(barSet);

        d1.setValueTextSize(10f);  // 数字大小
        d1.setValueTypeface(tfLight);  // 字体
        d1.setBarWidth(barWidth); // 柱宽度

        return d1;
    }

    /**
     * Rounds half up for non-negative values: 51.43 stays 51 and 51.5 becomes 52. The input here
     * is count * 360 / total, which is not negative.
     */
    private int roundAngle(double value) {
        if (value < ((int) value) + 0.5)  // 判断是否小数大等于0.5
            return (int) value;

        return (int) (value + 0.5);
    }
}
