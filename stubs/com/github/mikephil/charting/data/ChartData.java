// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a chart, with the range of their values. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    final List<T> dataSets;
    float xMin;
    float xMax;
    float yMin;
    float yMax;

    ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
        r();
    }

    @SafeVarargs
    ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    /** Recomputes the range of the values (notifyDataChanged). */
    public void r() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                xMin = Math.min(xMin, entry.g());
                xMax = Math.max(xMax, entry.g());
                yMin = Math.min(yMin, entry.c());
                yMax = Math.max(yMax, entry.c());
            }
        }
        // With no entries every bound becomes 0 here, while the library leaves them at the extreme
        // float values that start the scan.
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0;
        }
    }

    /** The number of data sets. */
    public int g() {
        return dataSets.size();
    }

    /** The data sets. */
    public List<T> h() {
        return dataSets;
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    /** The data set at index, or null (as getDataSetByIndex). */
    public T f(int index) {
        return getDataSetByIndex(index);
    }

    /** Adds a data set. */
    public void a(T set) {
        dataSets.add(set);
        r();
    }

    /** Removes a data set; false when it was not here. */
    public boolean t(T set) {
        boolean removed = dataSets.remove(set);
        r();
        return removed;
    }

    /** Removes the data set at index; false when there is none. */
    public boolean s(int index) {
        return index >= 0 && index < dataSets.size() && t(dataSets.get(index));
    }

    /** The largest x value. */
    public float l() {
        return xMax;
    }

    /** The smallest x value. */
    public float m() {
        return xMin;
    }

    /** The largest y value. */
    public float n() {
        return yMax;
    }

    float yMin() {
        return yMin;
    }
}
