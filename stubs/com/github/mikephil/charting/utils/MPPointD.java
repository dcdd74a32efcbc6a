// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.utils;

/** A point in values or pixels; x/n and y/o are the same coordinates under the two names called. */
public class MPPointD {
    public double x;
    public double y;
    public double n;
    public double o;

    MPPointD(double x, double y) {
        this.x = this.n = x;
        this.y = this.o = y;
    }

    /**
     * Does nothing here; MPAndroidChart returns the point to a pool.
     */
    public static void recycleInstance(MPPointD point) {
    }
}
