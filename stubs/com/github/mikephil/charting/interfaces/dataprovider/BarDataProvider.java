// A stand-in for MPAndroidChart (not served here), written from the app's calls: it holds the data
// and settings that it is given and draws nothing but the view's background.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends DataProvider<BarData> {
    /** Whether a highlight covers the whole stack. */
    boolean d();

    /** Whether bar shadows are drawn. */
    boolean f();
}
