/*
 * Value formatter for the chart library that shows numbers grouped and rounded to whole numbers,
 * e.g. 1234.6 as 1,235 with English separators.
 */
package com.prisalin.yunshome.mine.util;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/**
 * 整数展示类
 */
public class IntegerFormatter extends ValueFormatter {

    public DecimalFormat integerFormat;

    private PieChart chart;

    public IntegerFormatter() {
        new DecimalFormat("###,###,##0.0");
        integerFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value) {
        return integerFormat.format(value);
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {

        // Both branches give the same grouped integer text, because getFormattedValue here also
        // uses integerFormat.
        if (chart != null && chart.isUsePercentValuesEnabled()) {
            return getFormattedValue(value);
        } else {
            return integerFormat.format(value);
        }
    }


}
