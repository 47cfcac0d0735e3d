// Stand-in for MPAndroidChart's BarLineChartBase (not served): bars and lines drawn plainly over x and y axes (a horizontal
// bar chart lays x out upwards with its labels on the left, the values across); a tap highlights the nearest entry.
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
        // The x range widens by half a unit on each side for every chart here; MPAndroidChart
        // widens it, by half the bar width, only in a bar chart with fit bars on.
        xAxis.calculate(data.getXMin() - 0.5f, data.getXMax() + 0.5f);
        float top = data.getYMax() + (data.getYMax() - data.getYMin()) * 0.1f;
        axisLeft.calculate(data.getYMin(), top);
        axisRight.calculate(data.getYMin(), top);
    }

    /** A horizontal bar chart turns the axes: x from the bottom up, the values from the left. */
    protected boolean horizontal() {
        return false;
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
        float along = (x - xAxis.getAxisMinimum()) / range;
        return horizontal() ? area.bottom - along * area.height() : area.left + along * area.width();
    }

    private float py(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        float along = (y - axis.getAxisMinimum()) / range;
        return horizontal() ? area.left + along * area.width() : area.bottom - along * area.height();
    }

    /** The line across the chart at a value's place (a grid or zero line). */
    private void valueLine(Canvas canvas, float p) {
        if (horizontal()) {
            canvas.drawLine(p, area.top, p, area.bottom, paint);
        } else {
            canvas.drawLine(area.left, p, area.right, p, paint);
        }
    }

    /** A bar at place x, half as wide as given, from the value place from to the value place to. */
    private void bar(Canvas canvas, float x, float half, float from, float to) {
        if (horizontal()) {
            canvas.drawRect(Math.min(from, to), x - half, Math.max(from, to), x + half, paint);
        } else {
            canvas.drawRect(x - half, Math.min(from, to), x + half, Math.max(from, to), paint);
        }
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
            // Values show here when any single set has at most the maximum; MPAndroidChart counts
            // the entries of all sets together and needs fewer than the maximum times the zoom.
            values |= set.getEntryCount() <= maxVisibleCount;
            valueRoom = Math.max(valueRoom, set.isDrawValuesEnabled() ? dp(set.getValueTextSize()) : 0f);
        }
        writtenValues.clear();
        paint.setTextSize(dp(xAxis.getTextSize()));
        float step = Math.max(xAxis.getLabelStep(), 1f);
        // on the multiples of the step, each one reckoned from the first (no sum drifting off them)
        float first = (float) Math.ceil(xAxis.getAxisMinimum() / step) * step;
        float rotation = horizontal() ? 0f : xAxis.getLabelRotationAngle();
        float labelRoom = 0f; // left of a horizontal chart, or under rotated labels, the widest x label
        for (int i = 0; (horizontal() || rotation != 0f) && xAxis.isEnabled() && first + i * step <= xAxis.getAxisMaximum(); i++) {
            labelRoom = Math.max(labelRoom, paint.measureText(format(xAxis.getValueFormatter(), first + i * step, xAxis)));
        }
        area.set(horizontal() ? dp(8) + labelRoom : axisLeft.isEnabled() ? dp(36) : dp(8),
                horizontal() ? (axisLeft.isEnabled() ? dp(20) : dp(8)) : dp(8) + (values ? valueRoom : 0f),
                getWidth() - (axisRight.isEnabled() ? dp(36) : dp(8)),
                getHeight() - (rotation != 0f ? dp(14) + labelRoom * Math.abs((float) Math.sin(Math.toRadians(rotation))) : dp(24)));
        paint.setStrokeWidth(dp(0.5f));
        drawYAxis(canvas, axisLeft, horizontal() ? area.top - dp(6) : area.left - dp(4), Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, horizontal() ? area.bottom + dp(14) : area.right + dp(4), Paint.Align.LEFT);
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(horizontal() ? Paint.Align.RIGHT : Paint.Align.CENTER);
            for (int i = 0; first + i * step <= xAxis.getAxisMaximum(); i++) {
                float at = px(first + i * step);
                canvas.save();
                if (rotation != 0f) { // turned about its end under the value, hanging down from it
                    paint.setTextAlign(rotation > 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.rotate(rotation, at, area.bottom + dp(10));
                }
                canvas.drawText(format(xAxis.getValueFormatter(), first + i * step, xAxis), horizontal() ? area.left - dp(4) : at,
                        horizontal() ? at + dp(3) : area.bottom + dp(rotation != 0f ? 10 : 14), paint);
                canvas.restore();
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
            marker.draw(canvas, horizontal() ? py(e.getY(), axisLeft) : px(e.getX()), horizontal() ? px(e.getX()) : py(e.getY(), axisLeft));
        }
    }

    /** The axis's labels at textX beside the chart, or at that height over or under a horizontal one. */
    private void drawYAxis(Canvas canvas, YAxis axis, float textX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(horizontal() ? Paint.Align.CENTER : align);
        for (float y = axis.getAxisMinimum(); y <= axis.getAxisMaximum() + 1e-3f; y += axis.getLabelStep()) {
            float py = py(y, axis);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                valueLine(canvas, py);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(format(axis.getValueFormatter(), y, axis), horizontal() ? py : textX, horizontal() ? textX : py + dp(3), paint);
        }
        if (axis.isDrawZeroLineEnabled()) {
            paint.setColor(axis.getZeroLineColor());
            valueLine(canvas, py(0f, axis));
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set, YAxis axis, boolean drawValues) {
        float half = barWidth() / 2f / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * (horizontal() ? area.height() : area.width());
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            if (drawBarShadow) {
                paint.setColor(set.getBarShadowColor());
                bar(canvas, x, half, horizontal() ? area.left : area.bottom, horizontal() ? area.right : area.top);
            }
            float[] stack = e.getYVals() == null ? new float[]{e.getY()} : e.getYVals();
            // Stack parts pile up from zero in order here, whatever their sign; MPAndroidChart
            // stacks negative parts downwards from zero, apart from the positive ones.
            float base = 0f;
            for (int k = 0; k < stack.length; k++) {
                paint.setColor(set.getColor(e.getYVals() == null ? i : k));
                bar(canvas, x, half, py(base, axis), py(base + stack[k], axis));
                base += stack[k];
                if (drawValues) {
                    ValueFormatter f = set.getValueFormatter();
                    String text = f == null ? String.format(Locale.ROOT, "%.1f", stack[k])
                            : e.getYVals() == null ? f.getFormattedValue(stack[k]) : f.getBarStackedLabel(stack[k], e);
                    float y = py(base, axis) + (drawValueAboveBar ? -dp(3) : dp(12));
                    paint.setTextSize(dp(set.getValueTextSize()));
                    // beside the end of a horizontal bar, written outwards from there (inwards when not above the bar)
                    float side = (paint.measureText(text) / 2f + dp(3)) * (drawValueAboveBar ? 1f : -1f);
                    drawValue(canvas, set, text, horizontal() ? py(base, axis) + side : x, horizontal() ? x + dp(4) : y);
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
        // MPAndroidChart writes every value even where values overlap; only this stub drops the
        // overlapping ones.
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
            float x = xAxis.getAxisMinimum() + (horizontal() ? (area.bottom - event.getY()) / area.height()
                    : (event.getX() - area.left) / area.width()) * (xAxis.getAxisMaximum() - xAxis.getAxisMinimum());
            Highlight nearest = null;
            List<DataSet<?>> sets = data.getAllSets();
            for (int s = 0; s < sets.size(); s++) {
                if (!sets.get(s).isHighlightEnabled()) {
                    continue;
                }
                for (Entry e : sets.get(s).getValues()) {
                    // The nearest entry is picked by x value alone, at any distance;
                    // MPAndroidChart's highlighter also weighs on-screen distance and ignores taps
                    // beyond its maximum highlight distance.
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
