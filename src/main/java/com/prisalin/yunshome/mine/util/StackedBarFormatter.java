/*
 * Formats bar values with a fixed number of decimals and a suffix; for stacked bars it can put the
 * label on the top segment only.
 */
package com.prisalin.yunshome.mine.util;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * Barchart 格式化
 */
public class StackedBarFormatter extends ValueFormatter {

    private DecimalFormat format;
    private boolean drawWholeStack;
    private String suffix;

    /**
     * 构造函数
     *
     * @param drawWholeStack drawWholeStack
     * @param suffix 后缀
     * @param decimals decimals
     */
    public StackedBarFormatter(boolean drawWholeStack, String suffix, int decimals) {

        this.drawWholeStack = drawWholeStack;
        this.suffix = suffix;
        //小数位操作
        StringBuffer b = new StringBuffer();
        // Adds a point and then one zero per decimal: 2 gives "###,###,###,##0.00", while 0 or
        // less leaves no fraction.
        for (int i = 0; i < decimals; i++) {
            if (i == 0) {
                b.append(".");
            }
            b.append("0");
        }
        format = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    @Override
    public String getBarStackedLabel(float value, BarEntry entry) {

        // When not drawing the whole stack, a stacked entry labels only the segment equal to its
        // last y value, and that label shows the entry's y value. With decimals 1, suffix " kg",
        // segments {2, 3, 5} and y 10, segment 5 shows "10.0 kg" and segment 2 shows nothing. Any
        // segment equal in value to the last one is labeled too, and entries without stack values
        // fall through to the plain value.
        if (!drawWholeStack) {
            float[] vals = entry.getYVals();
            if (vals != null) {
                // return "" for all stackedBarChartItems except the last
                if (vals[vals.length - 1] == value) {
                    return format.format(entry.getY()) + suffix;
                } else {
                    return "";
                }
            }
        }

        return format.format(value) + suffix;
    }

}
