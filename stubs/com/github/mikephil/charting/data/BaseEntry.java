// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    float y;

    BaseEntry(float y) {
        this.y = y;
    }

    /** The y value. */
    public float c() {
        return y;
    }

    /** Sets the y value. */
    public void e(float y) {
        this.y = y;
    }
}
