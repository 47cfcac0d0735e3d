/*
 * Chart value formatter whose pie labels show one decimal and a percent sign when the chart given
 * to the constructor draws percent values, and a grouped integer otherwise.
 */
package com.prisalin.yunshome.mine.util;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/**
 * 百分比格式化
 */
public class PercentFormatter extends ValueFormatter {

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
    public String getFormattedValue(float value) {
        // For example, 12.34 becomes "12.3 %".
        return oneDecimalFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // Without a chart, as with the no-argument constructor, labels always use the integer
        // form, e.g. 1234.6 as 1,235.
        if (chart != null && chart.isUsePercentValuesEnabled()) {
            return getFormattedValue(value);
        } else {
            return integerFormat.format(value);
        }
    }
}
