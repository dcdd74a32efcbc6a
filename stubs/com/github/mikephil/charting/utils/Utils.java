// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    /** Converts dp to pixels. */
    public static float c(float dp) {
        // Uses the system metrics, whereas MPAndroidChart needs Utils.init first.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
