// Stand-in for MPAndroidChart's BarData (not served): bar series, their bar width and grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;
    private boolean drawBarBorder;
    private int barBorderColor;

    public BarData(IBarDataSet... sets) {
        super(sets);
    }

    public BarData(List<IBarDataSet> sets) {
        super(sets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** The width one group of bars (one from each set) takes, spaces included. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }

    /** Moves the n-th entry of every set side by side into the n-th group, groups starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        List<DataSet<?>> sets = getAllSets();
        for (int s = 0; s < sets.size(); s++) {
            List<? extends Entry> values = sets.get(s).getValues();
            for (int n = 0; n < values.size(); n++) {
                values.get(n).setX(fromX + n * groupWidth + groupSpace / 2f
                        + s * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f);
            }
        }
    }

    /** Rounded bar ends: the plain stand-in draws square bars. */
    public void setRoundedBars(boolean enabled) {
    }

    public void setDrawBarBorder(boolean enabled) {
        drawBarBorder = enabled;
    }

    public boolean isDrawBarBorderEnabled() {
        return drawBarBorder;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }
}
