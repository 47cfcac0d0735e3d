/*
 * Chart marker that shows the selected point's value as a whole number in one text view and floats
 * centered above the touched point. The chart calls refreshContent on each highlight, and the text
 * has to be set before the superclass call measures and lays out the marker.
 */
package com.prisalin.yunshome.mine.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.prisalin.yunshome.mine.R;

/**
 * 自定义View,显示折线图选中点的值
 */

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private final TextView contentView;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show their high value instead of Y; formatNumber with 0 digits rounds to
        // an integer and adds grouping separators.
        if (e instanceof CandleEntry) {
            CandleEntry candleEntry = (CandleEntry) e;
            contentView.setText(Utils.formatNumber(candleEntry.getHigh(), 0, true));
        } else {
            contentView.setText(Utils.formatNumber(e.getY(), 0, true));
        }

        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Offsetting by minus half the width and minus the full height puts the marker's bottom
        // center on the point; with integer division, a width of 101 shifts it by 50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
