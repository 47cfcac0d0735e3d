package com.prisalin.yunshome.mine.util;

import c.c.a.a.c.g;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/**
 * 百分比格式化
 */
public class PercentFormatter extends g {

    public DecimalFormat oneDecimalFormat = new DecimalFormat("###,###,##0.0");
    public DecimalFormat integerFormat = new DecimalFormat("###,###,##0");

    private PieChart chart;

    public PercentFormatter() {
    }

    public PercentFormatter(PieChart pieChart) {
        this();
        chart = pieChart;
    }

    @Override
    public String f(float value) {
        // One decimal place with grouping, then " %", e.g. 1234.56 gives "1,234.6 %".
        return oneDecimalFormat.format(value) + " %";
    }

    @Override
    public String g(float value, PieEntry pieEntry) {
        // Otherwise whole numbers, e.g. 12.6 gives "13".
        if (chart != null && chart.S()) {
            return f(value);
        } else {
            return integerFormat.format(value);
        }
    }
}
