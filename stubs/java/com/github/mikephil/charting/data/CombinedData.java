// Stand-in for MPAndroidChart's CombinedData (not served): bar and line data drawn in one chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet<?>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData() {
        super(new ArrayList<DataSet<?>>());
    }

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    /** The bar sets first, then the line sets. */
    @Override
    public List<DataSet<?>> getDataSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (barData != null) {
            sets.addAll(barData.getAllSets());
        }
        if (lineData != null) {
            sets.addAll(lineData.getAllSets());
        }
        return sets;
    }
}
