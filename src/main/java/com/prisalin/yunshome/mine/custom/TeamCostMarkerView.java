/*
 * Chart marker for team cost trends. On each highlight it reads the entry's attached data, which
 * may be either of two bean types, and shows the month, a title, an amount and a change rate.
 * chartType picks salary figures when it is 1 and overtime figures otherwise. The sign of the rate
 * picks a text color and an up or down arrow, while the number itself is shown without its sign.
 * An entry that carries neither bean leaves the date, title and amount as they were and shows the
 * rate as 0.00%.
 */
package com.prisalin.yunshome.mine.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.TeamCostBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.TeamCostChartResponseBean;

import java.text.DecimalFormat;

/**
 * 自定义View,显示折线图选中点的值
 */
@SuppressLint("ViewConstructor")
public class TeamCostMarkerView extends MarkerView {
    private final TextView titleView;
    private final TextView dateView;
    private final TextView numView;
    private final TextView rateView;
    /**
     * Fixed at construction: 1 selects salary expense, and any other value selects overtime
     * expense.
     */
    private int chartType;
    /**
     * Two decimals with comma grouping: 1234567.8 formats as 1,234,567.80.
     */
    private final DecimalFormat formatter = new DecimalFormat("###,##0.00");

    public TeamCostMarkerView(Context context, int layoutResource, int type) {
        super(context, layoutResource);
        chartType = type;
        titleView = findViewById(R.id.tv_team_cost_marker_title);
        dateView = findViewById(R.id.tv_team_cost_marker_date);
        numView = findViewById(R.id.tv_team_cost_marker_num);
        rateView = findViewById(R.id.tv_team_cost_marker_rate);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        TeamCostBean.TeamCost teamCost = null;
        TeamCostChartResponseBean.DateinfoDTO teamInfo = null;
        // Stays 0.0 unless a bean is found, which leads to the neutral styling below.
        double percent = 0.0;
        if (e instanceof CandleEntry) {
            CandleEntry candleEntry = (CandleEntry) e;
            if (candleEntry.getData() != null) {
                if (candleEntry.getData() instanceof TeamCostBean.TeamCost) {
                    teamCost = (TeamCostBean.TeamCost) candleEntry.getData();
                } else if (candleEntry.getData() instanceof TeamCostChartResponseBean.DateinfoDTO) {
                    teamInfo = (TeamCostChartResponseBean.DateinfoDTO) candleEntry.getData();
                }
            }
        } else {
            if (e.getData() != null) {
                if (e.getData() instanceof TeamCostBean.TeamCost) {
                    teamCost = (TeamCostBean.TeamCost) e.getData();
                } else if (e.getData() instanceof TeamCostChartResponseBean.DateinfoDTO) {
                    teamInfo = (TeamCostChartResponseBean.DateinfoDTO) e.getData();
                }
            }
        }
        if (teamCost != null) {
            // The date holds two parts joined by an underscore: the first part is shown as the
            // year and the second as the month, so the value needs at least one underscore for
            // index 1 to exist.
            dateView.setText(String.format("%s年-%s月", teamCost.getDate().split("_")[0], teamCost.getDate().split("_")[1]));
            if (chartType == 1) {
                //金额比率
                percent = Double.parseDouble(teamCost.getSalaryComparePercent());
                titleView.setText("工资支出");
                numView.setText(formatter.format(Double.parseDouble(teamCost.getSalaryCost())));
            } else {
                //金额比率
                percent = Double.parseDouble(teamCost.getOvertimeComparePercent());
                titleView.setText("加班费用支出");
                numView.setText(formatter.format(Double.parseDouble(teamCost.getOvertimeCost())));
            }
        } else if (teamInfo != null) {
            dateView.setText(String.format("%s年-%s月", teamInfo.getWork_month().split("_")[0], teamInfo.getWork_month().split("_")[1]));

            if (chartType == 1) {
                //金额比率
                percent = Double.parseDouble(teamInfo.getC_pay_salary_rate().replace("%", ""));
                titleView.setText("工资支出");
                numView.setText(formatter.format(Double.parseDouble(teamInfo.getC_pay_salary())));
            } else {
                //金额比率
                percent = Double.parseDouble(teamInfo.getC_pay_work_rate().replace("%", ""));
                titleView.setText("加班费用支出");
                numView.setText(formatter.format(Double.parseDouble(teamInfo.getC_pay_work())));
            }
        }


        // Exactly zero gets the c_FFFFFF text color and no icon; a positive rate shows the up icon
        // and a negative rate the down icon, each with its own color resource.
        if (percent == 0) {
            rateView.setTextColor(getResources().getColor(R.color.c_FFFFFF));
            rateView.setCompoundDrawables(null, null, null, null);
            rateView.setCompoundDrawablePadding(2);
        } else if (percent > 0) {
            rateView.setTextColor(getResources().getColor(R.color.c_FE5E62));
            Drawable dw = getResources().getDrawable(R.drawable.mine_ic_cost_up);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so it is sized to
            // its minimum width and height first.
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            rateView.setCompoundDrawables(dw, null, null, null);//左边添加图标
            rateView.setCompoundDrawablePadding(2);
        } else {
            rateView.setTextColor(getResources().getColor(R.color.c_4ECB73));
            Drawable dw = getResources().getDrawable(R.drawable.mine_ic_cost_down);
            dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
            rateView.setCompoundDrawables(dw, null, null, null);//左边添加图标
            rateView.setCompoundDrawablePadding(2);
        }

        // The sign is removed because the color and the arrow already show the direction: -3.5
        // formats as -3.50 and shows as 3.50%.
        rateView.setText(String.format("%s%%", String.valueOf(formatter.format(percent)).replace("-", "").replace("+", "")));
        // this will perform necessary layouting
        super.refreshContent(e, highlight);

    }

    @Override
    public MPPointF getOffset() {
        // Places the marker's bottom center on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
