// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private final float x;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    /** The x value. */
    public float g() {
        return x;
    }

    /** As equalTo. */
    public boolean f(Entry other) {
        return equalTo(other);
    }

    public boolean equalTo(Entry other) {
        return other != null && other.x == x && other.y == y;
    }
}
