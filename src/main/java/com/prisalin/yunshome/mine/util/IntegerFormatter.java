package com.prisalin.yunshome.mine.util;

import c.c.a.a.c.g;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

/**
 * 整数展示类
 */
public class IntegerFormatter extends g {

    public DecimalFormat integerFormat;

    private PieChart chart;

    public IntegerFormatter() {
        new DecimalFormat("###,###,##0.0");
        integerFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String f(float value) {
        // Grouped whole number. DecimalFormat rounds half-even, so 1234.5 gives "1,234".
        return integerFormat.format(value);
    }

    @Override
    public String g(float value, PieEntry pieEntry) {

        // Both branches give the same integer text.
        if (chart != null && chart.S()) {
            return f(value);
        } else {
            return integerFormat.format(value);
        }
    }


}
