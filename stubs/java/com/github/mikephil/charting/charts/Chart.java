// Stand-in for MPAndroidChart's Chart (not served; no renderer is rebuilt): a plain View that keeps its data, axes, marker and highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;


/**
 * Keeps a chart's data, x axis, legend, description, marker and a single highlight, and redraws
 * after each change. With no data, onDraw centres the no-data text; otherwise it hands the canvas
 * to the subclass's drawData.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final XAxis xAxis = new XAxis();
    protected MarkerView marker;
    protected Highlight highlighted;
    protected boolean highlightPerTap = true;
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    /** Drops the data and the highlight; the no-data text shows again. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            calcMinMax();
        }
        invalidate();
    }

    protected void calcMinMax() {
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Highlights the first of the given values, or none for null; the listener is not told. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept, unlike MPAndroidChart, which highlights every value in
        // the array.
        highlighted = highs == null || highs.length == 0 ? null : highs[0];
        refreshMarker();
        invalidate();
    }

    /** Highlights one value (null for none) and tells the listener, as a tap does. */
    public void highlightValue(Highlight high) {
        // MPAndroidChart's one-argument form leaves the listener uncalled; this stub notifies it.
        Entry e = getEntryForHighlight(high);
        highlighted = e == null ? null : high;
        refreshMarker();
        if (selectionListener != null) {
            if (highlighted == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, highlighted);
            }
        }
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    public Entry getEntryForHighlight(Highlight high) {
        if (high == null || data == null || high.getDataSetIndex() >= data.getAllSets().size()) {
            return null;
        }
        DataSet<?> set = data.getAllSets().get(high.getDataSetIndex());
        // The first entry whose x equals the highlight's x matches, and its y is ignored, where
        // MPAndroidChart looks the entry up by x and y.
        for (Entry e : set.getValues()) {
            if (e.getX() == high.getX()) {
                return e;
            }
        }
        return null;
    }

    private void refreshMarker() {
        Entry e = getEntryForHighlight(highlighted);
        if (marker != null && e != null) {
            marker.refreshContent(e, highlighted);
        }
    }

    // Animations end at once: the plain stand-in shows the final state.

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    // Offsets and fling friction are not used by the plain layout.

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setExtraRightOffset(float offset) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);
}
