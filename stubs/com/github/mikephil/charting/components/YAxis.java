// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency dependency;
    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine;
    private boolean inverted;
    /**
     * YAxis does not override calculate here, so spaceTop never widens the range, where
     * MPAndroidChart adds it as a percentage of the range.
     */
    private float spaceTop = 10f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    /** Sets where the labels stand. */
    public void d0(YAxisLabelPosition position) {
        labelPosition = position;
    }

    public void setPosition(YAxisLabelPosition position) {
        d0(position);
    }

    /** Leaves no space above the largest value. */
    public void e0() {
        spaceTop = 0f;
    }

    /** Draws the zero line. */
    public void k() {
        drawZeroLine = true;
    }

    /** Draws the axis with no space above its top label. */
    public void c0() {
        spaceTop = 0f;
    }

    public boolean isInverted() {
        return inverted;
    }
}
