// Stand-in for MPAndroidChart's YAxis (not served): a value axis, left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency dependency;
    private boolean drawZeroLine;
    private int zeroLineColor;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    // Placement and styling below are not drawn by the plain stand-in (labels outside, top label shown).

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setZeroLineWidth(float width) {
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
    }
}
