// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.animation;

/** Easing functions for animations. */
public final class Easing {
    private Easing() {
    }

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    /** Quadratic ease-in. */
    public static final EasingFunction b = input -> input * input;
    /** Quadratic ease-out. */
    public static final EasingFunction c = input -> -input * (input - 2);
}
