/*
 * Draws a combined chart of per-month percentage rates: a red line of the rates over gray bars
 * that span the full height of the left axis, with each row's extra fields stored as entry data.
 * initData creates a presenter and styles the chart once, loadData requests the chart for the org
 * ids and month, and setTeamTerRate clears the chart and passes the rows to renderQuitRateChart.
 * That method fills the shared dateLabels and rateValues lists, configures both axes and then
 * builds the line and bar data, reusing the lineEntries and barEntries fields between renders. A
 * text view opens an explanation dialog, which its cancel and confirm buttons both close.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;
import com.prisalin.yunshome.mine.custom.MyQuitRateMarkerView;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter;
import com.prisalin.yunshome.mine.util.IntegerFormatter;
import com.prisalin.yunshome.mine.view.TeamStatisticsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: 团队离职率组合图表：柱状加折线
 *
 */
@Instrumented
public class TeamQuitRateFragment extends BaseMvpFragment<TeamAnalysisPresenter> implements TeamStatisticsView, View.OnClickListener {

    private CombinedChart combinedChart; //组合图
    private Typeface typeface;
    private Dialog dialog;
    /**
     * Entry lists are created on first use and cleared before each refill, so a render holds only
     * the latest rows.
     */
    private ArrayList<BarEntry> barEntries;
    private ArrayList<Entry> lineEntries;
    /**
     * rateValues holds only rows with a non-empty rate, so it can be shorter than dateLabels; it
     * is read only to choose the axis maximum.
     */
    private ArrayList<Float> rateValues;
    /**
     * dateLabels has one label per row, indexed like the entry x values, and the x-axis formatter
     * reads it directly.
     */
    private ArrayList<String> dateLabels;


    /**
     * 加载组合图表
     *
     * @param orgIds 维度标识：单位信息标识集合
     * @param month  年月
     */
    @Override
    public void loadData(ArrayList<String> orgIds, String month) {
        // The null check is followed by an unconditional assignment, so every call ends with a new
        // TeamAnalysisPresenter that replaces the one from initData.
        super.loadData(orgIds, month);
        if (presenter == null) {
            presenter = new TeamAnalysisPresenter(this);
        }
        // 请求数据
        presenter = new TeamAnalysisPresenter(this);
        // 加载团队离职率组合图
        presenter.loadTeamChart(orgIds, month);
    }

    @Override
    public void initView(View view) {
        combinedChart = ViewFinder.findView(view, R.id.combinedChart);
        TextView tv_quit_rate = ViewFinder.findView(view, R.id.tv_quit_rate);
        tv_quit_rate.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_team_combined_chart;
    }

    @Override
    public void initData() {
        // initChart uses combinedChart, which initView assigns, so initView must have run before
        // this.
        presenter = new TeamAnalysisPresenter(this);
        initChart();
    }

