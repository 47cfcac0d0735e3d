// Stand-in for MPAndroidChart's CandleEntry (not served): a candle whose high is its plotted value.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float high) {
        super(x, high);
    }

    public float getHigh() {
        return getY();
    }
}
