// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    final List<T> entries;
    private String label;
    private List<Integer> colors = new ArrayList<>(Arrays.asList(Color.rgb(140, 234, 255)));
    private int highlightColor = Color.rgb(255, 187, 115);
    int highlightAlpha = 120;
    private boolean highlightEnabled = true;
    private boolean drawValues = true;
    private boolean visible = true;

    DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /** Sets the label. */
    public void B0(String label) {
        this.label = label;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public float h0() {
        float max = -Float.MAX_VALUE;
        for (T entry : entries) {
            max = Math.max(max, entry.g());
        }
        return max;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public T n(int index) {
        return getEntryForIndex(index);
    }

    @Override
    public T getEntryForXValue(float x, float closestToY) {
        T closest = null;
        for (T entry : entries) {
            if (closest == null || Math.abs(entry.g() - x) < Math.abs(closest.g() - x)
                    || (entry.g() == closest.g() && Math.abs(entry.c() - closestToY) < Math.abs(closest.c() - closestToY))) {
                closest = entry;
            }
        }
        return closest;
    }

    @Override
    public T O(float x, float closestToY) {
        return getEntryForXValue(x, closestToY);
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        // Always LEFT, with no way to set it, unlike the library, where setAxisDependency can move
        // the set to the right axis.
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public YAxis.AxisDependency C() {
        return getAxisDependency();
    }

    @Override
    public List<Integer> t() {
        return colors;
    }

    /** Sets the colours. */
    public void v0(List<Integer> colors) {
        this.colors = colors;
    }

    /** Sets one colour. */
    public void u0(int color) {
        colors = new ArrayList<>(Arrays.asList(color));
    }

    /** Sets two colours (a stack's). */
    public void w0(int first, int second) {
        colors = new ArrayList<>(Arrays.asList(first, second));
    }

    @Override
    public int E() {
        return colors.get(0);
    }

    @Override
    public int a0(int index) {
        return colors.get(index % colors.size());
    }

    @Override
    public int k0() {
        return highlightColor;
    }

    /** Sets the highlight colour. */
    public void G0(int color) {
        highlightColor = color;
    }

    @Override
    public int f0() {
        return highlightAlpha;
    }

    @Override
    public boolean o0() {
        return highlightEnabled;
    }

    /** Sets whether values here can be highlighted. */
    public void A0(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** Draws no value texts. */
    public void x0() {
        drawValues = false;
    }
}
