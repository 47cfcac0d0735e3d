// Stand-in for MPAndroidChart's IBarDataSet (not served): the type BarData is built from.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
