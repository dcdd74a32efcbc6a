// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** The settings that axes, the legend and the description share. */
public abstract class ComponentBase {
    boolean enabled = true;
    int textColor = Color.BLACK;
    float textSize = 10f;
    Typeface typeface;
    float yOffset = 5f;

    /** Sets whether the component is shown. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sets the text colour. */
    public void h(int color) {
        textColor = color;
    }

    /** Sets the text size in dp. */
    public void i(float size) {
        // Stored as given, where MPAndroidChart clamps the size to 6 through 24 dp and keeps it in
        // pixels.
        textSize = size;
    }

    /** Sets the typeface. */
    public void j(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setTypeface(Typeface typeface) {
        j(typeface);
    }

    /** Sets the vertical offset in dp. */
    public void l(float offset) {
        yOffset = offset;
    }
}
