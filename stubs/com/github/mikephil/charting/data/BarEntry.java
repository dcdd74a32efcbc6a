// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/** A bar, or a stack of bars when it has several y values. */
public class BarEntry extends Entry {
    private final float[] yVals;
    private Range[] ranges;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float[] yVals) {
        super(x, 0);
        this.yVals = yVals;
        float sum = 0;
        ranges = new Range[yVals.length];
        for (int i = 0; i < yVals.length; i++) {
            float value = yVals[i];
            sum += value;
            if (value < 0) {
                // Negative parts stack down from zero, the first part nearest it: {-1, -2} gives
                // (-1,0) then (-3,-1); the library starts at -negativeSum and climbs, giving
                // (-3,-2) then (-2,0).
                ranges[i] = new Range(-negativeSum + value, -negativeSum);
                negativeSum -= value;
            } else {
                ranges[i] = new Range(positiveSum, positiveSum + value);
                positiveSum += value;
            }
        }
        this.y = sum;
    }

    public float[] getYVals() {
        return yVals;
    }

    /** The stack's values (as getYVals()). */
    public float[] l() {
        return yVals;
    }

    public Range[] getRanges() {
        return ranges;
    }

    /** The stack's ranges (as getRanges()). */
    public Range[] k() {
        return ranges;
    }

    /** The sum of the stack's negative values, as a positive number. */
    public float i() {
        return negativeSum;
    }

    /** The sum of the stack's positive values. */
    public float j() {
        return positiveSum;
    }

    /** Whether this is a stack. */
    public boolean m() {
        return yVals != null;
    }
}
