// Stand-in for MPAndroidChart's ChartData (not served): the data sets of a chart; style setters reach every set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps a chart's data sets; each style setter passes its value on to every set, and the bounds
 * are scanned from all entries on every call.
 */
public class ChartData<T> {
    protected final List<T> dataSets = new ArrayList<>();

    public ChartData(List<? extends T> sets) {
        dataSets.addAll(sets);
    }

    @SafeVarargs
    public ChartData(T... sets) {
        this(Arrays.asList(sets));
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** The sets as the drawing sees them. */
    public List<DataSet<?>> getAllSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        for (T set : getDataSets()) {
            sets.add((DataSet<?>) set);
        }
        return sets;
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public T getDataSetByIndex(int index) {
        return getDataSets().get(index);
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public void notifyDataChanged() {
        // nothing is cached: the chart reads the sets afresh each time
    }

    public void setHighlightEnabled(boolean enabled) {
        for (DataSet<?> set : getAllSets()) {
            set.setHighlightEnabled(enabled);
        }
    }

    public void setDrawValues(boolean enabled) {
        for (DataSet<?> set : getAllSets()) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (DataSet<?> set : getAllSets()) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : getAllSets()) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (DataSet<?> set : getAllSets()) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (DataSet<?> set : getAllSets()) {
            set.setValueTypeface(typeface);
        }
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (DataSet<?> set : getAllSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (DataSet<?> set : getAllSets()) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /**
     * Both y bounds start from 0, so the range always takes in 0 (entries of 5 and 9 give 0 to 9);
     * the library's ChartData uses the entries' own extremes instead.
     */
    public float getYMin() {
        float min = 0f;
        for (DataSet<?> set : getAllSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
            }
        }
        return min;
    }

    public float getYMax() {
        float max = 0f;
        for (DataSet<?> set : getAllSets()) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getY());
            }
        }
        return max;
    }
}
