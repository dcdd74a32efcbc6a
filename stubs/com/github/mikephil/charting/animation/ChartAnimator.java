// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.animation;

/** The animation phases; as nothing is drawn, an animation ends at once. */
public class ChartAnimator {
    private float phaseX = 1f;
    private float phaseY = 1f;

    /** The x phase, 0 to 1. */
    public float e() {
        return phaseX;
    }

    /** The y phase, 0 to 1. */
    public float f() {
        return phaseY;
    }

    /**
     * Jumps both phases to 1 at once, where MPAndroidChart animates them up from 0.
     */
    public void animate(int durationMillis) {
        phaseX = 1f;
        phaseY = 1f;
    }
}
