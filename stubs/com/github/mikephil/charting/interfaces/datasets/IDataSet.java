// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What the app reads from any data set. */
public interface IDataSet<T extends Entry> {
    String getLabel();

    boolean isVisible();

    void setVisible(boolean visible);

    /** The largest x value. */
    float h0();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry at index (as getEntryForIndex). */
    T n(int index);

    /** The entry whose x is closest to x, or null when there are none. */
    T getEntryForXValue(float x, float closestToY);

    /** As getEntryForXValue. */
    T O(float x, float closestToY);

    YAxis.AxisDependency getAxisDependency();

    /** As getAxisDependency. */
    YAxis.AxisDependency C();

    /** The colours. */
    List<Integer> t();

    /** The first colour. */
    int E();

    /** The colour for index, the colours repeating. */
    int a0(int index);

    /** The highlight colour. */
    int k0();

    /** The highlight alpha. */
    int f0();

    /** Whether values here can be highlighted. */
    boolean o0();
}
