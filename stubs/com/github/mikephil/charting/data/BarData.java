// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;
    private float groupSpace;
    private float barSpace;

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    /** The width of a bar in x units. */
    public float u() {
        return barWidth;
    }

    /** Sets the width of a bar in x units. */
    public void x(float barWidth) {
        this.barWidth = barWidth;
    }

    /** The width of a group of bars: one bar and one bar space per data set, and the group space. */
    public float v(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /** Groups the data sets' bars side by side, with the given spaces in x units. */
    public void w(float groupSpace, float barSpace) {
        // Only stores the spaces, where MPAndroidChart's groupBars moves every entry's x to its
        // place in the group.
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
    }
}
