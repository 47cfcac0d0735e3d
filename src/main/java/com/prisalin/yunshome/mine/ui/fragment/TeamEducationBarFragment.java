/*
 * Shows a team's education breakdown as one stacked bar with four segments, plus four
 * EducationView rows giving level, head count and percentage. loadData requests statistics type
 * "3", and setTeamInfoStatistics hands the list to renderEducationChart. initView must run first,
 * because it finds the views and calls initChart, which styles the chart and fills the segment
 * colors. Entries are written into four slots in reverse order: the first list entry lands in slot
 * 3, which feeds collegeView, and the fourth lands in slot 0, which feeds middleSchoolView. Once
 * the chart holds data, later renders reuse its data set and only replace the values.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.prisalin.yunshome.common.ui.widgets.EducationView;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamInfoStatisticsBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamTerRateBean;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter;
import com.prisalin.yunshome.mine.view.TeamStatisticsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TeamEducationBarFragment extends BaseTeamChartFragment<TeamAnalysisPresenter> implements TeamStatisticsView {

    private BarChart educationChart;

    private EducationView collegeView;
    private EducationView juniorView;
    private EducationView highSchoolView;
    private EducationView middleSchoolView;

    private TextView unitTextView;
    private LinearLayout dataLayout;


    /**
     * Reused list that holds the single stacked entry; it is cleared at each render before being
     * refilled.
     */
    private ArrayList<BarEntry> barEntries;
    /**
     * Four colors, one for each stack segment in slot order 0 to 3.
     */
    private List<Integer> sliceColors;

    @Override
    public int getLayoutResId() {
        return R.layout.mine_team_vertival_bar_chart;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(ArrayList<String> ids, String date) {
        super.loadData(ids, date);
        presenter = new TeamAnalysisPresenter(this);
        presenter.loadTeamStatistics(ids, date, "3", "");
    }

    @Override
    public void setTeamInfoStatistics(TeamInfoStatisticsBean teamInfoBean) {
        renderEducationChart(teamInfoBean.getDatainfo());
    }

    @Override
    public void setTeamTerRate(TeamTerRateBean teamInfoBean) {
        // no opt
    }

    @Override
    public void initView(View v) {
        educationChart = v.findViewById(R.id.bc_team_analysis_education);
        collegeView = v.findViewById(R.id.ev_collage);
        juniorView = v.findViewById(R.id.ev_junior);
        highSchoolView = v.findViewById(R.id.ev_high_school);
        middleSchoolView = v.findViewById(R.id.ev_middle_school);
        unitTextView = v.findViewById(R.id.txt_unit);
        dataLayout = v.findViewById(R.id.ll_data);
        initChart();
    }

    private void initChart() {
        educationChart.setNoDataText("暂无数据");
        educationChart.getDescription().setEnabled(false);
        educationChart.setMaxVisibleValueCount(1);
        educationChart.setPinchZoom(false);
        educationChart.setScaleEnabled(false);
        educationChart.setDrawGridBackground(false);
        educationChart.setDrawBarShadow(false);
        educationChart.setDrawValueAboveBar(false);
        educationChart.setHighlightFullBarEnabled(false);
        educationChart.getDescription().setEnabled(false);

        YAxis leftAxis = educationChart.getAxisLeft();
        leftAxis.setEnabled(false);
        YAxis rightAxis = educationChart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xLabels = educationChart.getXAxis();
        xLabels.setEnabled(false);

        Legend l = educationChart.getLegend();
        l.setEnabled(false);

        // Colors go to stack segments by index, so slot 0, filled from the fourth list entry, gets
        // the first color.
        sliceColors = Arrays.asList(getResources().getColor(R.color.c_FF4623),
                getResources().getColor(R.color.c_FBBF00),
                getResources().getColor(R.color.c_39A1FF),
                getResources().getColor(R.color.c_4ECB73));
    }

    private void renderEducationChart(List<TeamInfoStatisticsBean.DatainfoDTO> teamDegreeBeanList) {

        // An empty list hides the count rows and the unit label and clears the chart.
        if (CollectionUtils.isEmpty(teamDegreeBeanList)){
            unitTextView.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            educationChart.clear();
            return;
        }

        double sum = 0.0f;
        float[] barData = new float[4];
        String[] barIndex = new String[4];
        if (barEntries == null) {
            barEntries = new ArrayList<>();
        }
        barEntries.clear();

        for (int i = 0; i < teamDegreeBeanList.size(); i++) {

            if (TextUtils.isEmpty(teamDegreeBeanList.get(i).getTot_cnt())) {
                continue;
            }

            // Index 3 - i reverses the order: entries 0, 1, 2 and 3 fill slots 3, 2, 1 and 0. A
            // blank count leaves its slot at 0 and its label null.
            barData[3 - i] = Float.parseFloat(teamDegreeBeanList.get(i).getTot_cnt());
            barIndex[3 - i] = teamDegreeBeanList.get(i).getEdu_typ();
            sum += Double.parseDouble(teamDegreeBeanList.get(i).getTot_cnt());
        }

        // A total of 0 leaves nothing to show, and every percentage below would otherwise divide
        // by zero.
        if (sum == 0.0) {
            unitTextView.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            educationChart.clear();
            return;
        }else {
            unitTextView.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.VISIBLE);
        }

        collegeView.setLevel(barIndex[3]);
        collegeView.setCount((int) barData[3] + "");
        // Percent of the total with one decimal: 30 out of 120 gives 25.0.
        collegeView.setPercent("(" + String.format("%.1f", barData[3] / sum * 100.0) + "%)");

        juniorView.setLevel(barIndex[2]);
        juniorView.setCount((int) barData[2] + "");
        juniorView.setPercent("(" + String.format("%.1f", barData[2] / sum * 100.0) + "%)");

        highSchoolView.setLevel(barIndex[1]);
        highSchoolView.setCount((int) barData[1] + "");
        highSchoolView.setPercent("(" + String.format("%.1f", barData[1] / sum * 100.0) + "%)");

        // The last row's percentage is derived from the others rather than computed directly.
        // Locale.US keeps a dot decimal separator so Float.parseFloat can read the rounded strings
        // back. With slots 3, 2, 1 and 0 holding 50, 30, 15 and 5 out of 100, sum2 = 100 - 50.0 -
        // 15.0 = 35.0.
        float sum2 = 100 - Float.parseFloat(String.format(Locale.US, "%.1f", barData[3] / sum * 100.0)) -
                Float.parseFloat(String.format(Locale.US, "%.1f", barData[1] / sum * 100.0));

        // Continuing the example, real = |35.0 - 30.0| = 5.0, shown as "5.0%)". This takes the
        // slot 2 percentage away from sum2.
        String real = String.format("%.1f", Math.abs(sum2 - Float.parseFloat(String.format(Locale.US, "%.1f", barData[2] / sum * 100.0)))) + "%)";

        middleSchoolView.setLevel(barIndex[0]);
        middleSchoolView.setCount((int) barData[0] + "");
        middleSchoolView.setPercent("(" + real);

        // One entry at x 0 carries all four slot values as its stack values.
        barEntries.add(new BarEntry(0, barData));
        // If the chart already holds a data set, only its values are replaced and both the data
        // and the chart are notified. Otherwise a new data set is built with the slice colors.
        if (educationChart.getData() != null && educationChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) educationChart.getData().getDataSetByIndex(0);
            set1.setValues(barEntries);
            educationChart.getData().notifyDataChanged();
            educationChart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            barDataSet.setDrawIcons(false);
            barDataSet.setColors(sliceColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);

            BarData data = new BarData(dataSets);
            data.setDrawValues(false);
            data.setRoundedBars(true);


            educationChart.setFitBars(true);
            educationChart.setData(data);
            // Bar width is set after setData, on the data the chart now holds.
            educationChart.getData().setBarWidth(0.5f);
        }
        educationChart.invalidate();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
