// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.highlight;

/** A value range of a stack; from/a and to/b are the same bounds under the two names called. */
public final class Range {
    public final float from;
    public final float to;
    public final float a;
    public final float b;

    public Range(float from, float to) {
        this.from = this.a = from;
        this.to = this.b = to;
    }
}