    private void initChart() {
        // 获取自定义的字体
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
        // 设置图表无数据时显示的文字
        combinedChart.setNoDataText("暂无数据");
        // 图表的描述
        combinedChart.getDescription().setEnabled(false);
        // 图表的背景色
        combinedChart.setBackgroundColor(Color.WHITE);
        // 是否在图表绘制网格backgound
        combinedChart.setDrawGridBackground(false);
        // 不显示柱形阴影
        combinedChart.setDrawBarShadow(false);
        // false则x，y轴可分别在Y轴方向上进行缩放，否则xy同时放大
        combinedChart.setPinchZoom(false);
        // 不允许xy轴同时放大
        combinedChart.setScaleEnabled(false);

        // 根据提供的资源ID， 获取View
        MyQuitRateMarkerView markerView = new MyQuitRateMarkerView(getActivity(), R.layout.custom_quit_rate_marker_view);
        // setChartView gives the marker its chart so it can position itself within the chart's
        // bounds.
        markerView.setChartView(combinedChart);
        // The draw order set next puts bars before the line, so the line is drawn on top of the
        // background bars.
        combinedChart.setMarker(markerView);
        // 设置组合图表显示类型
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        //获取图表的图例
        Legend legend = combinedChart.getLegend();
        legend.setEnabled(false);
        //获取右边的轴线
        YAxis rightAxis = combinedChart.getAxisRight();
        //是否绘制轴线
        rightAxis.setEnabled(false);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TeamQuitRateFragment.class);
        // One listener serves the rate label and both dialog buttons; the dialog object is created
        // once and kept, but its content view is set and its buttons rebound on every open.
        if (v.getId() == R.id.tv_quit_rate) {
            if (getActivity() != null) {
                if (dialog == null) {
                    dialog = new Dialog(getActivity());
                }
                dialog.setContentView(R.layout.mine_bg_quit_rate_dialog);
                // Not cancelable, so the back key and outside touches leave it open and only the
                // cancel image or confirm button dismisses it.
                dialog.setCancelable(false);
                dialog.show();
                // Buttons are looked up after setContentView because each call installs a fresh
                // content view.
                ImageView ivDialogCancel = dialog.findViewById(R.id.iv_dialog_cancel);
                Button btnDialogSure = dialog.findViewById(R.id.btn_dialog_sure);
                ivDialogCancel.setOnClickListener(this);
                btnDialogSure.setOnClickListener(this);
            }
        } else if (v.getId() == R.id.iv_dialog_cancel) {
            if (dialog != null) {
                dialog.dismiss();
            }

        } else if (v.getId() == R.id.btn_dialog_sure) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // The enter and end tracking calls bracket the handler body; new branches belong between
        // them.
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示组合图表数据
     *
     * @param teamInfoBean 团队离职率信息实体类
     */
    @Override
    public void setTeamTerRate(TeamTerRateBean teamInfoBean) {
        // 如果图表已经存在，先清空组合图表数据
        if (combinedChart != null) {
            // teamInfoBean must not be null. For an empty list, clear() is the only call made on the
            // chart.
            combinedChart.clear();
            List<TeamTerRateBean.TerDataDTO> dataBeans = teamInfoBean.getTerData();
            // 离职率
            renderQuitRateChart(dataBeans);
        }

    }

