// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

/** A highlighted value: its x and y, its pixel, its data set and its place in a stack. */
public class Highlight {
    private final float x;
    private final float y;
    private final float xPx;
    private final float yPx;
    private final int dataSetIndex;
    private final int stackIndex;
    private final YAxis.AxisDependency axis;

    /** A highlight of an x value alone. */
    public Highlight(float x) {
        this(x, Float.NaN, 0);
    }

    public Highlight(float x, float y, int dataSetIndex) {
        this(x, y, 0, 0, dataSetIndex, -1, null);
    }

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, int stackIndex, YAxis.AxisDependency axis) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
        this.axis = axis;
    }

    /** The x value. */
    public float h() {
        return x;
    }

    /** The y value. */
    public float j() {
        return y;
    }

    /** The data set's index. */
    public int d() {
        return dataSetIndex;
    }

    /** The index in the stack, -1 for no stack. */
    public int g() {
        return stackIndex;
    }

    public YAxis.AxisDependency getAxis() {
        return axis;
    }

    /** Whether this highlights the same value as other. */
    public boolean a(Highlight other) {
        return other != null && other.x == x && other.dataSetIndex == dataSetIndex && other.stackIndex == stackIndex;
    }
}
