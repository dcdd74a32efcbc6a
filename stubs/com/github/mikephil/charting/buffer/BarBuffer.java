// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** The rectangles (left, top, right, bottom) of a data set's bars, in values. */
public class BarBuffer {
    public final float[] buffer;
    protected int index;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex;
    protected int mDataSetCount;
    protected boolean mContainsStacks;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public int size() {
        return buffer.length;
    }

    public void reset() {
        index = 0;
    }

    protected void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    public void feed(IBarDataSet data) {
        float half = mBarWidth / 2f;
        // Each entry makes one bar, stacked or not, and the loop stops once the buffer is full;
        // MPAndroidChart adds a bar for each stack value and has no such bound.
        for (int i = 0; i < data.getEntryCount() * phaseX && index + 4 <= buffer.length; i++) {
            BarEntry entry = data.getEntryForIndex(i);
            float y = entry.c();
            float top = (mInverted ? Math.min(y, 0) : Math.max(y, 0)) * phaseY;
            float bottom = (mInverted ? Math.max(y, 0) : Math.min(y, 0)) * phaseY;
            addBar(entry.g() - half, top, entry.g() + half, bottom);
        }
        reset();
    }
}