    /**
     * 显示组合图表（离职率）
     */
    private void renderQuitRateChart(List<TeamTerRateBean.TerDataDTO> dataBeans) {
        if (CollectionUtils.isEmpty(dataBeans)) {
            return;
        }
        if (dateLabels == null) {
            dateLabels = new ArrayList<>();
        }
        if (rateValues == null) {
            rateValues = new ArrayList<>();
        }
        rateValues.clear();
        dateLabels.clear();

        for (int i = 0; i < dataBeans.size(); i++) {
            // 判断时间取月
            if (!TextUtils.isEmpty(dataBeans.get(i).getWork_month())) {
                // Keeps the last two characters plus 月, so a value ending in "07" gives "07月"; a
                // one-character value makes substring throw, and an empty or null value is added
                // as is so label indexes stay aligned with rows.
                dateLabels.add(dataBeans.get(i).getWork_month().substring(dataBeans.get(i).getWork_month().length() - 2) + "月");
            } else {
                dateLabels.add(dataBeans.get(i).getWork_month());
            }

            // A value such as "12.5%" becomes 12.5, a blank rate adds nothing, and other
            // non-numeric text makes parseFloat throw.
            if (!TextUtils.isEmpty(dataBeans.get(i).getC_DEPT_NUM_TOTAL_RATE())) {
                // 去除百分号 %
                rateValues.add(Float.parseFloat(dataBeans.get(i).getC_DEPT_NUM_TOTAL_RATE().replace("%", "")));
            }
        }

        // 负责的是组合图表的左边Y轴线
        YAxis leftAxis = combinedChart.getAxisLeft();
        // 不绘制轴线
        leftAxis.setDrawAxisLine(false);
        // 偏移量，有数字的一头距离
        leftAxis.setTextSize(9f);
        leftAxis.setTextColor(Color.parseColor("#B4B4B4"));
        leftAxis.setGridColor(Color.parseColor("#DCDCDC"));
        leftAxis.setGridLineWidth(0.5f);
        // 设置虚线
        leftAxis.enableGridDashedLine(4f, 4f, 0f);
        // 控制坐标标签的显示位置，不能显示在柱状图内部
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 最小值从 0 开始
        leftAxis.setAxisMinimum(0f);
        // 设置坐标轴的最大值
        leftAxis.setAxisMaximum(calcAxisMaximum(rateValues));
        // 设置Y轴标签数量
        leftAxis.setLabelCount(6, true);
        // 将Y轴的数据转化为整形，不显示小数点
        leftAxis.setValueFormatter(new IntegerFormatter());

        // 根据图表的XAxis Enum中提供的X轴位置，变动X轴数据人员显示位置
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#A0A0A0"));
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        // Shows up to 12 labels, and granularity 1 keeps them on whole indexes.
        xAxis.setLabelCount(12);
        xAxis.setGranularity(1f);
        // 格式化X轴字符串
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // Modulo wraps x into the label range, so with 12 labels x = 13 reads index 1;
                // dateLabels has one label per row and is never empty here because empty data
                // returns early.
                int pos = ((int) v) % dateLabels.size();
                return dateLabels.get(pos);
            }
        });

        // 组合图表数据
        CombinedData data = new CombinedData();
        // createBarData reads combinedChart.getAxisLeft().getAxisMaximum() for every bar, so the left-axis
        // setup above must stay before these calls.
        data.setData(this.createLineData(dataBeans));
        data.setData(this.createBarData(dataBeans, data));
        // Applies the typeface to the value text of both datasets; only the bar set draws values.
        data.setValueTypeface(typeface);

        // Half a unit of padding on each side keeps the outer bars fully inside the chart, so rows
        // 0 to 11 give an x range of -0.5 to 11.5.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        xAxis.setAxisMinimum(data.getXMin() - 0.5f);
        combinedChart.setData(data);
        combinedChart.invalidate();
    }

    /**
     * 最大值设置
     *
     * @param rateData 离职率数据
     * @return 坐标轴最大值
     */
    private Float calcAxisMaximum(ArrayList<Float> rateData) {
        // An empty list, which happens when no row has a rate, falls back to 5.
        if (CollectionUtils.isEmpty(rateData)){
            return 5f;
        }
        Float maximum = 5f;
        // 0~5
        if (Collections.max(rateData) < 5f) {
            maximum = 5f;
        } else if (Collections.max(rateData) >= 5f && Collections.max(rateData) < 10f) {
            // 5~10
            maximum = 10f;
        } else if (Collections.max(rateData) >= 10f && Collections.max(rateData) < 30f) {
            // 10~30
            maximum = 30f;
        } else if (Collections.max(rateData) >= 30f && Collections.max(rateData) < 50f) {
            // 30~50
            maximum = 50f;
        } else if (Collections.max(rateData) >= 50f && Collections.max(rateData) < 100f) {
            // 50~100
            maximum = 100f;
        } else {
            // 最大值
            maximum = Collections.max(rateData);
        }
        // A largest rate of 12.5 falls in the 10 to 30 range and returns 30, while 140 is returned
        // unchanged, so the result is never below the largest rate.
        return maximum;
    }

    /**
     * 获得线形图表的数据
     *
     * @return 折线图数据
     */
    private LineData createLineData(List<TeamTerRateBean.TerDataDTO> dataBeans) {
        LineData d = new LineData();
        if (lineEntries == null) {
            lineEntries = new ArrayList<>();
        }
        lineEntries.clear();

        // A row with a blank rate gets no point but still takes its index i as x, so later points
        // stay aligned with their labels and bars, and the linear line runs straight from the
        // previous point to the next.
        for (int i = 0; i < dataBeans.size(); i++) {
            if (!TextUtils.isEmpty(dataBeans.get(i).getC_DEPT_NUM_TOTAL_RATE())) {
                // The entry data holds work month, the two sum fields and the rate without %, in
                // that order.
                String[] extraData = {dataBeans.get(i).getWork_month(), dataBeans.get(i).getC_TER_NUM_SUM(), dataBeans.get(i).getC_AVG_NUM_SUM(),
                        dataBeans.get(i).getC_DEPT_NUM_TOTAL_RATE().replace("%", "")};
                lineEntries.add(new Entry(i, Float.parseFloat(dataBeans.get(i).getC_DEPT_NUM_TOTAL_RATE().replace("%", "")), extraData));
            }
        }
        // 线形图表数据集
        LineDataSet set = new LineDataSet(lineEntries, "Line DataSet");
        // 折线颜色
        set.setColor(Color.parseColor("#FE5E62"));
        // 折线宽度
        set.setLineWidth(1.5f);
        // 设定圆圈颜色
        set.setCircleColor(Color.parseColor("#FE5E62"));
        // 设置圆圈半径
        set.setCircleRadius(3f);
        // 折线圈中实点半径
        set.setCircleHoleRadius(1f);
        // 设置折线圈样式（模型）
        set.setMode(LineDataSet.Mode.LINEAR);
        // 关闭高亮
        set.setHighlightEnabled(false);
        // Plotted on the left axis, whose maximum from calcAxisMaximum is at least the largest
        // rate, so every point fits inside the chart.
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(false);
        // 将数据添加到 d
        d.addDataSet(set);
        return d;
    }

    /**
     * 设置柱状图数据
     * @param data 数据集
     * @return 柱状图数据
     */
    private BarData createBarData(List<TeamTerRateBean.TerDataDTO> dataBeans, CombinedData data) {
        if (barEntries == null) {
            barEntries = new ArrayList<>();
        }
        barEntries.clear();
        // 柱形数据集
        for (int i = 0; i < dataBeans.size(); i++) {
            // Every row gets a bar here, unlike createLineData; a blank rate is kept as it is in
            // extraData.
            String[] extraData = {dataBeans.get(i).getWork_month(), dataBeans.get(i).getC_TER_NUM_SUM(), dataBeans.get(i).getC_AVG_NUM_SUM(),
                    TextUtils.isEmpty(dataBeans.get(i).getC_DEPT_NUM_TOTAL_RATE()) ? dataBeans.get(i).getC_DEPT_NUM_TOTAL_RATE() : dataBeans.get(i).getC_DEPT_NUM_TOTAL_RATE().replace("%", "")};
            // Every bar's height is the left-axis maximum set in renderQuitRateChart, so the bars
            // form full-height background columns; for example, rates peaking at 8 give bars of
            // height 10.
            barEntries.add(new BarEntry(i, combinedChart.getAxisLeft().getAxisMaximum(), extraData));
        }
        BarDataSet set = new BarDataSet(barEntries, "");
        // 设置柱形数据的颜色
        set.setColor(Color.parseColor("#30D7D7D7"));
        // 依赖左轴
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 关闭高亮
        set.setHighlightEnabled(false);
        // Values are drawn, so each bar shows its own height, which is the axis maximum, as text.
        set.setDrawValues(true);
        // 设置选中的颜色
        set.setHighLightColor(Color.parseColor("#30FE5E62"));

        // 设置柱形布局
        BarData d = new BarData(set);
        // 字体大小
        d.setValueTextSize(10f);
        // 字体类型
        d.setValueTypeface(typeface);
        // 柱宽 0.45
        d.setBarWidth(0.45f);
        // A width of 0.45 x units leaves gaps between bars spaced one unit apart.
        return d;
    }

    /**
     * Empty because this fragment handles only the rate callback.
     */
    @Override
    public void setTeamInfoStatistics(TeamInfoStatisticsBean teamInfoBean) {
    }
}
