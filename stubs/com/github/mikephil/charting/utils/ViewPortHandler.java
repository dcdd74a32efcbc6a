// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's content rectangle inside the view. */
public class ViewPortHandler {
    final RectF content = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    /** The x scale (zoom); the stand-in never zooms. */
    public float r() {
        return 1f;
    }

    /** Content bottom. */
    public float f() {
        return content.bottom;
    }

    /** Content left. */
    public float h() {
        return content.left;
    }

    /** Content right. */
    public float i() {
        return content.right;
    }

    /** Content top. */
    public float j() {
        return content.top;
    }

    /** Whether x is not left of the content. */
    public boolean y(float x) {
        // MPAndroidChart allows one pixel of slack in both bounds checks; these compare exactly.
        return x >= content.left;
    }

    /** Whether x is not right of the content. */
    public boolean z(float x) {
        return x <= content.right;
    }
}
