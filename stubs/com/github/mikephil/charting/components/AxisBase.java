// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** The largest value that the axis shows. */
    public float C;
    float customMinimum = Float.NaN;
    float customMaximum = Float.NaN;
    int axisLineColor = Color.GRAY;
    float axisLineWidth = 1f;
    boolean drawAxisLine = true;
    boolean drawGridLines = true;
    boolean drawLabels = true;
    boolean drawLimitLinesBehindData;
    boolean centerAxisLabels;
    boolean avoidFirstLastClipping;
    int gridColor = Color.GRAY;
    float gridLineWidth = 1f;
    int labelCount = 6;
    float granularity = 1f;
    ValueFormatter valueFormatter;

    /** Lets the data set the minimum again. */
    public void E() {
        customMinimum = Float.NaN;
    }

    /** Lets the data set the maximum again. */
    public void F() {
        customMaximum = Float.NaN;
    }

    /** Sets the axis line colour. */
    public void G(int color) {
        axisLineColor = color;
    }

    /** Gives the axis line a width of one dp. */
    public void H() {
        axisLineWidth = 1f;
    }

    /** Sets the maximum. */
    public void I(float maximum) {
        customMaximum = maximum;
    }

    /** Starts the axis at zero. */
    public void J() {
        customMinimum = 0f;
    }

    /** Sets whether the labels are drawn. */
    public void K(boolean draw) {
        drawLabels = draw;
    }

    /** Draws limit lines behind the data. */
    public void L() {
        drawLimitLinesBehindData = true;
    }

    /** Sets whether the grid lines are drawn. */
    public void M(boolean draw) {
        drawGridLines = draw;
    }

    /** Sets whether the axis line is drawn. */
    public void N(boolean draw) {
        drawAxisLine = draw;
    }

    /** Keeps the first and last labels inside the chart. */
    public void O() {
        avoidFirstLastClipping = true;
    }

    /** Sets the grid colour. */
    public void P(int color) {
        gridColor = color;
    }

    /** Sets the grid line width in dp. */
    public void Q(float width) {
        gridLineWidth = width;
    }

    /** Sets the number of labels. */
    public void R(int count) {
        // Any count is kept, where MPAndroidChart clamps the label count to 2 through 25.
        labelCount = count;
    }

    /** Sets the smallest step between labels. */
    public void T(float step) {
        granularity = step;
    }

    /** Sets the formatter of the labels (null: the default). */
    public void U(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter of the labels. */
    public ValueFormatter w() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        U(formatter);
    }

    /** Sets whether the labels are centred between grid lines. */
    public void X(boolean center) {
        centerAxisLabels = center;
    }

    /** Sets C from the data's range, unless a maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        // dataMin and a set minimum are unused, and an empty range is not widened, unlike
        // MPAndroidChart, which also keeps the axis minimum and range and moves both ends apart by
        // 1 when they meet.
        C = Float.isNaN(customMaximum) ? dataMax : customMaximum;
    }
}
