// Stand-in for MPAndroidChart's BarLineChartBase (not served): bars and lines drawn plainly over x and y axes; a tap highlights the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean drawBarShadow;
    protected boolean drawValueAboveBar = true;
    private int maxVisibleCount = 100;
    private final RectF area = new RectF();
    private final List<RectF> writtenValues = new ArrayList<>();
    private final List<Runnable> valueTexts = new ArrayList<>(); // written over all the bars and lines

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Values are written on the entries only while a chart holds at most this many. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    // No zoom, pan or grid background in the plain stand-in.

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    @Override
    protected void calcMinMax() {
        xAxis.calculate(data.getXMin() - 0.5f, data.getXMax() + 0.5f);
        float top = data.getYMax() + (data.getYMax() - data.getYMin()) * 0.1f;
        axisLeft.calculate(data.getYMin(), top);
        axisRight.calculate(data.getYMin(), top);
    }

    private float barWidth() {
        if (data instanceof BarData) {
            return ((BarData) data).getBarWidth();
        }
        BarData bars = data instanceof CombinedData ? ((CombinedData) data).getBarData() : null;
        return bars == null ? 0.85f : bars.getBarWidth();
    }

    private float px(float x) {
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return area.left + (x - xAxis.getAxisMinimum()) / range * area.width();
    }

    private float py(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return area.bottom - (y - axis.getAxisMinimum()) / range * area.height();
    }

    private static String format(ValueFormatter formatter, float value, AxisBase axis) {
        return formatter == null ? String.valueOf(Math.round(value)) : formatter.getAxisLabel(value, axis);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<DataSet<?>> sets = data.getAllSets();
        boolean values = false;
        float valueRoom = 0f; // above the top of the axes, the line of a value written over the highest bar or point
        for (DataSet<?> set : sets) {
            values |= set.getEntryCount() <= maxVisibleCount;
            valueRoom = Math.max(valueRoom, set.isDrawValuesEnabled() ? dp(set.getValueTextSize()) : 0f);
        }
        writtenValues.clear();
        area.set(axisLeft.isEnabled() ? dp(36) : dp(8), dp(8) + (values ? valueRoom : 0f),
                getWidth() - (axisRight.isEnabled() ? dp(36) : dp(8)), getHeight() - dp(24));
        paint.setStrokeWidth(dp(0.5f));
        drawYAxis(canvas, axisLeft, area.left - dp(4), Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, area.right + dp(4), Paint.Align.LEFT);
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(xAxis.getLabelStep(), 1f);
            // on the multiples of the step, each one reckoned from the first (no sum drifting off them)
            float first = (float) Math.ceil(xAxis.getAxisMinimum() / step) * step;
            for (int i = 0; first + i * step <= xAxis.getAxisMaximum(); i++) {
                canvas.drawText(format(xAxis.getValueFormatter(), first + i * step, xAxis), px(first + i * step), area.bottom + dp(14), paint);
            }
        }
        for (DataSet<?> set : sets) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            if (set instanceof BarDataSet) {
                drawBars(canvas, (BarDataSet) set, axis, values && set.isDrawValuesEnabled());
            } else if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set, axis, values && set.isDrawValuesEnabled());
            }
        }
        valueTexts.forEach(Runnable::run);
        valueTexts.clear();
        Entry e = getEntryForHighlight(highlighted);
        if (e != null && marker != null) {
            marker.draw(canvas, px(e.getX()), py(e.getY(), axisLeft));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float textX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        for (float y = axis.getAxisMinimum(); y <= axis.getAxisMaximum() + 1e-3f; y += axis.getLabelStep()) {
            float py = py(y, axis);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(area.left, py, area.right, py, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(format(axis.getValueFormatter(), y, axis), textX, py + dp(3), paint);
        }
        if (axis.isDrawZeroLineEnabled()) {
            paint.setColor(axis.getZeroLineColor());
            canvas.drawLine(area.left, py(0f, axis), area.right, py(0f, axis), paint);
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set, YAxis axis, boolean drawValues) {
        float half = barWidth() / 2f / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * area.width();
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            if (drawBarShadow) {
                paint.setColor(set.getBarShadowColor());
                canvas.drawRect(x - half, area.top, x + half, area.bottom, paint);
            }
            float[] stack = e.getYVals() == null ? new float[]{e.getY()} : e.getYVals();
            float base = 0f;
            for (int k = 0; k < stack.length; k++) {
                paint.setColor(set.getColor(e.getYVals() == null ? i : k));
                canvas.drawRect(x - half, py(base + stack[k], axis), x + half, py(base, axis), paint);
                base += stack[k];
                if (drawValues) {
                    ValueFormatter f = set.getValueFormatter();
                    String text = f == null ? String.format(Locale.ROOT, "%.1f", stack[k])
                            : e.getYVals() == null ? f.getFormattedValue(stack[k]) : f.getBarStackedLabel(stack[k], e);
                    float y = py(base, axis) + (drawValueAboveBar ? -dp(3) : dp(12));
                    drawValue(canvas, set, text, x, y);
                }
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, YAxis axis, boolean drawValues) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY(), axis);
            if (i > 0) {
                Entry prev = set.getEntryForIndex(i - 1);
                paint.setColor(set.getColor(0));
                paint.setStrokeWidth(dp(set.getLineWidth()));
                canvas.drawLine(px(prev.getX()), py(prev.getY(), axis), x, y, paint);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
            }
            if (drawValues) {
                ValueFormatter f = set.getValueFormatter();
                drawValue(canvas, set, f == null ? String.format(Locale.ROOT, "%.1f", e.getY()) : f.getFormattedValue(e.getY()), x, y - dp(6));
            }
        }
        paint.setStrokeWidth(dp(0.5f));
    }

    private void drawValue(Canvas canvas, DataSet<?> set, String text, float x, float y) {
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTypeface(set.getValueTypeface());
        // a value that would lie over one already written (of a neighbouring bar or point) is left out
        float half = paint.measureText(text) / 2f;
        RectF place = new RectF(x - half, y - paint.getTextSize(), x + half, y);
        paint.setTypeface(null);
        for (RectF written : writtenValues) {
            if (RectF.intersects(written, place)) {
                return;
            }
        }
        writtenValues.add(place);
        valueTexts.add(() -> {
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setTypeface(set.getValueTypeface());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, x, y, paint);
            paint.setTypeface(null);
        });
    }

    /** A tap highlights the entry nearest to it along x, among the sets that allow highlighting. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !highlightPerTap) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && area.width() > 0) {
            float x = xAxis.getAxisMinimum() + (event.getX() - area.left) / area.width()
                    * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
            Highlight nearest = null;
            List<DataSet<?>> sets = data.getAllSets();
            for (int s = 0; s < sets.size(); s++) {
                if (!sets.get(s).isHighlightEnabled()) {
                    continue;
                }
                for (Entry e : sets.get(s).getValues()) {
                    if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                        nearest = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            highlightValue(nearest);
        }
        return true;
    }
}
