/*
 * Chart marker for quit-rate data: on each highlight it reads a String array attached to the
 * entry, fills the date, count, average and rate labels, and then floats centered above the point.
 * The array has to hold at least four strings, in the order date, count, average, rate. The same
 * marker view is reused for every highlight, so a null slot, or an entry with no data, leaves that
 * label showing its previous text.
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
import com.prisalin.yunshome.mine.R;

@SuppressLint("ViewConstructor")
public class MyQuitRateMarkerView extends MarkerView {

    private final TextView dateView;
    private TextView quitRateView;
    private TextView quitCountView;
    private TextView quitAverageView;
    private String[] values;

    public MyQuitRateMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateView = findViewById(R.id.tv_quit_rate_marker_date);
        quitRateView = findViewById(R.id.tv_marker_quit_rate);
        quitCountView = findViewById(R.id.tv_marker_quit_count);
        quitAverageView = findViewById(R.id.tv_marker_quit_average);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry candleEntry = (CandleEntry) e;

            if (candleEntry.getData() != null) {
                values = (String[]) candleEntry.getData();
                if (values[0] != null) {
                    dateView.setText(values[0]);
                }
                if (values[1] != null) {
                    quitCountView.setText(values[1]);
                }
                if (values[2] != null) {
                    quitAverageView.setText(values[2]);
                }
                if (values[3] != null) {
                    // The rate string arrives without a percent sign, so one is appended here:
                    // "12.5" shows as "12.5%".
                    quitRateView.setText(values[3] + "%");
                }
            }

        } else {
            if (e.getData() != null) {
                values = (String[]) e.getData();
                if (values[0] != null) {
                    dateView.setText(values[0]);
                }
                if (values[1] != null) {
                    quitCountView.setText(values[1]);
                }
                if (values[2] != null) {
                    quitAverageView.setText(values[2]);
                }
                if (values[3] != null) {
                    quitRateView.setText(values[3] + "%");
                }
            }
        }

        // This runs after the labels are set so that the superclass measures and lays out the
        // marker with the new text.
        super.refreshContent(e, highlight);

    }

    @Override
    public MPPointF getOffset() {
        // Minus half the width and minus the height place the marker's bottom center on the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


}
