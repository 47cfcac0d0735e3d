// Stand-in for MPAndroidChart's HorizontalBarChart (not served): a BarChart turned, the bars lying along x from the left,
// the x labels on the left, the left axis over the chart and the right one under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean horizontal() {
        return true;
    }
}
